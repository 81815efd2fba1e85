/*
 * Single-method callback for a request failure, delivered as an ErrorBean.
 */
package com.ralbetec.jalnoren.network;

import com.ralbetec.jalnoren.network.bean.ErrorBean;

public interface SubscriberCallback {
    void onError(ErrorBean errorBean);
}
