/*
 * Shows the outcome of a purchase as a success or failure dialog. The constructor stores the
 * message, inflates the layout and lets setupResult pick icon, title, button label and
 * visibilities by result type. The confirm area forwards taps to a listener set by the caller. The
 * close icon dismisses the dialog and is shown only on failure.
 */
package com.jalnoren.plugin.shop.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnoren.plugin.shop.R;
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.eshop.view.widget.DialogButtonLayout;

import jonathanfinerty.once.Once;

import org.jetbrains.annotations.NotNull;

/**
 * @des 结算结果页
 */
public class PurchaseResultDialog extends BaseDialog {

    private static final String TAG = "PurchaseResultDialog";
    /**
     * Used only in the failure layout, and only when not empty.
     */
    private final String message;
    private ImageView statusIcon;
    private AutoStrokeTextView confirmButton;
    private TextView titleText;
    private ImageView closeIcon;
    private TextView descriptionText;
    private DialogButtonLayout buttonLayout;
    private View topView;
    private View spacerView;
    /**
     * Stays null until setOnConfirmBtnClickListener is called; confirm taps then do nothing.
     */
    private View.OnClickListener confirmListener;

    /**
     * @des 结算Dialog中的Result类型
     *
     */
    public @interface ResultType {

        /** 成功 */
        int STATE_SUCCESS = 0;
        /** 失败 */
        int STATE_FAILED = 1;
    }

    /**
     * 结算成功|失败页Dialog
     *
     * @param context 上下文
     * @param message 提示内容
     * @param type    结算结果的类型(成功,失败)
     */
    public PurchaseResultDialog(@NonNull @NotNull Context context, String message, @ResultType int type) {
        super(context, R.style.Dialog);
        this.message = message;
        setContentView(R.layout.shop_dialog_purchase_result);
        setupResult(type);
    }

    private void setupResult(int type) {
        topView = this.findViewById(R.id.viewTop);
        titleText = this.findViewById(R.id.tvTitle);
        descriptionText = this.findViewById(R.id.tvDes);
        closeIcon = this.findViewById(R.id.ivClose);
        buttonLayout = this.findViewById(R.id.llBtn);
        confirmButton = this.findViewById(R.id.tvBtn);
        statusIcon = this.findViewById(R.id.ivTop);

        GradientShapeBuilder.create()
                .cornerRadius(50)
                .solidColorRes(R.color.white)
                .applyTo(topView);

        // Any type other than STATE_FAILED takes the success branch, so 2 also gets the success
        // icon and okay label; success hides the close icon, leaving only the confirm area.
        if (type != ResultType.STATE_FAILED) {
            statusIcon.setImageResource(R.drawable.shop_ic_dialog_success);
            confirmButton.setText(" " + getContext().getString(R.string.eshop_dialog_okay_txt) + " ");
            descriptionText.setVisibility(View.GONE);
            titleText.setText(R.string.eshop_purchase_success);
            closeIcon.setVisibility(View.GONE);
        } else {
            // Description starts hidden and is shown only for a non-empty message, so null or ""
            // keeps it gone.
            descriptionText.setVisibility(View.GONE);
            statusIcon.setImageResource(R.drawable.shop_ic_dialog_fail);
            titleText.setText(R.string.eshop_purchase_failed);
            closeIcon.setVisibility(View.VISIBLE);
            confirmButton.setText(" " + getContext().getString(R.string.eshop_retry) + " ");
            if (!TextUtils.isEmpty(message)) {
                descriptionText.setText(message);
                descriptionText.setVisibility(View.VISIBLE);
            }
        }

        closeIcon.setOnClickListener(v -> onCloseClick(v));
        buttonLayout.setOnClickListener(v -> onConfirmClick(v));
    }

    public void setOnConfirmBtnClickListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Confirm never dismisses the dialog itself; closing or retrying is left to the listener.
     */
    private void onConfirmClick(View view) {
        // Returns early when TAG counts as done within the last 500 ms; the same key guards close.
        if (Once.beenDone(500, TAG)) {
            return;
        }
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
    }

    private void onCloseClick(View view) {
        if (Once.beenDone(500, TAG)) {
            return;
        }
        dismiss();
    }

}
