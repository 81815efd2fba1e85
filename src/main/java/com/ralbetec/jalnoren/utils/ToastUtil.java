/*
 * Shows short or long toasts from any thread. The text is checked on the calling thread, and the
 * toast is built and shown on the main thread.
 */
package com.ralbetec.jalnoren.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.ralbetec.jalnoren.base.BBHelper;

public class ToastUtil {

    private static void show(final CharSequence text, final int duration, final boolean bottom) {
        // Null or empty text, or a missing application context, shows nothing; a resource id
        // resolves to null without a context, so it is skipped too.
        if (text == null || text.length() == 0 || BBHelper.getContext() == null) {
            return;
        }
        HandlerUtil.runOnUiThread(() -> {
            Toast toast = Toast.makeText(BBHelper.getContext(), text, duration);
            if (bottom) {
                // Only the bottom variant sets gravity; the others keep the system's default
                // position.
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            toast.show();
        });
    }

    private static String text(int resId) {
        return BBHelper.getContext() == null ? null : BBHelper.getContext().getString(resId);
    }

    public static void showToastShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showToastShort(int resId) {
        show(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showToastLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG, false);
    }

    public static void showToastLong(int resId) {
        show(text(resId), Toast.LENGTH_LONG, false);
    }

    public static void showToastInBottom(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, true);
    }
}
