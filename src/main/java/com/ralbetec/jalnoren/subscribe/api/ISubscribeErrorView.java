/*
 * Declares the error view a host supplies: it shows a no-network or empty state, hides itself,
 * takes click, retry and back listeners, and receives notch insets.
 */
package com.ralbetec.jalnoren.subscribe.api;

import android.view.View;

public interface ISubscribeErrorView {
    void showNoNet();

    void showEmpty();

    void hideLayout();

    void setOnClick(View.OnClickListener listener);

    void setOnRetry(View.OnClickListener listener);

    void hideBackView();

    void setBackOnClick(View.OnClickListener listener);

    void onNotchUpdate(int left, int top, int right, int bottom);
}
