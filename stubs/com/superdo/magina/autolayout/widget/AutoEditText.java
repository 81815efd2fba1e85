// Stand-in for the closed autolayout library: a plain EditText whose px (design unit) text size and padding are scaled to the screen.
package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.superdo.magina.autolayout.AutoLayout;

public class AutoEditText extends EditText {
    public AutoEditText(Context context) {
        this(context, null);
    }

    public AutoEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AutoAttrHelper.obtainAttributes(context, attrs).bind(this, AutoLayout.getConfig(this));
    }
}
