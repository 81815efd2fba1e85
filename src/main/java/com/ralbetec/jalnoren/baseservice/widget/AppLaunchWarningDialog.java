/*
 * Shows a modal warning at app launch whose text comes from an AppLaunchWarningDialogInfo, with
 * the middle keyword drawn bold and in a highlight colour, and reports show, dismiss, cancel and
 * confirm events to an optional IBBDialogCallback. onCreate turns off outside-touch cancelling and
 * then inflates and styles the layout: background, then content, then buttons. The back key does
 * nothing, and outside taps don't close the dialog. Cancel always dismisses it. Confirm dismisses
 * it only when the info says no activity is used.
 */
package com.ralbetec.jalnoren.baseservice.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.bean.AppLaunchWarningDialogInfo;
import com.ralbetec.jalnoren.baseservice.business.R;
import com.ralbetec.jalnoren.baseservice.manager.AppLaunchWarningDialogManager;
import com.ralbetec.jalnoren.baseservice.module.IBBDialogCallback;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.superdo.magina.autolayout.util.ViewCornerUtil;

/**
 * <p>Title: AppLaunchWarningDialog</p>
 * <p>Description: 应用启动警告弹窗</p>
 */
public class AppLaunchWarningDialog extends BaseDialog {
    /**
     * initContent reads this without a null check, so it must be set before onCreate runs; only
     * the three-argument constructor sets it.
     */
    private AppLaunchWarningDialogInfo dialogInfo;
    /**
     * Optional: every use is null-checked, so with null the dialog still works but reports no
     * events.
     */
    private IBBDialogCallback dialogCallback;


    public AppLaunchWarningDialog(@NonNull Context context) {
        super(context);
    }

    public AppLaunchWarningDialog(@NonNull Context context, AppLaunchWarningDialogInfo dialogInfo, IBBDialogCallback dialogCallback) {
        super(context);
        this.dialogInfo = dialogInfo;
        this.dialogCallback = dialogCallback;

    }

    public AppLaunchWarningDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置不可点击消失
        setCanceledOnTouchOutside(false);
        // The layout is inflated here in onCreate, not in a constructor, so the views exist only
        // once the dialog is first created or shown.
        setContentView();
    }

    private void setContentView() {
        setContentView(R.layout.dialog_app_launch_warning);
        initBg();
        initContent();
        initBtn();
    }


    /**
     * 初始化背景
     */
    private void initBg() {
        final RelativeLayout rl = findViewById(R.id.rl_bb_warning_dialog_bg);
        // Posted to the view's queue, so the rounding is applied after the current onCreate work
        // instead of immediately.
        rl.post(() -> ViewCornerUtil.setRoundCorner(rl,30f));
    }

    /**
     * 初始化内容
     */
    private void initContent() {
        String prefix = dialogInfo.getPrefix();
        AppLaunchWarningDialogManager.showLog("prefix:" + prefix);
        String keyword = dialogInfo.getKeyword();
        AppLaunchWarningDialogManager.showLog("keyword:" + keyword);
        String suffix = dialogInfo.getSuffix();
        AppLaunchWarningDialogManager.showLog("suffix:" + suffix);
        // Example: prefix "ab", keyword "cde" and suffix "f" give "abcdef"; start is 2 and end is
        // 5, so the spans cover exactly "cde".
        String contentText = prefix + keyword + suffix;

        final TextView content = findViewById(R.id.tv_bb_warning_dialog_content);

        SpannableString spannableString = new SpannableString(contentText);

        // 加粗
        int start = prefix.length();
        // The end index is exclusive, so the span stops right before the suffix.
        int end = start + keyword.length();
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the keyword outside the span.
        // The colour span below uses the same range.
        spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 加粗中间部分颜色修改
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(BBHelper.getApplication().getResources().getColor(R.color.bb_warning_dialog_content_middle));
        // The colour is resolved through the application's resources, not through the dialog's
        // context.
        spannableString.setSpan(colorSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        content.setText(spannableString);
    }

    /**
     * 初始化按钮
     */
    private void initBtn() {
        //取消按钮
        final TextView cancel = findViewById(R.id.tv_bb_warning_dialog_cancel);
        // Filled background, 1-unit stroke and 52.5 corner radius are built into one drawable and
        // set on the cancel button.
        GradientShapeBuilder.create()
                .solidColorRes(R.color.bb_warning_dialog_bg)
                .stroke(1F, R.color.bb_warning_dialog_btn_cancel_line)
                .cornerRadius(52.5f)
                .applyTo(cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLaunchWarningDialogManager.showLog("cancel");
                if (dialogCallback != null) {
                    // The callback's cancel() runs before dismiss(), so the callback sees cancel
                    // and then dismiss, in that order.
                    dialogCallback.cancel();
                }
                dismiss();
            }
        });

        //确定按钮
        final TextView confirm = findViewById(R.id.tv_bb_warning_dialog_confirm);
        GradientShapeBuilder.create()
                .cornerRadius(52.5f)
                .solidColorRes(R.color.bb_warning_dialog_btn_confirm)
                .applyTo(confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLaunchWarningDialogManager.showLog("confirm");
                // Confirm is reported first. The dismiss check that follows short-circuits, so a
                // null dialogInfo also leaves the dialog open.
                if (dialogCallback != null) {
                    dialogCallback.confirm();
                }
                //如果使用原生页面，则不让dialog消失
                if (dialogInfo != null && !dialogInfo.isUseActivity()) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        // Callback and log run only after super.show() returns, so the dialog is already showing
        // when show() is reported.
        super.show();
        AppLaunchWarningDialogManager.showLog("show");

        if (dialogCallback != null){
            dialogCallback.show();
        }
    }

    @Override
    public void dismiss() {
        // Every dismiss path, cancel button or confirm, ends here, so the callback's dismiss()
        // fires once per dismiss call.
        super.dismiss();
        AppLaunchWarningDialogManager.showLog("dismiss");
        if (dialogCallback != null){
            dialogCallback.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }
}
