package com.ralbetec.jalnoren.baseservice.plugins.wemedia;

import java.util.Map;

/**
 * 自媒体广告点击后的动作：state 为动作（1 市场，2 安装，3 打开，4 下载，5 下载中），
 * 应用确认后执行 continueAction，否则 cancelAction。
 */
public interface IWeMediaClickCallback {
    void actionState(int state, Map<String, String> attach, Runnable continueAction, Runnable cancelAction);

    boolean filterCallback();
}
