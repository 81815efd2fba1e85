/*
 * Declares the analytics operations of the implementation that AnalysisManager2.getAiolos hands
 * out. The groups are lifecycle calls keyed by event id, counted and keyed event records, and
 * paired start and end event calls. They also cover device and user identifiers returned as
 * strings, AB test requests and results, and common parameters, tags and counters.
 */
package com.ralbetec.jalnoren.analysis.interfaces;

import com.ralbetec.jalnoren.base.analytics.AiolosProvider;

import java.util.Map;

/**
 * 统计接口
 */
public interface AnalysisApi extends AiolosProvider {
    String getAppKey();

    String getCurrentSessionId();

    void initDevice();

    /**
     * Each lifecycle method takes the event id to report for that stage.
     */
    void onCreate(String pEventId);

    void onStop(String stop);

    void onStart(String startEventId);

    void onResume(String resumeEventId);

    void onPause(String pauseEventId);

    /**
     * Takes an ExitListener rather than an event id; ExitListener declares a single no-argument
     * onExit callback.
     */
    void onExit(ExitListener listener);

    void calculateEvent(String eventId);

    void calculateEvent(String eventId, String label);

    /**
     * The three calculateEvent overloads add a label and then a value to the same event id, all as
     * strings.
     */
    void calculateEvent(String eventId, String label, String value);

    void sendEvent(String eventId);

    /**
     * Takes the user id with an int type and two longs for a time and a duration.
     */
    void loginAction(String userId, String label, int type, long time, long duration);

    String getMac();

    void setTag(String key, String value);

    void setTofKey(String tofKey, String tofValue);

    void setUserProperty(String key, String value);

    String getABTestResult(String key, String value);

    void setCommonParams(Map<String, String> params);

    void recordEventWithKey(String pEventId, String label, String key);

    void recordEventWithKey(String pEventId, String label, String key, String value, String extra);

    void recordEventWithParams(String pEventId, String label, String key, String value);

    void recordEventWithValue(String pEventId, String label, int value);

    /**
     * 开始事件打点
     */
    void startEventWithKey(String tagId, String label, String key);

    /**
     * The five-argument forms of startEventWithKey and endEventWithKey carry a value and an extra
     * string beyond the key.
     */
    void startEventWithKey(String tagId, String label, String key, String value, String extra);

    /**
     * 结束事件打点
     */
    void endEventWithKey(String tagId, String label, String key);

    void endEventWithKey(String tagId, String label, String key, String value, String extra);

    void recordEventWithCount(String pEventId, String category, String pointId, int timeNum);

    void endEventAction(String eventId);

    void endEventAction(String eventId, String label);

    void endEventAction(String eventId, String label, String value);

    void setHuaweiPromoteInfo(String cp, String apkName, String shellChannel);

    void setHuaweiPromoteInfo(String extra, String appId, String proId, String shortVer);

    /**
     * 设置oaid
     */
    void setOaid(String oaid);

    /**
     * 存入msa 相关数据
     */
    void setMsaData(String oaid, String vaid, String aaid);

    String getSdkVersion();

    void setGoogleAppInstanceId(String googleAppInstanceId);

    void setCounter(String key, int counter);

    String getOpenID();

    String getDeviceInitInfo();

    /**
     * Returns the timestamp as a long rather than a string.
     */
    long getTimeStamp();

    void requestABTest(String key, String value);

    /**
     * The New variants take the same key and value arguments as requestABTest and getABTestResult;
     * isABTestNeedReportNew answers with a boolean.
     */
    void requestABTestNew(String key, String value);

    boolean isABTestNeedReportNew(String key, String value);

    String getABTestResultNew(String key, String value);

    String getImei();

    String getDeviceid();

    String getAndroidid();

    String getOaid();

    String getDeviceUserType();

    String getAppUserType();

    String getChannel();

    String getAppVersion();

    Map<String, String> getAiolosHeader();

    void updateUserTag(long time, String tag, Map<String, String> params);

    interface ExitListener {
        void onExit();
    }
}
