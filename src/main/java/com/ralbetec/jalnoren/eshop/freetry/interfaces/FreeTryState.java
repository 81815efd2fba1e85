package com.ralbetec.jalnoren.eshop.freetry.interfaces;

/**
 * What a goods card shows of its free try: the unlock type and whether a try is left.
 */
public interface FreeTryState {
    int getTryType();

    boolean isAvailable();
}
