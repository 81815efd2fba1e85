package com.ralbetec.jalnoren.base.modules;

import java.util.List;

/**
 * 事件上报模块接口
 */
public interface EventModule {
    /**
     * 上报事件
     *
     * @param mode       上报模式
     * @param signBefore 事件的before-key签名
     * @param signView   事件的view-key签名
     * @param eventInfo  事件的自带参数
     * @return 是否上报成功
     */
    boolean reportVarArgs(int mode, String signBefore, List<String> signView, Object... eventInfo);

    /**
     * Takes the same keys as report, but with JSON data, and returns whether the event should be
     * reported.
     */
    boolean shouldReport(int mode, String signBefore, List<String> signView, String jsonData);

    boolean reportWithArgs(boolean isFloatEvent, int mode, String signBefore, List<String> signView, Object... eventInfo);
}
