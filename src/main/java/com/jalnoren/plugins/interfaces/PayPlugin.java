package com.jalnoren.plugins.interfaces;

/**
 * The "GamePay" module's API.
 */
public interface PayPlugin extends IPay {
}
