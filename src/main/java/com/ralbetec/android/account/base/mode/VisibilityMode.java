/*
 * Two int modes, 0 and 1, under a source-only IntDef; lint flags other literals, while the runtime
 * accepts any int.
 */
package com.ralbetec.android.account.base.mode;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 模式开关状态
 */
public class VisibilityMode {
    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;

    @IntDef(value = {MODE_OFF, MODE_ON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VisibilityModeDef {

    }
}
