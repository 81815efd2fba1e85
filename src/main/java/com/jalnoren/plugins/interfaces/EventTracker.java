package com.jalnoren.plugins.interfaces;

/**
 * 事件追踪管理器接口
 * <p>
 * 提供用户行为事件上报和查询功能：
 * 1. 事件上报
 * 2. 事件查询
 * 3. 事件清理
 */
public interface EventTracker {
    /**
     * 上报事件
     *
     * @param eventId  事件名称
     */
    void reportEvent(String eventId, String value, String step);
    /**
     * 查询事件
     *
     * @param eventId 事件名称
     */
    String queryEvent(String eventId);
    /**
     * 清除事件
     *
     * @param eventId 事件名称
     */
    void clearEvent(String eventId);
}
