package com.ralbetec.jalnoren.eshop.interfaces;

/**
 * Host-provided images of the empty and error states; 0 or less keeps the shop's own.
 */
public interface IErrorRes {
    int getEmptyRes();

    int getErrorRes();
}
