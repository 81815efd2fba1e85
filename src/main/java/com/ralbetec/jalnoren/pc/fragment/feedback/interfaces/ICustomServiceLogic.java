/*
 * Declares the contract for a pluggable customer-service component: whether it is open, setup and
 * teardown, and syncing, reading and setting the user's unread message count.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.interfaces;

public interface ICustomServiceLogic {

    boolean isCustomServiceOpen();

    /**
     * 初始化
     */
    void init();

    /**
     * 同步客服未读消息数
     */
    void synUnreadCount();

    /**
     * 获取客服未读消息数
     */
    int getUserUnreadCount();

    /**
     * 设置客服未读消息数
     */
    void setUserUnreadCount(int unreadCount);

    /**
     * 该接口已不使用
     */
    @Deprecated
    void setIsInCustomService(boolean isInCustomService);

    /**
     * 销毁
     */
    void destroy();

}
