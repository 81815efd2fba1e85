package com.ralbetec.jalnoren.baseservice.template;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

/**
 * Full-screen dialog without a title; its main view fades in on show unless the subclass turns
 * that off.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId == 0 ? android.R.style.Theme_Translucent_NoTitleBar : themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The view that the show animation runs on; null animates nothing.
     */
    protected View getDialogMainView() {
        return null;
    }

    protected boolean isEnablePendingTransition() {
        return true;
    }

    @Override
    public void show() {
        super.show();
        View mainView = getDialogMainView();
        if (isEnablePendingTransition() && mainView != null) {
            mainView.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
