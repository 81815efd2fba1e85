/*
 * Builds a fallback native ad view in code: a white frame with the material image filling it
 * (center-cropped) and a one-line title strip across the bottom. getLayout must run first, because
 * it creates the image and title views that getImageViewList and getTitleView return.
 */
package com.ralbetec.jalnoren.ad.own.helper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.BaseNativeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用没有给渲染视图时自有广告用的默认视图：整幅素材图，底部一行标题。
 */
public class OwnDefaultNativeView extends BaseNativeView {
    private ImageView mImage;
    private TextView mTitle;

    @Override
    public ViewGroup getLayout() {
        FrameLayout root = new FrameLayout(BBAdPlatform.getInstance().getContext());
        root.setBackgroundColor(Color.WHITE);
        mImage = new ImageView(root.getContext());
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(mImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTitle = new TextView(root.getContext());
        mTitle.setTextColor(Color.WHITE);
        // 0x99000000 is black at alpha 0x99, about 60% opaque, so the white title text stays
        // readable over any image.
        mTitle.setBackgroundColor(0x99000000);
        // Padding is in raw pixels, not dp.
        mTitle.setPadding(16, 8, 16, 8);
        root.addView(mTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    @Override
    public List<ImageView> getImageViewList() {
        // A new list is built on each call and holds only the image view, which is null if
        // getLayout has not run yet.
        List<ImageView> list = new ArrayList<>();
        list.add(mImage);
        return list;
    }

    @Override
    public TextView getTitleView() {
        return mTitle;
    }
}
