/*
 * An overlay for failed video playback, with two tip lines and a retry button. showNetworkError
 * and showLoadFailed set the tips and show the overlay, and hide removes it from layout. Any click
 * listener set on this layout is attached to the retry button instead.
 */
package com.ralbetec.jalnoren.eshop.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.eshop.R;

public class EshopVideoErrorLayout extends RelativeLayout {
    public TextView tipFirstText;
    public TextView tipSecondText;
    public View retryButton;

    public EshopVideoErrorLayout(Context context) {
        super(context);
        initView();
    }

    public EshopVideoErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EshopVideoErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        inflate(getContext(), R.layout.eshop_layout_video_error, this);
        tipFirstText = findViewById(R.id.tv_tip1);
        tipSecondText = findViewById(R.id.tv_tip2);
        retryButton = findViewById(R.id.btn_error);
        // Because of the override below, this empty listener lands on the retry button, not on the
        // layout itself.
        setOnClickListener(v -> {
            //屏蔽事件
        });
    }

    /**
     * A listener set by a caller replaces the empty one that initView put on the retry button.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        retryButton.setOnClickListener(l);
    }


    public void showNetworkError() {
        tipFirstText.setText("网络不给力");
        tipSecondText.setText("请检查网络设置");
        setVisibility(VISIBLE);
    }


    public void showLoadFailed() {
        tipFirstText.setText("加载失败");
        tipSecondText.setText("请稍后再试");
        setVisibility(VISIBLE);

    }


    public void hide() {
        setVisibility(GONE);
    }


}
