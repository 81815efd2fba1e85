/*
 * Receives the baby info list from a load, with separate data-free signals for when loading
 * finishes and when nothing came back.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.BabyInfo;
import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

import java.util.List;

/**
 * 宝宝信息回调
 */
public interface BabyInfoCallback extends BaseCallback {
    void onBabyInfoList(List<BabyInfo> babyInfoList);

    void onLoadFinish();

    void onLoadEmpty();
}
