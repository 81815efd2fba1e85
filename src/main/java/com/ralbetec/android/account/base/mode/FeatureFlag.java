/*
 * Off and on as 0 and 1, with a source-only IntDef so lint rejects other ints at compile time;
 * there is no runtime check.
 */
package com.ralbetec.android.account.base.mode;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 功能开关标识
 */
public class FeatureFlag {
    public static final int FLAG_OFF = 0;// 关闭
    public static final int FLAG_ON = 1;// 打开

    @IntDef(value = {FLAG_OFF, FLAG_ON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FeatureFlagDef {

    }
}
