package com.ralbetec.jalnoren.baseservice.manager;

import android.app.Activity;
import android.net.Uri;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.route.BBRoute;

/**
 * Deep links: when the game's welcome scene is up, a protocol the app was opened with
 * (scheme://classify/action?...) is run once through the routes.
 */
public class SchemeManager {
    private static final SchemeManager INSTANCE = new SchemeManager();
    private String handled;

    public static SchemeManager get() {
        return INSTANCE;
    }

    public synchronized void onWelcomeScene() {
        Activity activity = BBHelper.getCurrentActivity();
        Uri data = activity == null || activity.getIntent() == null ? null : activity.getIntent().getData();
        if (data == null || data.toString().equals(handled)) return;
        handled = data.toString();
        BBRoute.openProtocol(0, handled);
    }
}
