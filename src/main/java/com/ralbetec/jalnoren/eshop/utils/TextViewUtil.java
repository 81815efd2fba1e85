package com.ralbetec.jalnoren.eshop.utils;

import android.text.Layout;
import android.widget.TextView;

/**
 * Text measuring helpers.
 */
public final class TextViewUtil {

    private TextViewUtil() {
    }

    /**
     * Lines the text takes at the view's current width: from its layout once laid out, otherwise
     * measured with its paint.
     */
    public static int getLineCount(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            return layout.getLineCount();
        }
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        CharSequence text = textView.getText();
        if (width <= 0 || text == null || text.length() == 0) {
            return text == null || text.length() == 0 ? 0 : 1;
        }
        float textWidth = textView.getPaint().measureText(text.toString());
        return (int) Math.ceil(textWidth / width);
    }
}
