/*
 * A web error view made of a white background and one centered dark-gray message at 18sp that
 * fills the whole layout.
 */
package com.jalnoren.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.jalnoren.R;
import com.ralbetec.jalnoren.baseservice.module.webview.BaseWebErrorLayout;

/**
 * The app's web error view: a message to tap for a retry.
 */
public class BBErrorLayout extends BaseWebErrorLayout {

    public BBErrorLayout(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        TextView message = new TextView(context);
        message.setText(R.string.start_web_error);
        message.setTextColor(Color.DKGRAY);
        message.setTextSize(18);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
