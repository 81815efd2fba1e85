package com.ralbetec.jalnoren.eshop.interfaces;

import android.view.View;

/**
 * The loading view of the shop pages.
 */
public interface IEshopLoading {
    void showLoading();

    void hideLoading();

    void setOnCloseListener(View.OnClickListener listener);
}
