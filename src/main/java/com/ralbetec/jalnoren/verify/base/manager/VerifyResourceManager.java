/*
 * Supplies resource ids for the verify screens. The age-gate config starts as the bundled default
 * and can be replaced through setAgeVerifyConfig. The colour config is always the bundled one.
 */
package com.ralbetec.jalnoren.verify.base.manager;

import android.graphics.drawable.ColorDrawable;

import com.ralbetec.jalnoren.verify.base.R;
import com.ralbetec.jalnoren.verify.base.config.age.IAgeVerifyConfig;
import com.ralbetec.jalnoren.verify.base.data.bean.VerifyAgeResBean;
import com.ralbetec.jalnoren.verify.base.data.bean.VerifyColorBean;

/**
 * The resources of the verify screens: the bundled ones unless the app injects its own age gate
 * resources.
 */
public class VerifyResourceManager {
    private static final VerifyResourceManager INSTANCE = new VerifyResourceManager();
    /**
     * The default is a method reference, so each getResBean call builds a fresh bean with a new
     * drawable.
     */
    private static IAgeVerifyConfig ageVerifyConfig = VerifyResourceManager::defaultAgeRes;

    public static VerifyResourceManager get() {
        return INSTANCE;
    }

    public static IAgeVerifyConfig getAgeVerifyConfig() {
        return ageVerifyConfig;
    }

    public static void setAgeVerifyConfig(IAgeVerifyConfig config) {
        // The config is stored as given, and a null here makes getAgeVerifyConfig return null.
        ageVerifyConfig = config;
    }

    private static VerifyAgeResBean defaultAgeRes() {
        VerifyAgeResBean bean = new VerifyAgeResBean();
        bean.rawShow = R.raw.verify_voice_tip;
        bean.resContentPart1 = R.string.verify_age_content_part1;
        bean.resContentPart2 = R.string.verify_age_content_part2;
        bean.btnConfirmDisable = R.drawable.verify_btn_confirm_disable;
        bean.btnConfirmEnable = R.drawable.verify_btn_confirm_enable;
        bean.inputLineDraw = new ColorDrawable(0xFF7D9EED);
        return bean;
    }

    public VerifyColorBean getColorConfig() {
        // A new bean is built on each call, so a caller may change it without affecting others.
        VerifyColorBean bean = new VerifyColorBean();
        bean.verifyQuestionColor = R.color.verify_question_color;
        // verifyResultColor is filled with the error colour resource.
        bean.verifyResultColor = R.color.verify_result_error_color;
        return bean;
    }
}
