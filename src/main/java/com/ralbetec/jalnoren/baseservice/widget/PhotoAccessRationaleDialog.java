/*
 * Shows a rationale dialog before photo access. Its title is built from the app name, its body is
 * optional text, and two buttons run caller-supplied Runnables. The four-argument constructor does
 * all the setup at once: it inflates the layout, rounds the background, fills the texts and wires
 * the buttons. The one-argument constructor inflates nothing. Confirm calls
 * PhotoAccessRationaleLogic's setter before running its Runnable. Each button then dismisses, and
 * dismiss drops both Runnables.
 */
package com.ralbetec.jalnoren.baseservice.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder;
import com.ralbetec.jalnoren.baseservice.business.R;
import com.ralbetec.jalnoren.baseservice.logic.PhotoAccessRationaleLogic;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.utils.ApkUtil;
import com.superdo.magina.autolayout.util.ViewCornerUtil;

/**
 * <p>Title: PhotoAccessRationaleDialog</p>
 * <p>Description: 照片访问权限说明弹窗</p>
 */
public class PhotoAccessRationaleDialog extends BaseDialog {
    private String contentText;
    private Runnable confirmRunnable;
    private Runnable cancelRunnable;


    public PhotoAccessRationaleDialog(@NonNull Context context) {
        super(context);
    }

    public PhotoAccessRationaleDialog(@NonNull Context context, String contentText, Runnable confirmRunnable, Runnable cancelRunnable) {
        super(context);
        // The layout must be inflated before the init methods below, because each of them looks up
        // views by id.
        setContentView(R.layout.dialog_photo_access_rationale);
        this.confirmRunnable = confirmRunnable;
        this.cancelRunnable = cancelRunnable;
        this.contentText = contentText;
        initBg();
        initTitle();
        initContent();
        initBtn();
    }



    /**
     * 初始化背景
     */
    private void initBg() {
        // Applied right away, in the constructor, not posted to the view's queue.
        ViewCornerUtil.setRoundCorner(findViewById(R.id.rl_photo_access_rationale),30f);
    }
    /**
     * 初始化标题
     */
    private void initTitle(){
        TextView title=findViewById(R.id.tv_photo_access_rationale_title);
        // The app name from ApkUtil is followed by fixed text, so the title changes with the app's
        // name.
        title.setText(ApkUtil.getAppName()+ "想访问您的照片");
    }

    /**
     * 初始化内容
     */
    private void initContent() {

        // Null or empty text returns early, which skips the log and leaves the content view with
        // its layout's text.
        if (TextUtils.isEmpty(contentText)){
            return;
        }
        PhotoAccessRationaleLogic.showLog("contentText:" + contentText);

        final TextView content = findViewById(R.id.tv_photo_access_rationale_content);
        content.setText(contentText);
    }


    /**
     * 初始化按钮
     */
    private void initBtn() {
        //取消按钮
        final TextView cancel = findViewById(R.id.tv_photo_access_rationale_cancel);
        GradientShapeBuilder.create()
                .solidColorRes(R.color.white)
                .stroke(1F, R.color.photo_access_rationale_cancel_line)
                .cornerRadius(52.5f)
                .applyTo(cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelRunnable != null) {
                    cancelRunnable.run();
                }
                dismiss();
            }
        });

        //确定按钮
        final TextView confirm = findViewById(R.id.tv_photo_access_rationale_confirm);
        GradientShapeBuilder.create()
                .cornerRadius(52.5f)
                .solidColorRes(R.color.photo_access_rationale_confirm_bg)
                .applyTo(confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The setter runs on every confirm click, before confirmRunnable. So the runnable
                // runs after the logic object has been updated.
                PhotoAccessRationaleLogic.get().setShowPhotoAccessRationaleDialog();
                if (confirmRunnable != null) {
                    confirmRunnable.run();
                }
                // The dialog closes after the runnable, so confirmRunnable runs while the dialog
                // is still showing.
                dismiss();
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The Runnables are cleared after super.dismiss(). If this dialog is shown again, its
        // buttons only dismiss it, and the null checks keep them from running a Runnable.
        confirmRunnable = null;
        cancelRunnable = null;
    }
}
