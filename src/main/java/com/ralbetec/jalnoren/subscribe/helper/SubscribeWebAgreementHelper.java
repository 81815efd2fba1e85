/*
 * Keeps one ISubscribeWebAgreement reference in a mutable static field, null until set.
 */
package com.ralbetec.jalnoren.subscribe.helper;

import com.ralbetec.jalnoren.subscribe.api.ISubscribeWebAgreement;

final public class SubscribeWebAgreementHelper {

    /**
     * subscribe web agreement
     */
    public static ISubscribeWebAgreement webAgreement;
}
