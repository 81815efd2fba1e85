package com.ralbetec.jalnoren.network.exception;

/**
 * A successful response without the data the caller needs.
 */
public class NullDataException extends RuntimeException {
    public NullDataException(String message) {
        super(message);
    }
}
