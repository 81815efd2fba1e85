/*
 * Declares save, load, update and delete operations for settings addressed by path and key.
 * Payloads are passed as JSON strings and results arrive through a RegisterCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.RegisterCallback;

public interface SettingApi {
    /**
     * 保存设置
     */
    void saveSetting(String json, String key, RegisterCallback registerCallback);

    /**
     * 拉取
     */
    void loadSetting(String path, RegisterCallback callback);

    /**
     * 修改设置
     */
    void updateSetting(String path, String key, String json, RegisterCallback callback);

    /**
     * 删除设置
     */
    void deleteSetting(String path, String key, String json, RegisterCallback callback);
}
