/*
 * Shows a feedback form dialog with a contact field, a description field with a live character
 * counter, and a submit button that posts both texts to the shop service. The constructor inflates
 * the layout and then wires every view, so each field is set before any listener can fire.
 * Submitting needs an active network and a description that is not blank. Submit and close taps
 * share one debounce key, so one 500 ms window covers both.
 */
package com.jalnoren.plugin.shop.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnoren.plugin.shop.R;
import com.jalnoren.plugin.shop.api.ServiceProvider;
import com.jalnoren.utils.ResourceUtil;
import com.jalnoren.utils.downloadutils.RequestBodyBuilder;
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import jonathanfinerty.once.Once;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

/**
 * @des 用户反馈弹窗
 */
public class FeedbackDialog extends BaseDialog {

    private static final String TAG = "GoogleFeedbackDialog";

    private EditText contactEdit;
    private EditText descriptionEdit;
    private TextView countText;
    private AutoStrokeTextView submitButton;


    /**
     * initViews must run after setContentView, because it finds every view by id in that layout.
     */
    public FeedbackDialog(@NonNull @NotNull Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.shop_dialog_feedback);
        initViews();
    }

    /**
     * Only the label changes and 300 is fixed text; nothing here limits input length, so 12 typed
     * characters show "12/300".
     */
    private void updateCount(int count) {
        countText.setText(count + "/300");
    }

    /**
     * Checks the network first, then needs a description that is neither empty nor only
     * whitespace: "   " fails the trim test and shows the hint toast instead of posting.
     */
    private void submitFeedback() {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.eshop_net_error);
            return;
        }
        String msg = descriptionEdit.getText().toString();
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(msg.trim())) {
            RequestBody body = RequestBodyBuilder.builder()
                    .add("tel", AccountManager.getData().getEmail())
                    .add("app_name", ApkUtil.getAppName())
                    .add("contact", contactEdit.getText().toString())
                    .add("discription", descriptionEdit.getText().toString())
                    .build();

            // The post is subscribed on an IO thread with results delivered on the main thread;
            // each override below only defers to the base observer, so responses get no extra
            // handling here.
            ServiceProvider.INSTANCE.getApi().postVipFeedback(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BBResponseObserver<BBListResponse<Object>>() {
                        @Override
                        public void onSuccess(@NotNull BBListResponse<Object> response) {
                            super.onSuccess(response);
                        }

                        @Override
                        public void onFail(@Nullable Response<BBListResponse<Object>> response, @NotNull Throwable throwable) {
                            super.onFail(response, throwable);
                        }

                        @Override
                        public void onFail(@NotNull Throwable e) {
                            super.onFail(e);
                        }

                        @Override
                        public void onSuccess(@NotNull Response<BBListResponse<Object>> response) {
                            super.onSuccess(response);
                        }
                    });

            // The success toast and dismiss run straight after subscribing, before the request has
            // answered, so they appear whatever the post's outcome.
            ToastUtil.showToastShort(getContext().getString(R.string.eshop_feedback_success));
            dismiss();
        } else {
            ToastUtil.showToastShort(getContext().getString(R.string.eshop_user_feedback_hint));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Once.beenDone(500L, TAG) is true when TAG was marked within the last 500 ms, and marking
     * right after the check opens a new window. Close uses the same TAG, so a close tap within 500
     * ms of a submit is also ignored.
     */
    private void onSubmitClick(View v) {
        // Ignore repeated taps within 500 ms
        if (Once.beenDone(500L, TAG)) {
            return;
        }
        Once.markDone(TAG);
        submitFeedback();
    }

    private void initViews() {
        contactEdit = (EditText) this.findViewById(R.id.etContact);
        descriptionEdit = (EditText) this.findViewById(R.id.etDes);
        countText = (TextView) this.findViewById(R.id.tvCount);
        submitButton = (AutoStrokeTextView) this.findViewById(R.id.tvBtn);
        submitButton.setStrokeText(" " + ResourceUtil.getString(R.string.eshop_txt_submit) + " ");

        GradientShapeBuilder.create().cornerRadius(50).solidColorRes(R.color.white).applyTo(this.findViewById(R.id.viewTop));
        // One drawable instance serves as the background of both input containers.
        GradientDrawable gradientDrawable = GradientShapeBuilder.create()
                .cornerRadius(20)
                .solidColorRes(R.color.shop_color_dialog_et)
                .stroke(1, R.color.shop_color_dialog_et_stoke).build();
        this.findViewById(R.id.llEmail).setBackground(gradientDrawable);
        this.findViewById(R.id.llDes).setBackground(gradientDrawable);

        this.findViewById(R.id.ivClose).setOnClickListener(v -> onCloseClick(v));
        this.findViewById(R.id.llBtn).setOnClickListener(v -> onSubmitClick(v));
        // Only afterTextChanged is used; it refreshes the counter with the current length after
        // every edit, including deletions.
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount(s.length());
            }
        });

        // Seeds the label as "0/300" before any typing.
        updateCount(0);
    }

    /**
     * Shares the submit window, so a close tap within 500 ms of a submit tap or another close tap
     * is dropped.
     */
    private void onCloseClick(View v) {
        if (Once.beenDone(500L, TAG)) {
            return;
        }
        Once.markDone(TAG);
        dismiss();
    }

}
