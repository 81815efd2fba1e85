/*
 * Declares a callback taking a state, string attachments and a follow-up Runnable.
 */
package com.jalnoren.interfaces;

import java.util.Map;

public interface IWeMediaClickCallback {
    void actionState(int state, Map<String,String> attach, Runnable nextAction);
    boolean filterCallback();
}
