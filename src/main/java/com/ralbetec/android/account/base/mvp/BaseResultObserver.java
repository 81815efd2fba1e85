/*
 * Routes each decoded API response either to onData or to onError. A response counts as data when
 * it reports success or when its code equals "__Cache__". Otherwise the payload is serialized to
 * JSON and carried in the ErrorBean with the code and result message.
 */
package com.ralbetec.android.account.base.mvp;

import android.text.TextUtils;

import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkObserver;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

import io.reactivex.annotations.NonNull;

/**
 * Rx Observer
 */

public abstract class BaseResultObserver<T> extends NetworkObserver<T> {

    @Override
    public void onNext(@NonNull DefaultApiResponse<T> t) {
        // Responses with the "__Cache__" code are passed on as data even when isSuccess is false.
        if (t.isSuccess() || "__Cache__".equals(t.getCode())) {
            onData(t);
        } else {
            if (t.getData() != null) {
                // The serialized payload becomes the ErrorBean detail; both branches below build
                // the same ErrorBean from it.
                String data = GsonUtils.toJson(t.getData());
                if (!TextUtils.isEmpty(data)) {
                    if (data.startsWith("{") || data.startsWith("[")) {
                        onError(new ErrorBean(t.getCode(), t.getResultMessage(), data));
                    } else {
                        onError(new ErrorBean(t.getCode(), t.getResultMessage(), data));
                    }
                } else {
                    // Reached only when serialization gave an empty string, so the payload's own
                    // toString is used instead.
                    onError(new ErrorBean(t.getCode(), t.getResultMessage(), t.getData().toString()));
                }
            } else {
                // Without a payload, the detail falls back to a fixed text.
                onError(new ErrorBean(t.getCode(), t.getResultMessage(), "业务错误"));
            }
        }
    }


}
