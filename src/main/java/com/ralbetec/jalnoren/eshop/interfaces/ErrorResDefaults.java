/*
 * Fixed drawable resource ids for error screens; both methods ignore the IErrorRes argument.
 */
package com.ralbetec.jalnoren.eshop.interfaces;

import com.ralbetec.jalnoren.eshop.R;

public final class ErrorResDefaults {

    public static int getNetworkErrorIcon(IErrorRes errorRes) {
        return R.drawable.eshop_icon_network_error;
    }

    public static int getErrorIcon(IErrorRes errorRes) {
        return R.drawable.eshop_icon_error;
    }
}
