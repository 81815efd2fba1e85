package com.jalnoren.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnoren.bean.OpenAppBean;
import com.ralbetec.jalnoren.base.BBHelper;

/** Opens a recommended app's page in the app market. */
public final class MarketUtil {
    private MarketUtil() {
    }

    public static boolean openRecommendApp(OpenAppBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getAppKey())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + bean.getAppKey()));
        // NEW_TASK is required because the start comes from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BBHelper.getAppContext().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
