/*
 * Extends EventSink with page and activity lifecycle calls, delayed and map-based events, level,
 * bonus, purchase and item-use reports, player sign-in and level, and location.
 */
package com.ralbetec.jalnoren.analysis.interfaces;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.base.analytics.EventSink;

import java.util.Map;

public interface PageAnalysisApi extends EventSink {
    /**
     * The delay is an int passed with a Context and the parameter map; the signature does not fix
     * its unit.
     */
    void sendDelayedEvent(final Context context, final String eventId, final Map<String, String> params, final int delay);

    void sendEvent(final String eventId, final Map<String, String> params);


    void beginPage(String eventId);

    void sendEventWithContext(Context context, String eventId);

    void endPage(String eventId);

    void sendEventWithMap(Context context, String eventId, Map<String, String> params);

    /**
     * The duration is an int tied to an event id and a label.
     */
    void sendDuration(String eventId, String label, int duration);

    void onEventBegin(String eventId, String label, String key);

    /**
     * The int coordinateType is passed along with the longitude and latitude.
     */
    void setLocation(double longitude, double latitude, int coordinateType);

    void ugStartLevel(String level);

    void ugFinishLevel(String level);


    void ugFailLevel(String level);

    void ugBonus(float amount, int source);

    void ugBonus(String item, int count, float price, int source);

    void ugBuy(String item, int count, float price);

    void ugUse(String item, int count, float price);

    void ugOnProfileSignIn(String userId);

    void ugSetPlayerLevel(int level);

    void onEvent(Context context, String eventId, String label);

    void onEventWithLabel(Context context, String eventId, String eventName, String label);

    /**
     * Unlike sendEventWithMap, this takes Object values instead of strings.
     */
    void onEventWithParams(Context context, String eventId, Map<String, Object> params);



    void onResume(final Activity activity);

    void onPause(final Activity activity);

    void onPageStart(String eventId);

    void onPageEnd(String eventId);

    void onKillProcess(final Context context);
}
