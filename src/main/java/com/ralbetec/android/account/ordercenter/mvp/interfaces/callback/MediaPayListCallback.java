/*
 * Adds to BaseCallback one method that receives the loaded list of UserMediaPayBean entries.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;
import com.ralbetec.android.account.ordercenter.bean.UserMediaPayBean;

import java.util.List;

public interface MediaPayListCallback extends BaseCallback
{
    void onMediaPayLoaded( List<UserMediaPayBean> payList );
}
