package com.ralbetec.jalnoren.engine.template;

/**
 * Answers a protocol string that the game sends to the native side.
 */
public interface IProtocolHandler {
    String dispatchProtocol(String data);
}
