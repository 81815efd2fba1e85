/*
 * Holds one process-wide receiver for package-added broadcasts, registered on the application
 * context. Each broadcast's package name selects download rows to update. init and
 * unregisterReceiver both lock the class and test sReceiver. Because of that, init registers at
 * most once, and unregister does nothing until init has run.
 */
package com.ralbetec.jalnoren.ad.apibase;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;

/**
 * 自有 / 自媒体 provider 的公共初始化：监听应用安装，把下载记录里对应包名的状态记为已安装（status 2）。
 */
public class BaseConfig {
    private static BroadcastReceiver sReceiver;

    public static synchronized void init(Context context) {
        // A repeat init or a null context returns at once, so only one receiver is ever
        // registered.
        if (sReceiver != null || context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        sReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Uri data = intent.getData();
                // A package URI carries the name as its scheme-specific part. For example,
                // package:com.example.app gives com.example.app.
                String packageName = data == null ? null : data.getSchemeSpecificPart();
                if (packageName == null) {
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("status", 2);
                // Rows whose package_name equals the added package get status 2. If no row
                // matches, nothing changes.
                BaseDBHelper.getInstance(c).getWritableDatabase()
                        .update(BaseDBHelper.TABLE_DOWNLOAD, values, "package_name = ?", new String[]{packageName});
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        app.registerReceiver(sReceiver, filter);
    }

    public static synchronized void unregisterReceiver(Context context) {
        if (sReceiver != null && context != null) {
            // Unregisters through the application context, matching the one used in init. Clearing
            // sReceiver lets a later init register again.
            context.getApplicationContext().unregisterReceiver(sReceiver);
            sReceiver = null;
        }
    }
}
