package com.ralbetec.jalnoren.base.log;

import com.ralbetec.jalnoren.base.modules.EventModule;

/**
 * The default log delegate: the process-wide LogDispatcher, which prints through Logger.
 */
public final class DefaultLogModule {

    public static EventModule getInstance() {
        return LogDispatcher.getInstance();
    }
}
