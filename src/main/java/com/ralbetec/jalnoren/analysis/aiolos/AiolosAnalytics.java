/*
 * Adapts the AnalysisApi interface onto the Aiolos SDK singleton. Most methods first check
 * AiolosManager2.isEnabled(), which becomes true only after AiolosManager2.init() has started the
 * SDK and BBHelper reports the cached main process. Until then, void calls do nothing and getters
 * return an empty string, null, false or 0L. Enabled calls forward to Aiolos.getInstance(), and
 * many then log the method name and arguments under TAG through LogUtil. The only local state is
 * the static channelCode, which the startTrack overloads fill and getAppKey() reads back.
 * loginAction also persists the account id that AiolosManager2.init() later hands to the SDK.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import android.text.TextUtils;

import com.jalnoren.aiolos.Aiolos;
import com.jalnoren.aiolos.interfaces.IOnExitListener;
import com.ralbetec.jalnoren.analysis.interfaces.AnalysisApi;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.SpManager;

import java.util.Map;

/**
 * Keeps no instance fields; its only state is the static channelCode, and callers reach it through
 * getInstance().
 */
class AiolosAnalytics implements AnalysisApi {
    public static final String TAG = "Aiolos";
    /**
     * Created at class load. It is package-private and not final, so code in this package can
     * replace it.
     */
    static AiolosAnalytics INSTANCE = new AiolosAnalytics();
    /**
     * Holds the last channel passed to startTrack whose text contains ZMT. It stays null until
     * such a call and is shared by every instance because it is static.
     */
    private static String channelCode;

    public static AiolosAnalytics getInstance() {
        return INSTANCE;
    }

    /**
     * 缓存渠道号，只缓存包含ZMT的渠道（不区分大小写）
     */
    private void saveChannelIfZmt(String channel) {
        // Example: "abc_zmt" uppercases to "ABC_ZMT" and is stored, while "store" is not. A
        // non-matching or empty channel leaves the previous value in place, and the empty check
        // keeps toUpperCase from running on null.
        if (!TextUtils.isEmpty(channel) && channel.toUpperCase().contains("ZMT")) {
            channelCode = channel;
        }
    }

    @Override
    public void onCreate(String appKey) {
        // This gate is repeated in most methods. It is false until AiolosManager2.init() finishes,
        // or when BBHelper does not report the main process, and in either case the call does
        // nothing.
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().onCreate();
    }

    @Override
    public void sendEvent(String s) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        // Passes the argument to the SDK as the app set id. No event is sent and nothing is
        // logged.
        Aiolos.getInstance().setAppSetId(s);
    }

    @Override
    public void startEvent(String eventId) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().startEvent(eventId);
        // The log line runs after the SDK call, so an exception from the SDK skips it.
        LogUtil.aiolos().getLogger().logMethod(TAG, "startEvent", eventId);
    }

    @Override
    public void startEventWithKey(String eventId, String key, String extra) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().startEventWithKey(eventId, key, extra);
        LogUtil.aiolos().getLogger().logMethod(TAG, "startEventWithKey", eventId, key, extra);
    }

    @Override
    public void startEvent(String eventId, String key) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().startEvent(eventId, key);
        LogUtil.aiolos().getLogger().logMethod(TAG, "startEvent", eventId, key);
    }

    @Override
    public void startEvent(String eventId, String key, String extra) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().startEvent(eventId, key, extra);
        LogUtil.aiolos().getLogger().logMethod(TAG, "startEvent", eventId, key, extra);
    }

    @Override
    public void startEventWithKey(String eventId, String key, String extra, String extra2, String extra3) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().startEventWithKey(eventId, key, extra, extra2, extra3);
        LogUtil.aiolos().getLogger().logMethod(TAG, "startEventWithKey", eventId, key, extra, extra2, extra3);
    }

    @Override
    public void endEvent(String eventId) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEvent(eventId);
        LogUtil.aiolos().getLogger().logMethod(TAG, "endEvent", eventId);
    }

    @Override
    public void endEventWithKey(String eventId, String key, String extra) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEventWithKey(eventId, key, extra);
        LogUtil.aiolos().getLogger().logMethod(TAG, "endEventWithKey", eventId, key, extra);
    }

    @Override
    public void recordEvent(String eventId) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().recordEvent(eventId);
        LogUtil.aiolos().getLogger().logMethod(TAG, "recordEvent", eventId);
    }

    @Override
    public void recordEventWithKey(String eventId, String key, String extra) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().recordEventWithKey(eventId, key, extra);
        LogUtil.aiolos().getLogger().logMethod(TAG, "recordEventWithKey", eventId, key, extra);
    }

    @Override
    public void recordEventWithKey(String eventId, String key, String extra, String extra2, String extra3) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().recordEventWithKey(eventId, key, extra, extra2, extra3);
        LogUtil.aiolos().getLogger().logMethod(TAG, "recordEventWithKey", eventId, key, extra, extra2, extra3);
    }

    @Override
    public void setOaid(String oaid) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        // Forwards the value without logging, as several setters here do.
        Aiolos.getInstance().setOaid(oaid);
    }

    @Override
    public void recordEventWithCount(String eventId, String key, String extra, int count) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        // Maps to the SDK's four-argument calculateEvent, using count as the number.
        Aiolos.getInstance().calculateEvent(eventId, key, extra, count);
    }

    @Override
    public void viewActivating(String eventId) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().viewActivating(eventId);
        LogUtil.aiolos().getLogger().logMethod(TAG, "viewActivating", eventId);
    }

    @Override
    public void viewActivating(String eventId, String key) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().viewActivating(eventId, key);
        LogUtil.aiolos().getLogger().logMethod(TAG, "viewActivating", eventId, key);
    }

    @Override
    public void recordEvent(String eventId, String key, String extra) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().recordEvent(eventId, key, extra);
        LogUtil.aiolos().getLogger().logMethod(TAG, "recordEvent", eventId, key, extra);
    }

    @Override
    public void recordEvent(String eventId, String key) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().recordEvent(eventId, key);
        LogUtil.aiolos().getLogger().logMethod(TAG, "recordEvent", eventId, key);
    }

    @Override
    public void calculateEvent(String eventId) {
        // Delegates with a count of 0 through setCounter, which performs the enabled check.
        // Example: calculateEvent("e") ends as Aiolos calculateEvent("e", 0).
        setCounter(eventId, 0);
    }

    @Override
    public void calculateEvent(String eventId, String key) {
        // Goes through recordEventWithValue with value 0, which forwards to the SDK's
        // three-argument calculateEvent.
        recordEventWithValue(eventId, key, 0);
    }

    @Override
    public void calculateEvent(String eventId, String key, String extra) {
        // Goes through recordEventWithCount with count 0, reaching the SDK's four-argument
        // calculateEvent.
        recordEventWithCount(eventId, key, extra, 0);
    }

    @Override
    public void endEventWithKey(String eventId, String key, String extra, String extra2, String extra3) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEventWithKey(eventId, key, extra, extra2, extra3);
        LogUtil.aiolos().getLogger().logMethod(TAG, "endEventWithKey", eventId, key, extra, extra2, extra3);
    }

    @Override
    public void endEventAction(String eventId) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        // The endEventAction overloads forward without logging.
        Aiolos.getInstance().endEventAction(eventId);
    }

    @Override
    public void endEventAction(String eventId, String extra) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEventAction(eventId, extra);
    }

    @Override
    public void endEventAction(String eventId, String extra, String extra2) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().endEventAction(eventId, extra, extra2);
    }

    @Override
    public void setTofKey(String key, String value) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setTofKey(key, value);
    }

    @Override
    public void updateUserTag(long id, String URL, Map<String, String> params) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().updateUserTag(id, URL, params);
        LogUtil.aiolos().getLogger().logMethod(TAG, "updateUserTag", id, URL, params);
    }

    @Override
    public String getSdkVersion() {
        if (!AiolosManager2.isEnabled()) {
            return "";
        }
        // Returns the SDK's vaid rather than a version string built here. It is empty when
        // disabled.
        return Aiolos.getInstance().getVaid();
    }

    @Override
    public String getAppVersion() {
        if (!AiolosManager2.isEnabled()) {
            return "";
        }
        // Returns the SDK's aaid, or an empty string when disabled.
        return Aiolos.getInstance().getAaid();
    }

    @Override
    public String getCurrentSessionId() {
        // Has no enabled check, so the SDK singleton is queried even before AiolosManager2.init().
        return Aiolos.getInstance().getCurrentSessionId();
    }

    @Override
    public void startTrack(String channel, String CHANNEL) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        // The channel is cached before the SDK call, so it is kept even if that call then throws.
        saveChannelIfZmt(channel);
        Aiolos.getInstance().startTrack(channel, CHANNEL);
        LogUtil.aiolos().getLogger().logMethod(TAG, "startTrack", channel, CHANNEL);
    }

    @Override
    public void startTrack(String channel, String CHANNEL, String SOURCE) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        saveChannelIfZmt(channel);
        Aiolos.getInstance().startTrack(channel, CHANNEL, SOURCE);
        LogUtil.aiolos().getLogger().logMethod(TAG, "startTrack", channel, CHANNEL, SOURCE);
    }

    @Override
    public void startTrack(String channel, Map<String, String> params) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        saveChannelIfZmt(channel);
        Aiolos.getInstance().startTrack(channel, params);
        LogUtil.aiolos().getLogger().logMethod(TAG, "startTrack", channel, params);
    }

    @Override
    public void setHuaweiPromoteInfo(String promoteType, String chn, String Launch_EID, String trackingId) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setHuaweiPromoteInfo(promoteType, chn, Launch_EID, trackingId);
        LogUtil.aiolos().getLogger().logMethod(TAG, "setHuaweiPromoteInfo", promoteType, chn, Launch_EID, trackingId);
    }

    @Override
    public void setHuaweiPromoteInfo(String promoteType, String chn, String Launch_EID) {
        // Fills the missing tracking id with an empty string and reuses the four-argument
        // overload, which does the gating and logging.
        setHuaweiPromoteInfo(promoteType, chn, Launch_EID, "");
    }

    @Override
    public void setGoogleAppInstanceId(String googleAppInstanceId) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        // A null or empty id is dropped before it reaches the SDK or the log.
        if (TextUtils.isEmpty(googleAppInstanceId)) {
            return;
        }
        Aiolos.getInstance().setGoogleAppInstanceId(googleAppInstanceId);
        LogUtil.aiolos().getLogger().logMethod(TAG, "setGoogleAppInstanceId", googleAppInstanceId);
    }

    @Override
    public void startTrack(String channel, String CHANNEL, Map<String, String> params) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        saveChannelIfZmt(channel);
        Aiolos.getInstance().startTrack(channel, CHANNEL, params);
        LogUtil.aiolos().getLogger().logMethod(TAG, "startTrack", channel, CHANNEL, params);
    }

    @Override
    public long getTimeStamp() {
        if (!AiolosManager2.isEnabled()) {
            // Returns 0L while disabled, so callers cannot tell this apart from a real zero
            // timestamp.
            return 0L;
        }
        return Aiolos.getInstance().getTimeStamp();
    }

    @Override
    public String getAndroidid() {
        if (!AiolosManager2.isEnabled()) {
            return "";
        }
        // Device getters that need a Context take it from BBHelper.getContext().
        return Aiolos.getInstance().getAndroidid(BBHelper.getContext());
    }

    @Override
    public String getDeviceid() {
        if (!AiolosManager2.isEnabled()) {
            return "";
        }
        return Aiolos.getInstance().getDeviceid(BBHelper.getContext());
    }

    @Override
    public String getMac() {
        if (!AiolosManager2.isEnabled()) {
            return "";
        }
        return Aiolos.getInstance().getMac(BBHelper.getContext());
    }

    @Override
    public String getOaid() {
        if (!AiolosManager2.isEnabled()) {
            return "";
        }
        return Aiolos.getInstance().getOaid();
    }

    @Override
    public String getOpenID() {
        if (!AiolosManager2.isEnabled()) {
            return "";
        }
        return Aiolos.getInstance().getOpenID();
    }

    @Override
    public String getImei() {
        if (!AiolosManager2.isEnabled()) {
            return "";
        }
        return Aiolos.getInstance().getImei(BBHelper.getContext());
    }

    @Override
    public String getDeviceUserType() {
        if (!AiolosManager2.isEnabled()) {
            return "";
        }
        return Aiolos.getInstance().getDeviceUserType();
    }

    @Override
    public String getChannel() {
        if (!AiolosManager2.isEnabled()) {
            return "";
        }
        // Returns the SDK's serial value for the device, not the cached channelCode.
        return Aiolos.getInstance().getSerial(BBHelper.getContext());
    }

    @Override
    public String getAppKey() {
        // Returns the ZMT channel cached by startTrack, or null if no matching channel has been
        // seen. There is no enabled check.
        return channelCode;
    }

    @Override
    public void onResume(String appKey) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().onResume();

    }

    @Override
    public void onPause(String appKey) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().onPause();
    }

    @Override
    public void requestABTest(String eventId, String key) {
        // Forwarded without the enabled check, as requestABTestNew also is.
        Aiolos.getInstance().requestABTest(eventId, key);
    }


    @Override
    public String getDeviceInitInfo() {
        if (!AiolosManager2.isEnabled()) {
            // Returns null when disabled, while most string getters here return an empty string,
            // so callers must handle both.
            return null;
        }
        return Aiolos.getInstance().getDeviceInitInfo();
    }

    @Override
    public boolean isABTestNeedReportNew(String launchScheme, String defaultTestValue) {
        if (!AiolosManager2.isEnabled()) {
            return false;
        }
        return Aiolos.getInstance().isABTestNeedReportNew(launchScheme, defaultTestValue);
    }

    @Override
    public String getABTestResult(String launchScheme, String defaultTestValue) {
        if (!AiolosManager2.isEnabled()) {
            return null;
        }
        return Aiolos.getInstance().getABTestResult(launchScheme, defaultTestValue);
    }

    @Override
    public String getABTestResultNew(String launchScheme, String defaultTestValue) {
        if (!AiolosManager2.isEnabled()) {
            return null;
        }
        return Aiolos.getInstance().getABTestResultNew(launchScheme, defaultTestValue);
    }

    @Override
    public void requestABTestNew(String launchScheme, String defaultTestValue) {
        Aiolos.getInstance().requestABTestNew(launchScheme, defaultTestValue);
    }

    @Override
    public Map<String, String> getAiolosHeader() {
        if (!AiolosManager2.isEnabled()) {
            return null;
        }
        return Aiolos.getInstance().getAiolosHeader();
    }

    @Override
    public String getAppUserType() {
        if (!AiolosManager2.isEnabled()) {
            return null;
        }
        return Aiolos.getInstance().getAppUserType();
    }

    @Override
    public void onStart(String appKey) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().onStart(appKey);
    }

    @Override
    public void onStop(String appKey) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().onStop(appKey);
    }

    @Override
    public void recordEventWithValue(String eventId, String key, int value) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        // Uses the SDK's three-argument calculateEvent with value as the number.
        Aiolos.getInstance().calculateEvent(eventId, key, value);
    }

    @Override
    public void loginAction(String openid, String key, int sex, long birthday, long createTime) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        // Stays 0 when openid is empty or cannot be parsed as a long.
        long aiolosAccountId = 0;
        try {
            if (!TextUtils.isEmpty(openid)) {
                // Example: "12345" gives 12345. "abc" throws NumberFormatException, which is
                // caught and printed, leaving 0.
                aiolosAccountId = Long.parseLong(openid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Login is still reported when parsing fails, just with account id 0.
        Aiolos.getInstance().loginAction(aiolosAccountId, key, sex, birthday, createTime);
        // Persists the id under ACCOUNT_ID_KEY so that AiolosManager2.init() passes it to the SDK
        // config on the next startup. A value of 0 overwrites any earlier id.
        SpManager.getInstance().putLong(AiolosManager2.ACCOUNT_ID_KEY, aiolosAccountId);
    }

    @Override
    public void setCommonParams(Map<String, String> map) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        // The map is handed to the SDK as user tag parameters; setUserProperty uses the same SDK
        // method for a single pair.
        Aiolos.getInstance().setUserTagParams(map);
    }

    @Override
    public void setCounter(String eventId, int count) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().calculateEvent(eventId, count);
    }

    @Override
    public void exitModule(String name) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        // A null or empty module name is ignored, and the same rule applies in enterModule.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Aiolos.getInstance().exitModule(name);
        LogUtil.aiolos().getLogger().logMethod(TAG, "exitModule", name);
    }

    @Override
    public void enterModule(String name) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Aiolos.getInstance().enterModule(name);
        LogUtil.aiolos().getLogger().logMethod(TAG, "enterModule", name);
    }

    @Override
    public void setMsaData(String packageName, String oaid, String vaid) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setMsaData(packageName, oaid, vaid);
    }

    @Override
    public void recordEventWithParams(String eventId, String name, String value, String extra) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        // Forwards to the SDK's promote-info setter rather than an event call, and the log entry
        // uses that setter's name.
        Aiolos.getInstance().setHonorPromoteInfo(eventId, name, value, extra);
        LogUtil.aiolos().getLogger().logMethod(TAG, "setHonorPromoteInfo", eventId, name, value, extra);
    }

    @Override
    public void setUserProperty(String key, String value) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setUserTagParams(key, value);
    }

    @Override
    public void initDevice() {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().initDevice();
        LogUtil.aiolos().getLogger().logMethod(TAG, "initDevice");
    }

    @Override
    public void onExit(final ExitListener exitListener) {
        if (!AiolosManager2.isEnabled()) {
            // When disabled, the listener runs at once on the caller's thread, so code waiting for
            // exit can still proceed.
            if (exitListener != null) {
                exitListener.onExit();
            }
            return;
        }
        // Wraps the caller's listener, which may be null, in the SDK's callback type. When it runs
        // is up to the SDK.
        Aiolos.getInstance().onExit(new IOnExitListener() {
            @Override
            public void onExit() {
                if (exitListener != null) {
                    exitListener.onExit();
                }

            }
        });
    }

    @Override
    public void setTag(String key, String value) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        Aiolos.getInstance().setTag(key, value);
    }

    @Override
    public void setCS(String C, String S) {
        if (!AiolosManager2.isEnabled()) {
            return;
        }
        // Only C is checked; an empty S is still forwarded.
        if (TextUtils.isEmpty(C)) {
            return;
        }
        Aiolos.getInstance().setCS(C, S);
        LogUtil.aiolos().getLogger().logMethod(TAG, "setCS", C, S);
    }
}
