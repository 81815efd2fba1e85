/*
 * Renders an interstitial ad resource that carries a close icon, reporting type id 21 and the
 * interstitial manager's tag as its page name. closeAd only sets the closed flag, while
 * closeWithActivity clears it and finishes the hosting activity. showCloseIcon reveals the icon on
 * the inflated root view, so it only has an effect once rootView is set.
 */
package com.jalnoren.plugin.adbase.interstitial.render;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugin.adbase.base.BaseAdRender;
import com.jalnoren.plugin.adbase.interstitial.InterstitialManager;
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 插屏广告 带关闭按钮资源渲染
 */
public final class InterstitialCloseRender extends BaseAdRender {
    @Nullable
    private IBaseAd ad;

    public InterstitialCloseRender(@Nullable IBaseAd iBaseAd) {
        super(iBaseAd);
        this.ad = iBaseAd;
    }

    @Override
    public int getTypeId() {
        return 21;
    }

    @Override
    public void closeAd() {
        setClosed(true);
    }


    @Override
    public void onActivityCreated(@Nullable Activity activity) {
    }

    @Override
    public void closeWithActivity(@Nullable Activity activity) {
        // When pre-show is not allowed, neither the closed flag nor the activity is touched.
        if (isPreShowAllowed()) {
            setClosed(false);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    @NotNull
    public String getPageName() {
        return InterstitialManager.INSTANCE.getTag();
    }

    public final void showCloseIcon() {
        View view = rootView;
        // Without a root view, or without the close icon in the layout, the call does nothing.
        if (view != null) {
            ImageView imageView = view.findViewById(R.id.iv_close);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
