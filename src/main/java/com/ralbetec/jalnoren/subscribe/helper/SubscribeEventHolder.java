/*
 * Keeps one ISubscribeEvent reference in a mutable static field, null until assigned.
 */
package com.ralbetec.jalnoren.subscribe.helper;

import com.ralbetec.jalnoren.subscribe.api.ISubscribeEvent;

final public class SubscribeEventHolder {

    /**
     * subscribe event
     */
    public static ISubscribeEvent event;
}
