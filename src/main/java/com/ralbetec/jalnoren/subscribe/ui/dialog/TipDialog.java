/*
 * Dialog that hides its optional tipView every time show() is called, just before the base class
 * shows the window.
 */
package com.ralbetec.jalnoren.subscribe.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

final public class TipDialog extends Dialog {

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Null until assigned from outside; show() skips hiding it when null.
     */
    public TextView tipView;

    @Override
    public void show() {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        super.show();
    }
}
