/*
 * Both helpers have empty bodies: the layout and listener passed in are neither used nor stored.
 */
package com.ralbetec.jalnoren.eshop.interfaces;

import android.view.View;

public final class EshopErrorLayoutHelper {

    public static void setRetryListener(IEshopErrorLayout errorLayout, View.OnClickListener listener) {
    }

    public static void setReloadListener(IEshopErrorLayout errorLayout, View.OnClickListener listener) {
    }
}
