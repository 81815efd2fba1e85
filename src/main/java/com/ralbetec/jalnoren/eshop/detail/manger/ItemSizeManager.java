/*
 * Computes the design-unit sizes of the detail page's sidebar and item views from the AutoLayout
 * scale ratio and the screen width, and parses width and height query parameters from item URLs.
 * getInstance lazily builds the single instance, and its constructor runs calculateSizes once;
 * nothing else changes the sizes, so the getters return fixed values afterwards. parseSizeParams
 * falls back to the instance's item size when a URL is empty or cannot be parsed.
 */
package com.ralbetec.jalnoren.eshop.detail.manger;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.superdo.magina.autolayout.AutoLayout;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ItemSizeManager {
    public static final int SIDEBAR_BASE_WIDTH = 589;
    public static final double SIDEBAR_RATIO = 0.961;
    public final double BORDER_RATIO = 0.315;

    public static final float MAX_SIDEBAR_WIDTH = 648f;
    public static final float MAX_ITEM_WIDTH = 1559f;

    /**
     * Defaults that stay in place unless calculateSizes finds a screen that differs from the
     * reference layout.
     */
    private float itemViewWidth = 1278f;
    private float itemViewHeight = 570f;
    private float sidebarWidth = 589f;
    private float itemViewMargin = 719f;
    private static final int TARGET_HEIGHT = 1278;
    private boolean needResetUi = false;

    private static final double REFERENCE_WIDTH = 1920;
    private static final double EXTRA_RATIO = 1.05;
    private static volatile ItemSizeManager instance = null;

    private int baseMargin = 30;

    /**
     * Example: a URL whose query is w=300&h=200 yields {w=300.0, h=200.0}. A URL without a query,
     * a parameter without a value or a non-numeric value throws. The catch then writes the default
     * width and height over w and h and keeps any other keys already parsed.
     */
    public static @NonNull Map<String, Float> parseSizeParams(String itemUrl) {
        Map<String, Float> map = new HashMap<>(2);
        if (TextUtils.isEmpty(itemUrl)) {
            map.put(KEY_WIDTH, getInstance().getItemViewWidth());
            map.put(KEY_HEIGHT, getInstance().getItemViewHeight());
            return map;
        }
        try {
            URL url = new URL(itemUrl);
            String[] param = url.getQuery().split("&");
            for (String s : param) {
                int splitIndex = s.indexOf("=");
                String key = splitIndex > 0 ? URLDecoder.decode(s.substring(0, splitIndex), "UTF-8") : s;
                String value = splitIndex > 0 && s.length() > splitIndex + 1 ? URLDecoder.decode(s.substring(splitIndex + 1), "UTF-8") : null;
                map.put(key, Float.parseFloat(value));
            }
        } catch (Exception e) {
            EshopLogUtil.logException(e);
            map.put(KEY_WIDTH, getInstance().getItemViewWidth());
            map.put(KEY_HEIGHT, getInstance().getItemViewHeight());
        }
        return map;
    }

    public static final String KEY_WIDTH = "w";
    public static final String KEY_HEIGHT = "h";

    public static final String TAG = "ItemSizeManager";

    private ItemSizeManager() {
        calculateSizes();
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls build only one
     * instance.
     */
    public static ItemSizeManager getInstance() {
        if (instance == null) {
            synchronized (ItemSizeManager.class) {
                if (instance == null) {
                    instance = new ItemSizeManager();
                }
            }
        }
        return instance;
    }

    public float getSidebarWidth() {
        return sidebarWidth;
    }

    public float getItemViewMargin() {
        return itemViewMargin;
    }

    private void calculateSizes() {
        float baseRatio = ((float) (AutoLayout.getScaleRatio()));
        int realWidth = AutoLayout.getScreenWidth();
        double targetWidth = baseRatio * REFERENCE_WIDTH;
        // Sizes are recalculated only when the scaled reference width (ratio × 1920) is more than
        // 10 px from the real width. Example with ratio 1.0 on a 2400 px screen: 0.315 × 2400 =
        // 756 exceeds 589, so the sidebar becomes min(648, 756) = 648. The item width becomes
        // min(1559, (2400 − 648) × 0.961 ≈ 1683.7) = 1559, the height ≈ 657.9 and the margin ≈
        // 874.6.
        if (Math.abs(((int) targetWidth) - realWidth) > 10 && baseRatio != 0) {
            /* 把布局的宽度除以比例，回到原始设计尺寸*/
            float twoFiveOfWidth = (float) (realWidth * BORDER_RATIO);
            float sl = SIDEBAR_BASE_WIDTH * baseRatio;
            if (twoFiveOfWidth > sl) {
                needResetUi = true;
                sidebarWidth = (float) (Math.min(MAX_SIDEBAR_WIDTH * baseRatio, twoFiveOfWidth) / baseRatio);
                /* 按可用宽度减去边栏，然后乘以0.961得到施工图的宽度*/
                itemViewWidth = Math.min(MAX_ITEM_WIDTH * baseRatio, (float) ((realWidth - sidebarWidth * baseRatio) * SIDEBAR_RATIO)) / baseRatio;
                itemViewHeight = (float) (0.422 * itemViewWidth);
                itemViewMargin = (float) (itemViewWidth * 0.561);//施工图右边距
            }
            EshopLogUtil.test(TAG + ":边栏的宽度是" + sidebarWidth);
            EshopLogUtil.test(TAG + ":itemView宽度" + itemViewWidth);
        }
    }

    public float getItemViewHeight() {
        return itemViewHeight;
    }

    public boolean isNeedResetUi() {
        EshopLogUtil.test("是否需要重置UI:"+needResetUi);
        return needResetUi;
    }

    public float getItemViewWidth() {
        return itemViewWidth;
    }
}
