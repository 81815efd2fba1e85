/*
 * String keys that select a graft module in getModule and isModuleEnabled, kept as constants in an
 * annotation type retained only in source.
 */
package com.ralbetec.jalnoren.graft.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GraftKeys {
    public static final String HQY_KEY = "GRAFT_HQY";
    public static final String JIGSAW_KEY = "GRAFT_JIGSAW";
    public static final String MATH_KEY = "GRAFT_MATH";
    public static final String ABC_KEY = "GRAFT_ABC";
    public static final String PRINCESS_KEY = "GRAFT_PRINCESS";
}
