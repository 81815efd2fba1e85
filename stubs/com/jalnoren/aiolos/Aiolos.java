package com.jalnoren.aiolos;

import android.content.Context;

import com.jalnoren.aiolos.interfaces.IOnExitListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Aiolos analytics SDK (the maker's own; not rebuilt): it keeps every call as
 * "method [args]" in recorded() instead of sending it, and answers the getters from what it was
 * given (ids, A/B results = the given default).
 */
public final class Aiolos {
    private static final Aiolos INSTANCE = new Aiolos();
    private final List<String> recorded = Collections.synchronizedList(new ArrayList<>());
    private final String sessionId = UUID.randomUUID().toString();
    private final Map<String, String> header = new HashMap<>();
    private String oaid = "";
    private String vaid = "";
    private String aaid = "";
    private AiolosConfigBuild config;

    public static Aiolos getInstance() {
        return INSTANCE;
    }

    public List<String> recorded() {
        return recorded;
    }

    private void record(String method, Object... args) {
        recorded.add(method + " " + Arrays.deepToString(args));
    }

    public void startup(AiolosConfigBuild config) {
        this.config = config;
        header.put("AppKey", String.valueOf(config.getAppKey()));
        header.put("Channel", String.valueOf(config.getChannel()));
        record("startup", config.getAppKey(), config.getChannel());
    }

    public void onExit(IOnExitListener listener) {
        record("onExit");
        if (listener != null) listener.onExit();
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setMsaData(String oaid, String vaid, String aaid) {
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
    }

    public void setAppSetId(String id) {
        record("setAppSetId", id);
    }

    public String getOaid() {
        return oaid;
    }

    public String getVaid() {
        return vaid;
    }

    public String getAaid() {
        return aaid;
    }

    public String getCurrentSessionId() {
        return sessionId;
    }

    public long getTimeStamp() {
        return System.currentTimeMillis();
    }

    public Map<String, String> getAiolosHeader() {
        return new HashMap<>(header);
    }

    public String getABTestResult(String key, String defaultValue) {
        return defaultValue;
    }

    public String getABTestResultNew(String key, String defaultValue) {
        return defaultValue;
    }

    public boolean isABTestNeedReportNew(String key, String defaultValue) {
        return false;
    }

    public String getDeviceInitInfo() {
        return config == null ? "" : "appKey=" + config.getAppKey();
    }

    public String getOpenID() {
        return "";
    }

    public String getDeviceUserType() {
        return "";
    }

    public String getAppUserType() {
        return "";
    }

    public String getAndroidid(Context context) {
        return "";
    }

    public String getDeviceid(Context context) {
        return sessionId;
    }

    public String getMac(Context context) {
        return "";
    }

    public String getImei(Context context) {
        return "";
    }

    public String getSerial(Context context) {
        return "";
    }

    public void calculateEvent(String a0, String a1, String a2, int a3) {
        record("calculateEvent", a0, a1, a2, a3);
    }

    public void calculateEvent(String a0, String a1, int a2) {
        record("calculateEvent", a0, a1, a2);
    }

    public void calculateEvent(String a0, int a1) {
        record("calculateEvent", a0, a1);
    }

    public void endEvent(String a0) {
        record("endEvent", a0);
    }

    public void endEventAction(String a0) {
        record("endEventAction", a0);
    }

    public void endEventAction(String a0, String a1) {
        record("endEventAction", a0, a1);
    }

    public void endEventAction(String a0, String a1, String a2) {
        record("endEventAction", a0, a1, a2);
    }

    public void endEventWithKey(String a0, String a1, String a2) {
        record("endEventWithKey", a0, a1, a2);
    }

    public void endEventWithKey(String a0, String a1, String a2, String a3, String a4) {
        record("endEventWithKey", a0, a1, a2, a3, a4);
    }

    public void enterModule(String a0) {
        record("enterModule", a0);
    }

    public void exitModule(String a0) {
        record("exitModule", a0);
    }

    public void initDevice() {
        record("initDevice");
    }

    public void loginAction(long a0, String a1, int a2, long a3, long a4) {
        record("loginAction", a0, a1, a2, a3, a4);
    }

    public void onCreate() {
        record("onCreate");
    }

    public void onPause() {
        record("onPause");
    }

    public void onResume() {
        record("onResume");
    }

    public void onStart(String a0) {
        record("onStart", a0);
    }

    public void onStop(String a0) {
        record("onStop", a0);
    }

    public void recordEvent(String a0) {
        record("recordEvent", a0);
    }

    public void recordEvent(String a0, String a1) {
        record("recordEvent", a0, a1);
    }

    public void recordEvent(String a0, String a1, String a2) {
        record("recordEvent", a0, a1, a2);
    }

    public void recordEventWithKey(String a0, String a1, String a2) {
        record("recordEventWithKey", a0, a1, a2);
    }

    public void recordEventWithKey(String a0, String a1, String a2, String a3, String a4) {
        record("recordEventWithKey", a0, a1, a2, a3, a4);
    }

    public void requestABTest(String a0, String a1) {
        record("requestABTest", a0, a1);
    }

    public void requestABTestNew(String a0, String a1) {
        record("requestABTestNew", a0, a1);
    }

    public void setCS(String a0, String a1) {
        record("setCS", a0, a1);
    }

    public void setGoogleAppInstanceId(String a0) {
        record("setGoogleAppInstanceId", a0);
    }

    public void setHonorPromoteInfo(String a0, String a1, String a2, String a3) {
        record("setHonorPromoteInfo", a0, a1, a2, a3);
    }

    public void setHuaweiPromoteInfo(String a0, String a1, String a2, String a3) {
        record("setHuaweiPromoteInfo", a0, a1, a2, a3);
    }

    public void setTag(String a0, String a1) {
        record("setTag", a0, a1);
    }

    public void setTofKey(String a0, String a1) {
        record("setTofKey", a0, a1);
    }

    public void setUserTagParams(Map<String, String> a0) {
        record("setUserTagParams", a0);
    }

    public void setUserTagParams(String a0, String a1) {
        record("setUserTagParams", a0, a1);
    }

    public void startEvent(String a0) {
        record("startEvent", a0);
    }

    public void startEvent(String a0, String a1) {
        record("startEvent", a0, a1);
    }

    public void startEvent(String a0, String a1, String a2) {
        record("startEvent", a0, a1, a2);
    }

    public void startEventWithKey(String a0, String a1, String a2) {
        record("startEventWithKey", a0, a1, a2);
    }

    public void startEventWithKey(String a0, String a1, String a2, String a3, String a4) {
        record("startEventWithKey", a0, a1, a2, a3, a4);
    }

    public void startTrack(String a0, Map<String, String> a1) {
        record("startTrack", a0, a1);
    }

    public void startTrack(String a0, String a1) {
        record("startTrack", a0, a1);
    }

    public void startTrack(String a0, String a1, Map<String, String> a2) {
        record("startTrack", a0, a1, a2);
    }

    public void startTrack(String a0, String a1, String a2) {
        record("startTrack", a0, a1, a2);
    }

    public void updateUserTag(long a0, String a1, Map<String, String> a2) {
        record("updateUserTag", a0, a1, a2);
    }

    public void viewActivating(String a0) {
        record("viewActivating", a0);
    }

    public void viewActivating(String a0, String a1) {
        record("viewActivating", a0, a1);
    }
}
