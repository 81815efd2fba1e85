/*
 * A list item that shows one remote image sized to the item width, with its height taken from size
 * parameters in the image URL. inflateItemView looks up the views and applies the shared item
 * width. bindData works out the target pixel size, resizes the root and loads the image. If
 * loading fails, it falls back to the shared item size and a default picture.
 */
package com.ralbetec.jalnoren.eshop.view.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.detail.manger.ItemSizeManager;
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import java.util.Map;

public class ImageItemView extends BaseItemView {

    public ImageView defaultImage;
    public AutoRoundImageView mainImage;
    public AutoRelativeLayout rootLayout;

    public int width;


    public ImageItemView(Context context) {
        super(context);
    }


    @Override
    public void inflateItemView() {
        super.inflateItemView();
        //inflate view
        rootLayout = findViewById(R.id.root);
        mainImage = findViewById(R.id.ivMain);
        defaultImage = findViewById(R.id.ivDefault);
        defaultImage.setImageResource(ShopManager.INSTANCE.getDefaultRes());
        if (ItemSizeManager.getInstance().isNeedResetUi()) {
            AutoLayoutUtils.setSize(rootLayout, ItemSizeManager.getInstance().getItemViewWidth(), 0.0f);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.eshop_layout_item_image;
    }

    @Override
    public void bindData() {
        // Falls back to 1278 design units when the shared item width converts to 0 px.
        width = AutoLayoutUtils.toPx(ItemSizeManager.getInstance().getItemViewWidth());
        //未获取到宽度时使用默认宽度
        if (width == 0) {
            width = AutoLayoutUtils.toPx(1278.0f);
        }

        String url = itemBean.getImage();

        ImageLoadConfig build = new ImageLoadConfig.Builder()
                .setCropType(0).build();

        // A missing w or h falls back to width in pixels through resolveSize; a zero w becomes
        // width and a zero h becomes 540.
        Map<String, Float> sizeParams = ItemSizeManager.parseSizeParams(url);
        float w, h;
        try {
            w = resolveSize(sizeParams.get("w"));
            h = resolveSize(sizeParams.get("h"));
            if (w == 0) {
                w = width;
            }
            if (h == 0) {
                h = 540;
            }
            int w750 = AutoLayoutUtils.toPx(w);
            int h750 = AutoLayoutUtils.toPx(h);
            /* w750 / h750 = width / h */
            h = (int) ((float) width / (float) w750 * h750);
            //修改宽高
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
            params.width = width;
            params.height = (int) h;
            rootLayout.setLayoutParams(params);
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
        EshopLogUtil.test("加载图片：" + url);

        ShopImageLoader.loadImageWithConfig(mainImage, url, build, new ImageLoaderListener() {
            @Override
            public void onError() {
                // On failure, both the root and the image take the shared item width and height,
                // and the default picture is shown.
                AutoLayoutUtils.setSize(rootLayout, ItemSizeManager.getInstance().getItemViewWidth(), ItemSizeManager.getInstance().getItemViewHeight());
                AutoLayoutUtils.setSize(mainImage, ItemSizeManager.getInstance().getItemViewWidth(), ItemSizeManager.getInstance().getItemViewHeight());
                defaultImage.setVisibility(VISIBLE);
            }

            @Override
            public void onSuccess() {
                mainImage.setBackground(null);
            }
        });
    }

    /**
     * Returns the parsed value or, when it is absent, the current pixel width, so bindData must
     * set width before calling this.
     */
    public final float resolveSize(Float aFloat) {
        if (aFloat != null) {
            return aFloat;
        }
        return width;
    }


}
