package com.ralbetec.jalnoren.network.encrypt;

/**
 * How request headers and response bodies are encrypted; type() is the name sent in the
 * "EncryptType" header.
 */
public enum EncryptType {
    XXTEA,
    AES;

    public String type() {
        return name();
    }
}
