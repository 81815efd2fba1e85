/*
 * Contract for a graft implementation: module lookup and enablement by key, protocol dispatch,
 * login and VIP queries answered through GraftCallback, views placed into a RelativeLayout host,
 * and lifecycle calls such as init, reset and clear.
 */
package com.ralbetec.jalnoren.graft.template;

import android.app.Activity;
import android.app.Application;
import android.widget.RelativeLayout;

import java.util.Map;

public interface GraftApi {
    boolean enable();

    String dispatchProtocol(String protocol);

    boolean openProtocol(String protocol,Map<String, String> map);

    void queryVip(Activity activity,GraftCallback<Boolean> graftCallback);

    GraftConfig getConfig();

    /**
     * Default alias for getConfig, so an implementer overrides getConfig alone and both methods
     * agree.
     */
    default GraftConfig getGraftConfig() {
        return getConfig();
    }

    GraftModule getModule(String str);

    String getProtocol(String tag);

    boolean isAvailable(String tag);

    boolean isActivityAllowed(Activity activity);

    boolean isModuleEnabled(String str);

    void init(Application application);

    boolean isLogin();

    void login();

    void preload(String str);

    void queryLogin(Activity host,GraftCallback<Boolean> graftCallback);

    void reset();

    void showView(String str,RelativeLayout viewGroup);

    void updateView(String str,RelativeLayout viewGroup);

    boolean supportsFeature(String feature);

    boolean isVip();

    boolean isInitialized();

    boolean isOpen();

    boolean isReady();

    void clear();

    Map<String, String> getHeaders();

    long getLongValue(String key);
}
