/*
 * Eagerly created singleton that implements AnalysisModule as one entry point for analytics. Each
 * string-based event method prints a bordered log line with the method name and its arguments. It
 * then passes the same arguments unchanged to the CoreAnalysis singleton, so both steps run on the
 * caller's thread. The getters hand out the singletons of the backend managers. getSharjah picks
 * the synchronous or asynchronous recorder from AnalysisFacade each time it is called.
 */
package com.ralbetec.jalnoren.analysis.core;

import com.ralbetec.jalnoren.analysis.AnalysisFacade;
import com.ralbetec.jalnoren.analysis.interfaces.AnalysisApi;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.FallbackAnalysisProxy;
import com.ralbetec.jalnoren.analysis.proxy.SharjahAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.SharjahAsyncAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager;
import com.ralbetec.jalnoren.base.analytics.AnalyticsEvent;
import com.ralbetec.jalnoren.base.analytics.Analytics2;
import com.ralbetec.jalnoren.base.analytics.EventSink;
import com.ralbetec.jalnoren.base.interfaces.EventRecorder;
import com.ralbetec.jalnoren.base.modules.AnalysisModule;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

public class AnalysisManager2 implements AnalysisModule {
    /**
     * Initialized when the class loads, so getInstance never returns null and needs no locking.
     */
    private static AnalysisManager2 instance = new AnalysisManager2();

    public static AnalysisManager2 getInstance() {
        return instance;
    }

    @Override
    public void recordEvent(String eventId) {
        // Logging comes first, so the call still shows in the log if CoreAnalysis throws.
        LogUtil.printBorder().print("AnalysisManager", "recordEvent", eventId);
        CoreAnalysis.getInstance().recordEvent(eventId);
    }

    @Override
    public void recordEvent(String eventId, String label) {
        LogUtil.printBorder().print("AnalysisManager", "recordEvent", eventId, label);
        CoreAnalysis.getInstance().recordEvent(eventId, label);
    }

    @Override
    public void recordEvent(String eventId, String label, String count) {
        LogUtil.printBorder().print("AnalysisManager", "recordEvent", eventId, label, count);
        CoreAnalysis.getInstance().recordEvent(eventId, label, count);
    }

    @Override
    public void saveEventTag(String eventId, String label) {
        LogUtil.printBorder().print("AnalysisManager", "saveEventTag", eventId, label);
        CoreAnalysis.getInstance().saveEventTag(eventId, label);
    }

    @Override
    public void saveEvent(String eventId, String label, String key) {
        LogUtil.printBorder().print("AnalysisManager", "saveEvent", eventId, label, key);
        CoreAnalysis.getInstance().saveEvent(eventId, label, key);
    }

    @Override
    public void saveEventMsg(String eventId, String msg) {
        LogUtil.printBorder().print("AnalysisManager", "saveEventMsg", eventId, msg);
        CoreAnalysis.getInstance().saveEventMsg(eventId, msg);
    }

    @Override
    public AnalysisApi getAiolos() {
        return AiolosAnalysisManager.getInstance();
    }

    @Override
    public EventSink getUmeng() {
        return UmengAnalysisManager.getInstance();
    }


    @Override
    public void setKeyValue(String key, String value) {
        // Unlike the event methods, this does not go to CoreAnalysis: the pair goes to Analytics2
        // together with this module.
        Analytics2.setKeyValue(this,key,value);
    }

    @Override
    public EventRecorder getSharjah() {
        // The flag is read on every call rather than cached, so a change through AnalysisFacade
        // affects the next caller; a reference already handed out keeps its type.
        if (AnalysisFacade.isAsyncEnabled()){
            return SharjahAsyncAnalysisManager.getInstance();
        }
        return SharjahAnalysisManager.getInstance();
    }

    @Override
    public EventRecorder getSharjahAsync() {
        // Returns the asynchronous recorder whatever the AnalysisFacade flag says.
        return SharjahAsyncAnalysisManager.getInstance();
    }

    @Override
    public EventSink getFirebase() {
        // Firebase requests are served by FallbackAnalysisProxy, not by FirebaseAnalysisManager.
        return FallbackAnalysisProxy.getInstance();
    }

    @Override
    public void recordEvent(AnalyticsEvent event) {

    }
}
