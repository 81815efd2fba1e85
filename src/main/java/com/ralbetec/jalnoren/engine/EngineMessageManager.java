package com.ralbetec.jalnoren.engine;

import com.ralbetec.jalnoren.engine.template.IProtocolHandler;

/**
 * The native end of the engine's message channel: protocol strings from the game go to the handler.
 */
public class EngineMessageManager {
    private static IProtocolHandler protocolHandler;

    public static void setProtocolHandler(IProtocolHandler handler) {
        protocolHandler = handler;
    }

    /**
     * Called by the engine; "" when no handler is set.
     */
    public static String dispatchProtocol(String data) {
        IProtocolHandler handler = protocolHandler;
        return handler == null ? "" : handler.dispatchProtocol(data);
    }
}
