/*
 * Callback that receives one list of strings as a result, which may be null.
 */
package com.ralbetec.jalnoren.ds.base.base;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface StringListCallback {

    void onResult(@Nullable List<String> stringValues);
}
