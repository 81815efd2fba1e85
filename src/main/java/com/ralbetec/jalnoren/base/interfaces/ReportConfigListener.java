/*
 * Extends the event module contract with switches for debug and crash reporting and with adding or
 * removing TagFilter configs.
 */
package com.ralbetec.jalnoren.base.interfaces;

import com.ralbetec.jalnoren.base.impl.TagFilter;
import com.ralbetec.jalnoren.base.modules.EventModule;

public interface ReportConfigListener extends EventModule {
    void setDebugEnabled(boolean isDev);

    void addConfig(TagFilter config);

    void removeConfig(TagFilter config);

    void setCrashEnabled(boolean status);
}
