/*
 * State view for the shop that shows either an empty-list state or a network error with a retry
 * link, plus an optional close button. The icons come from the IErrorRes that the ShopManager
 * callback supplies, read once at construction, with built-in drawables as fallbacks. setupIcon
 * must run before showEmpty, or the empty state has no fallback image. Callers attach retry and
 * close handlers and then switch between states, and hideLayout removes the view from layout.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.databinding.ErrorLayoutBinding;
import com.ralbetec.jalnoren.eshop.interfaces.IErrorRes;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopErrorLayout;
import com.ralbetec.jalnoren.utils.NotchScreenUtil;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;

public class ErrorLayout extends RelativeLayout implements IEshopErrorLayout {
    public ErrorLayoutBinding binding;
    public int defaultEmptyRes;

    public IErrorRes errorConfig = null;

    public ErrorLayout(Context context) {
        this(context, null);
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = ErrorLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.retry.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        binding.retry.getPaint().setAntiAlias(true);//抗锯齿

        //解决点击穿透问题
        this.setOnClickListener(v -> {
        });

        // Read once here; a config that changes later is not picked up by this instance.
        errorConfig = ShopManager.INSTANCE.getCallback().getNetErrorConfig();

        // A notch size of zero means no cutout, so the close button gets 20 in the third margin
        // slot; otherwise it is pushed further, with 50.
        if (NotchScreenUtil.getNotchSize(BBHelper.getContext()) == 0f) {
            AutoLayoutUtils.setViewMargin(binding.ivClose, 0f, 0f, (float) 20, (float) 15, 0f, 0f);

        } else {
            AutoLayoutUtils.setViewMargin(binding.ivClose, 0f, 0f, (float) 50, (float) 15, 0f, 0f);
        }
    }

    /**
     * Retry link in the parent center's colour, as the records page opened from there uses.
     */
    public void applyPcStyle() {
        binding.retry.setTextColor(Color.parseColor("#27B1F1"));
    }

    @Override
    public void hideLayout() {
        this.setVisibility(View.GONE);
    }

    public void setupIcon() {
        // Until this runs, defaultEmptyRes is 0; showEmpty uses it when the config gives no
        // positive id.
        defaultEmptyRes = R.drawable.eshop_icon_empty;
        AutoLayoutUtils.setViewSize(binding.iconState, (float) 335, (float) 252, 0f, 0f, 0f,
                0f);
    }

    @Override
    public void setOnCloseListener(OnClickListener listener) {
        // Showing the button here ties its visibility to a listener being supplied.
        binding.ivClose.setVisibility(VISIBLE);
        binding.ivClose.setOnClickListener(listener);
    }

    @Override
    public void setOnRetryListener(OnClickListener listener) {
        binding.retry.setOnClickListener(listener);
    }

    @Override
    public void showEmpty() {
        int emptyRes;
        if (errorConfig != null) {
            emptyRes = errorConfig.getEmptyRes();
        } else {
            emptyRes = defaultEmptyRes;
        }
        // Ids of 0 or less from the config fall back too; if the default is also 0,
        // setBackgroundResource(0) just clears the icon.
        if (emptyRes <= 0) {
            emptyRes = defaultEmptyRes;
        }

        binding.iconState.setBackgroundResource(emptyRes);
        binding.hintText.setText(R.string.eshop_record_empty);
        // The empty state has nothing to retry, so the link is hidden; showNetError shows it
        // again.
        binding.retry.setVisibility(GONE);
        this.setVisibility(VISIBLE);
    }

    @Override
    public void showNetError() {
        int errorRes = R.drawable.eshop_icon_network_error;
        if (errorConfig != null) {
            errorRes = errorConfig.getErrorRes();
        }
        // Same rule as in showEmpty, but the fallback is a fixed drawable, so an error icon is
        // always set.
        if (errorRes <= 0) {
            errorRes = R.drawable.eshop_icon_network_error;
        }

        binding.iconState.setBackgroundResource(errorRes);
        binding.hintText.setText(R.string.eshop_net_error);
        binding.retry.setVisibility(VISIBLE);

        this.setVisibility(VISIBLE);
    }
}
