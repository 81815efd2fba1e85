/*
 * Sends an event description to one of two analytics managers, each paired with its own fixed
 * event id. Both methods are static and keep no state of their own.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.analysis;

import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * 统计工具
 */
public class AnalysisRecorder {

    /**
     *  Aiolos统计事件ID
     */
    public static final String aiolosEventId = "f76f4860-dd8b-499c-a776-07d044efc72b";


    /**
     *  BaseLib统计工具ID
     */
    public static final String analysisEventId = "K3FC474A5_B80C_47D0_BB1B_82A24CF28F6D";


    /**
     * Aiolos埋点统计
     * @param event 事件描述
     */
    public static void recordAiolosEvent(String event){
        // Goes through the manager's singleton instance and passes the description as given.
        AiolosAnalysisManager.getInstance().recordEvent(aiolosEventId, event);
    }

    /**
     * BaseLib埋点
     * @param event 事件描述
     */
    public static void recordBaseEvent(String event){
        // The base manager is called statically instead of through an instance.
        AnalysisManager.recordEvent(analysisEventId, event);
    }
}
