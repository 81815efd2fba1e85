/*
 * Int codes for the kinds of sign-in account, with a lookup from code to a Chinese display name
 * and an IntDef that lets lint check that a value is one of the twelve codes. The codes are not
 * contiguous: they are 0–7, 11 and 32–34.
 */
package com.ralbetec.android.account.base.mode;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 账号类型
 */
public class AccountType {
    //原生账号
    public static final int TYPE_NATIVE = 0;
    //微信账号
    public static final int TYPE_WECHAT = 3;
    // QQ
    public static final int TYPE_QQ = 2;
    //新浪
    public static final int TYPE_XINLANG = 1;
    // 手机号
    public static final int TYPE_PHONE = 6;
    //华为
    public static final int TYPE_HUAWEI = 7;
    //小程序账号
    public static final int TYPE_MINI_PROGRAM = 4;
    //小米
    public static final int TYPE_XIAOMI = 5;
    //小米帐号
    public static final int TYPE_XIAOMI_ACCOUNT = 11;
    //联想
    public static final int TYPE_LENOVO_ACCOUNT = 32;
    // 荣耀
    public static final int TYPE_RONGYAO_ACCOUNT = 33;
    // Vivo
    public static final int TYPE_VIVO_ACCOUNT = 34;

    /**
     * Maps a code to its label through a switch; for example, getAccountName(7) gives "华为帐号" and
     * getAccountName(32) gives "联想帐号".
     */
    public static String getAccountName(int type) {
        switch (type) {
            case TYPE_NATIVE:
                return "原生";
            case TYPE_WECHAT:
                return "微信";
            case TYPE_QQ:
                return "QQ";
            case TYPE_XINLANG:
                return "新浪";
            case TYPE_PHONE:
                return "手机";
            case TYPE_HUAWEI:
                return "华为帐号";
            case TYPE_MINI_PROGRAM:
                return "小程序";
            case TYPE_XIAOMI:
                return "小米";
            case TYPE_XIAOMI_ACCOUNT:
                return "小米帐号";
            case TYPE_LENOVO_ACCOUNT:
                return "联想帐号";
            case TYPE_RONGYAO_ACCOUNT:
                return "荣耀账号";
            case TYPE_VIVO_ACCOUNT:
                return "Vivo账号";
        }
        // Any code outside the twelve, such as 8 or 12, falls through to an empty string rather
        // than throwing.
        return "";
    }

    /**
     * Retention is SOURCE, so the annotation is gone at runtime and getAccountName still receives
     * any int.
     */
    @IntDef(value = {TYPE_NATIVE, TYPE_WECHAT, TYPE_QQ, TYPE_XINLANG, TYPE_PHONE, TYPE_HUAWEI, TYPE_MINI_PROGRAM,
            TYPE_XIAOMI, TYPE_XIAOMI_ACCOUNT, TYPE_LENOVO_ACCOUNT, TYPE_RONGYAO_ACCOUNT, TYPE_VIVO_ACCOUNT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AccountTypeDef {

    }
}
