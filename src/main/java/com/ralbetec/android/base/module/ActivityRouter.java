/*
 * Declares ways to open screens by route string, by Activity class or by a prepared Intent, with
 * optional Bundle arguments. Only the variants that receive a caller Activity and a requestCode
 * are in a position to start for a result; the rest take no caller Activity.
 */
package com.ralbetec.android.base.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Description: activity路由接口
 */
public interface ActivityRouter {

    void startRoute(Activity context, String route, Bundle params, int requestCode);

    void openRoute(String route, Bundle params);

    void startClassForResult(Activity context, Class clazz, Bundle params, int requestCode);

    void startClass(Class clazz, Bundle params);

    void openRouteWithArgs(String route, Bundle bundle);

    void openForResult(Activity context, String route, int requestCode);

    void openPage(String route);

    void startActivityWithRequestCode(Activity context, String route, Bundle bundle, int requestCode);

    /**
     * sharedViews is varargs, so callers may pass zero or more strings after requestCode.
     */
    void startActivityWithOptions(Activity context, String route, Bundle bundle, int requestCode,String... sharedViews);

    void navigate(String route, Bundle bundle, String... sharedViews);

    void startActivityForResult(Activity context, Intent intent, int requestCode);

    void startIntent(Intent intent);
}
