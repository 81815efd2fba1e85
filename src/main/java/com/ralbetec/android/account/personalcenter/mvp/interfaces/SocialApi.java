/*
 * Declares account transfer, list and page loading, contact import, following, messaging,
 * reporting and blocking operations. Every method is void and reports through a ConfigCallback2.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ConfigCallback2;

public interface SocialApi {
    /**
     * Phone, email and third-party id are passed together with a game code in one call.
     */
    void transferAccount(String id, String phone, String email, String thirdId, String gameCode, ConfigCallback2 callback);


    /**
     * 加载名单
     */
    void loadBlacklist(ConfigCallback2 callback);

    /**
     * 分页加载
     */
    void loadPage(int type, ConfigCallback2 callback);

    /**
     * 导入联系人
     */
    void importContacts(String countryCode, String mobile, String frontCode, String secretName, String secretCode, ConfigCallback2 callback);

    /**
     * 举报用户
     */

    /**
     * 关注用户
     */
    void followUser(String id, ConfigCallback2 callback);

    /**
     * 加载好友
     */
    void loadFriends(ConfigCallback2 callback);

    /**
     * 发送私信
     */
    void sendMessage(int commentId, String resourceId, String content, long parentCommentId, String atUserId,
                     String platformId, ConfigCallback2 callback);

    /**
     * The caller supplies the access token and client and user ids directly.
     */
    void reportUser(String userCode, String clientid, String userid, String accessToken, ConfigCallback2 configCallback);

    /**
     * The access token is passed explicitly here as well.
     */
    void blockUser(String accountCode, String appId, String accessToken, ConfigCallback2 callback);
}
