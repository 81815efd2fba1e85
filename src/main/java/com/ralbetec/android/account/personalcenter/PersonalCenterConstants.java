/*
 * Personal-center constants that add a third-party login key to those inherited from
 * AccountConstants.
 */
package com.ralbetec.android.account.personalcenter;

import com.ralbetec.android.account.base.AccountConstants;

public class PersonalCenterConstants extends AccountConstants {


    /**
     * 登录的第三方 key
     */
    public static final String LOGIN_THIRD_TYPE = "login_third_type";


}
