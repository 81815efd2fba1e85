/*
 * A single boolean query, isAgreement, that implementers answer.
 */
package com.ralbetec.jalnoren.base.interfaces;

public interface AgreementCallback {
    boolean isAgreement();
}
