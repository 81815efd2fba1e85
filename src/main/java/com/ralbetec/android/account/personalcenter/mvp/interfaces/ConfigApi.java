/*
 * Declares avatar upload and config fetching. Each method returns void, so results reach the
 * caller only through the callback argument.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ConfigCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.StaticCallback;

public interface ConfigApi {
    /**
     * 头像上传
     */
    void uploadAvatar(long type, String img, StaticCallback callback);

    /**
     * 拉取配置表
     */
    void fetchConfig(ConfigCallback callback);
}
