/*
 * Extends the auto-layout text view with one setter that turns a count into badge text and
 * visibility.
 */
package com.ralbetec.jalnoren.eshop.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Badge with the number of unread feedback replies; hidden at 0, "99+" above 99.
 */
public class UnreadNumberTextView extends AutoTextView {

    public UnreadNumberTextView(Context context) {
        super(context);
    }

    public UnreadNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnreadNumber(int number) {
        // Zero and negative counts both hide the badge; for example, 5 shows "5" and 120 shows
        // "99+".
        if (number <= 0) {
            setVisibility(GONE);
            return;
        }
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(VISIBLE);
    }
}
