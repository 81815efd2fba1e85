/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.ralbetec.android.base;

public class ModuleNotFoundException extends RuntimeException {
    public ModuleNotFoundException(String message) {
        super(message);
    }
}
