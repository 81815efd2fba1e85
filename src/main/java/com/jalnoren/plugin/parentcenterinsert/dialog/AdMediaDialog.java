/*
 * Dialog shell for ad media. It inflates a fixed layout and exposes its inner content container
 * for callers to fill. It reports every dismissal to the game side through GameCallbackManager and
 * runs an optional extra callback on back press.
 */
package com.jalnoren.plugin.parentcenterinsert.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.jalnoren.plugin.parentcenterinsert.R;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.jalnoren.utils.GameCallbackManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AdMediaDialog extends BaseDialog {
    private static final String CALLBACK_NAME = "AD_MEDIA_DIALOG_CALLBACK";

    public AdMediaDialog(@NonNull Context context) {
        super(context, R.style.Common_Dialog);
    }

    public void setBackCallback(Function0<Unit> callback) {
        backCallback = callback;
    }

    /**
     * Optional. While it is null, a back press gets only the default handling.
     */
    private Function0<Unit> backCallback;

    @Override
    public void dismiss() {
        super.dismiss();
        // Sent after super.dismiss() with the event "close" and an empty payload, whichever way
        // the dialog was dismissed.
        GameCallbackManager.gameCallback(CALLBACK_NAME, "close", "");
    }

    @Override
    public void onBackPressed() {
        // The dialog is cancelable, so the default back handling cancels it, and cancelling
        // dismisses it. The "close" event is therefore sent before backCallback runs.
        super.onBackPressed();
        if (backCallback != null) {
            backCallback.invoke();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dialog_ad_media, null);
        setContentView(rootView);
        getWindow().setGravity(Gravity.CENTER);
        // Taps outside the dialog are ignored, but back still closes it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        contentLayout = rootView.findViewById(R.id.content_dialog);
    }

    private ViewGroup rootView;
    private LinearLayout contentLayout;

    /**
     * Returns null until onCreate has run, which happens when the dialog is first shown.
     */
    public ViewGroup getContentLayout() {
        return contentLayout;
    }
}
