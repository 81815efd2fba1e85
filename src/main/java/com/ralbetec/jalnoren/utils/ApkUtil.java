package com.ralbetec.jalnoren.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Facts about this build, read from the manifest's meta-data, and package actions.
 */
public class ApkUtil {

    public static String getAppName() {
        Context context = BBHelper.getContext();
        if (context == null) return "";
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /**
     * The overseas build (store Google Play), meta-data BB_INTERNATIONAL_APP, true unless set.
     */
    public static boolean isInternationalApp() {
        return BBHelper.getMetaDataBoolean("BB_INTERNATIONAL_APP", true);
    }

    public static boolean isDomesticChannelInternationalApp() {
        return BBHelper.getMetaDataBoolean("BB_DOMESTIC_CHANNEL_INTERNATIONAL_APP", false);
    }

    public static boolean isHomeland() {
        return !isInternationalApp();
    }

    public static boolean isGameWorldApp() {
        return BBHelper.getMetaDataBoolean("BB_GAME_WORLD_APP", false);
    }

    public static boolean isSpeakersApp() {
        return BBHelper.getMetaDataBoolean("BB_SPEAKERS_APP", false);
    }

    /**
     * Opens the url in an outside browser; throws when no app takes it, so callers can fall back.
     * flags are added to FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openBrowser(String url, int flags) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | flags);
        BBHelper.getContext().startActivity(intent);
    }
}
