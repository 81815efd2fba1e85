/*
 * Single no-argument refresh hook; what gets refreshed is left to each implementer.
 */
package com.ralbetec.android.account.base.interfaces;

/**
 * 可刷新
 */
public interface Refreshable {
    void refresh();
}
