/*
 * Holds shared subscribe UI settings in a lazily created singleton whose public fields callers
 * write directly, with -1, 0, empty or null as the unset values. Getters turn unset sizes into
 * built-in defaults. The content width and height getters choose landscape or portrait values from
 * the AutoLayout screen aspect ratio. Static helpers unbox nullable numbers, test colour strings
 * and open the result or account dialog, but only while the host activity is still alive.
 */
package com.ralbetec.jalnoren.subscribe.helper;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.subscribe.R;
import com.ralbetec.jalnoren.subscribe.api.ISubscribeUi;
import com.ralbetec.jalnoren.subscribe.base.api.IAccountAction;
import com.ralbetec.jalnoren.subscribe.base.api.IAccountStateProvider;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerBean;
import com.ralbetec.jalnoren.subscribe.ui.dialog.AccountDialog;
import com.ralbetec.jalnoren.subscribe.ui.dialog.SubscribeResultDialog;

import java.util.ArrayList;

/**
 * 配置信息
 */

public final class SubscribeConfig {

    public ISubscribeUi ui = null;
    /**
     * Int fields start at -1 and float fields at 0 as unset markers; titleHeight, textSize and the
     * four width/height fields fall back to fixed values in their getters whenever they are not
     * above 0.
     */
    public int themeColor = -1;
    public int styleId = -1;
    public int layoutId = -1;
    public int gravity = -1;
    public String colorHex = "";
    public final ArrayList<SubscribeBannerBean> listeners = new ArrayList<>();
    public float portraitWidth = 0;
    public float landscapeWidth = 0;
    public float portraitHeight = 0;
    public float landscapeHeight = 0;
    public float textSize = 0;
    public float titleHeight = 0;
    public int requestCode = -1;
    public int maxLines = -1;
    public int minLines = -1;
    public int iconRes = -1;
    public int iconSize = -1;
    public int paddingTop = -1;
    public int paddingBottom = -1;
    public String cancelText = "";
    public String agreeText = "";
    public String hintText = "";
    /**
     * Read by getTextColor only when isHexColor accepts it; otherwise the resource colour is used.
     */
    public String textColorHex = "";
    public String subtitle = "";
    public String title = "";
    public String confirmText = "";
    public int strokeWidth = -1;
    public int cornerRadius = -1;
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads; being public and non-final, it can also be reassigned directly.
     */
    public static volatile SubscribeConfig instance;

    public static SubscribeConfig getInstance() {
        // The unlocked check lets every call after creation skip the lock.
        if (instance == null) {
            synchronized (SubscribeConfig.class) {
                // Checked again under the lock so two threads that both saw null still create only
                // one instance.
                if (instance == null) {
                    instance = new SubscribeConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Accepts any non-empty string that starts with '#'; null and empty give false, and any
     * exception inside also yields false.
     */
    public static boolean isHexColor(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            if (str.startsWith("#")) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Maps null to -1, the same marker the int fields use for unset.
     */
    public static int intOrDefault(Integer value) {
        try {
            if (value != null) {
                return value;
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Null gives -1f; stored into a field whose getter tests for a value above 0, that -1 also
     * falls back to the default.
     */
    public static float floatOrDefault(Float value) {
        try {
            if (value != null) {
                return value;
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 显示结果对话框
     *
     * @param type 对话框类型
     */
    public static void showDialog(Activity activity, String toast, @SubscribeResultDialog.ResultType int type, final Runnable callback) {
        // Shows nothing when the activity is null, finishing or destroyed, since a dialog needs a
        // live window.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        SubscribeResultDialog tipDialog = new SubscribeResultDialog(activity, toast, type);
        // The callback runs from the dialog's extra click listener; a null callback makes that
        // click do nothing here.
        tipDialog.setMExtraClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.run();
                        }
                    }
                });
        tipDialog.show();
    }

    /**
     * 显示账号对话框
     */
    public static void showAccountDialog(Activity activity, IAccountStateProvider stateProvider, IAccountAction callback) {
        // Same liveness guard as showDialog.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AccountDialog dialog = new AccountDialog(activity, stateProvider, callback);
        dialog.show();
    }

    /**
     * Positive titleHeight wins; 0 or negative gives 26.
     */
    public float getTitleHeight() {
        if (this.titleHeight > 0) {
            return this.titleHeight;
        }
        return 26f;
    }

    /**
     * Positive textSize wins; 0 or negative gives 42.
     */
    public float getTextSize() {
        if (this.textSize > 0) {
            return this.textSize;
        }
        return 42f;
    }

    /**
     * Landscape values apply when getScreenWidth() divided by getScreenHeight() exceeds 16/9, about 1.78. For
     * example, 2340 / 1080 ≈ 2.17 takes the landscape branch and gives 804 unless landscapeWidth
     * is set.
     */
    public float getContentWidth() {
        float whsf = (float) com.superdo.magina.autolayout.AutoLayout.getScreenWidth();
        if (whsf / com.superdo.magina.autolayout.AutoLayout.getScreenHeight() > (16f / 9f)) {
            if (this.landscapeWidth > 0) {
                return this.landscapeWidth;
            }
            return 804;
        } else {
            if (this.portraitWidth > 0) {
                return this.portraitWidth;
            }
            return 660;
        }
    }

    /**
     * Uses the same aspect test as getContentWidth: an exact 16:9 screen such as 1920x1080 gives a
     * ratio equal to 16f/9f, not greater, so it takes the portrait branch and returns 660 unless
     * portraitHeight is set; 2340x1080 returns 748.
     */
    public float getContentHeight() {
        float whsf = (float) com.superdo.magina.autolayout.AutoLayout.getScreenWidth();
        if (whsf / com.superdo.magina.autolayout.AutoLayout.getScreenHeight() > (16f / 9f)) {
            if (this.landscapeHeight > 0) {
                return this.landscapeHeight;
            }
            return 748;
        } else {
            if (this.portraitHeight > 0) {
                return this.portraitHeight;
            }
            return 660;
        }
    }


    /**
     * No default: returns -1 when the field was never set.
     */
    public int getRequestCode() {
        return this.requestCode;
    }

    /**
     * Falls back to the subs_text_second resource colour, resolved through BBHelper's context.
     */
    public int getTextColor() {
        if (isHexColor(this.textColorHex)) {
            return Color.parseColor(textColorHex);
        } else {
            return ContextCompat.getColor(BBHelper.getContext(), R.color.subs_text_second);
        }
    }
}
