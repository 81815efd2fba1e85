package com.jalnoren.plugins.interfaces;

/**
 * 用户会话管理器接口
 * <p>
 * 提供用户会话相关功能，包括：
 * 1. 会话保存和更新
 * 2. 用户ID和用户名获取
 * 3. 会话清理
 */
public interface UserSession {

    void saveSession(String userId, String userName, String sessionToken);

    String getUserId();

    String getUserName();

    void clearSession();
}
