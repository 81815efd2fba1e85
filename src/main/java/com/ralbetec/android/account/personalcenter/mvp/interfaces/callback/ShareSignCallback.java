/*
 * Delivers share signature app info to a listener; unlike most callbacks here it does not extend
 * BaseCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.ShareSignAppInfo;

/**
 * 分享签名回调
 */
public interface ShareSignCallback {
    void onShareSignInfo(ShareSignAppInfo shareSignInfo);
}
