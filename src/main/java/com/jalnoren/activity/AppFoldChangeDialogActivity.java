/*
 * Screen built from the device-fold-change layout with two choices: Cancel closes it and Confirm
 * restarts the app through BBAppHelper.restartApp. start opens it from any Context. onCreate looks
 * views up right after super.onCreate, so the base class must already have set the content from
 * initContentView by then.
 */
package com.jalnoren.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnoren.R;
import com.jalnoren.base.BaseAppActivity;
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;

/**
 * @desc 应用屏幕折叠切换监听提示弹窗
 */
public class AppFoldChangeDialogActivity extends BaseAppActivity {


    public static void start(Context context) {
        Intent intent = new Intent(context, AppFoldChangeDialogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.dialog_device_fold_change, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancel's background is built in code rather than in XML: a solid warning-dialog colour,
        // a 1-unit stroke in the cancel-line colour and a corner radius of 20.
        GradientShapeBuilder.create()
                .solidColorRes(R.color.bb_warning_dialog_bg)
                .stroke(1.0F, R.color.photo_access_rationale_cancel_line)
                .cornerRadius(20.0F)
                .applyTo(findViewById(R.id.tvCancel));

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts with this activity as the context and does not finish the dialog
                // itself.
                BBAppHelper.restartApp(AppFoldChangeDialogActivity.this);
            }
        });
    }
}
