package com.ralbetec.jalnoren.baseservice.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.bean.AppLaunchWarningDialogInfo;
import com.ralbetec.jalnoren.baseservice.business.AppBusinessHelper;
import com.ralbetec.jalnoren.baseservice.module.IBBDialogCallback;
import com.ralbetec.jalnoren.baseservice.plugins.helper.BizBase;
import com.ralbetec.jalnoren.baseservice.widget.AppLaunchWarningDialog;

/**
 * Shows the launch warning when the build names its keyword (meta-data
 * BB_APP_LAUNCH_WARNING_KEYWORD) and the app does not show its own: confirm goes on, cancel leaves.
 */
public class AppLaunchWarningDialogManager {
    private static final AppLaunchWarningDialogManager INSTANCE = new AppLaunchWarningDialogManager();

    public static AppLaunchWarningDialogManager get() {
        return INSTANCE;
    }

    public static void showLog(String msg) {
        LogUtil.d("AppLaunchWarningDialog", msg);
    }

    public void init() {
        String keyword = BBHelper.getMetaDataString("BB_APP_LAUNCH_WARNING_KEYWORD", "");
        Activity activity = BBHelper.getCurrentActivity();
        if (TextUtils.isEmpty(keyword) || BizBase.getInstance().isShowAppLaunchDialogImpl() || activity == null) {
            return;
        }
        AppLaunchWarningDialogInfo info = new AppLaunchWarningDialogInfo(
                BBHelper.getMetaDataString("BB_APP_LAUNCH_WARNING_PREFIX", ""), keyword,
                BBHelper.getMetaDataString("BB_APP_LAUNCH_WARNING_SUFFIX", ""), false);
        new AppLaunchWarningDialog(activity, info, new IBBDialogCallback() {
            @Override
            public void show() {
            }

            @Override
            public void dismiss() {
            }

            @Override
            public void confirm() {
            }

            @Override
            public void cancel() {
                AppBusinessHelper.exitApp();
            }
        }).show();
    }
}
