package com.ralbetec.jalnoren.verify.base.config.age;

import com.ralbetec.jalnoren.verify.base.data.bean.VerifyAgeResBean;

/**
 * The art, sound and text of the age gate.
 */
public interface IAgeVerifyConfig {
    VerifyAgeResBean getResBean();
}
