package com.ralbetec.android.account.base.interfaces;

/**
 * The channel's payment data of a created order.
 */
public interface PayData {
}
