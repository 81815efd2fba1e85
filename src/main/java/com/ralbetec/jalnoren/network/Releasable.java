/*
 * Single no-argument release operation for objects that implement it.
 */
package com.ralbetec.jalnoren.network;

public interface Releasable {
    void release();
}
