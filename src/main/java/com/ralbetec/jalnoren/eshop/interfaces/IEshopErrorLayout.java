package com.ralbetec.jalnoren.eshop.interfaces;

import android.view.View;

/**
 * The empty / network-error state view of the shop pages.
 */
public interface IEshopErrorLayout {
    void setOnRetryListener(View.OnClickListener listener);

    void setOnCloseListener(View.OnClickListener listener);

    void showNetError();

    void showEmpty();

    void hideLayout();
}
