/*
 * The helper's body is empty, so the loading view and listener go unused.
 */
package com.ralbetec.jalnoren.eshop.interfaces;

import android.view.View;

public final class EshopLoadingHelper {

    public static void setLoadingClickListener(IEshopLoading eshopLoading, View.OnClickListener listener) {
    }
}
