/*
 * Callback that receives a selected time as a non-null string.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces;

import org.jetbrains.annotations.NotNull;

public interface SelectTimeInterface {
    void selectTime(@NotNull String time);
}
