/*
 * init and onHomePageCreate both lead to show, and the pending flag keeps a dialog built on one
 * path from being built again on the other. show clears pending only once it actually builds the
 * dialog. When no keyword is set, or BizBase's isShowAppLaunchDialogImpl is true, every later home
 * page creation checks again.
 */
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

    /**
     * True from init until a dialog is built; it starts false, so onHomePageCreate shows nothing
     * unless init ran first.
     */
    private boolean pending;

    /**
     * The SDK stage runs with the Application, before any screen: then the home page shows it.
     */
    public void init() {
        pending = true;
        // When a screen already exists, the dialog is shown at once; otherwise it waits for
        // onHomePageCreate.
        Activity activity = BBHelper.getCurrentActivity();
        if (activity != null) {
            show(activity);
        }
    }

    public void onHomePageCreate(Activity activity) {
        if (pending) {
            show(activity);
        }
    }

    private void show(Activity activity) {
        String keyword = BBHelper.getMetaDataString("BB_APP_LAUNCH_WARNING_KEYWORD", "");
        if (TextUtils.isEmpty(keyword) || BizBase.getInstance().isShowAppLaunchDialogImpl()) {
            return;
        }
        pending = false;
        // The text is made of the prefix, the keyword and the suffix from meta-data, with empty
        // defaults for the prefix and the suffix.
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
                // Cancel exits the whole app through AppBusinessHelper.
                AppBusinessHelper.exitApp();
            }
        }).show();
    }
}
