package com.ralbetec.android.base;

/**
 * Checked exception with only a message; any method that throws it must declare it.
 */
public class ModuleRegisterException extends Exception {
    public ModuleRegisterException(String message) {
        super(message);
    }
}
