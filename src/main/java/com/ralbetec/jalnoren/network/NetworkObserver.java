/*
 * Turns a stream of DefaultApiResponse<T> into callbacks. A successful response goes to onData. A
 * failed business response, and each thrown error, becomes an ErrorBean passed to the ErrorBean
 * overload of onError, and onAfter marks the end. Errors are coded by type: "1000" for socket
 * timeouts, refused connections and unknown hosts, "1002" for NullDataException, and "1001" for
 * the rest. For "1001", the HTTP error body or handleErrorMsg's text is the message. A
 * CompositeException is unwrapped to its first inner exception, and subclasses supply onData and
 * onAfter and may override handleErrorMsg.
 */
package com.ralbetec.jalnoren.network;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.ralbetec.jalnoren.network.bean.ErrorBean;
import com.ralbetec.jalnoren.network.exception.NullDataException;

import io.reactivex.annotations.NonNull;
import io.reactivex.exceptions.CompositeException;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 网络请求基类
 * T：返回的数据实体类型
 **/

public abstract class NetworkObserver<T> extends BaseAPIObserver<DefaultApiResponse<T>> implements SubscriberCallback {

    public abstract void onData(DefaultApiResponse<T> response);

    public abstract void onAfter();

    @Override
    public void onComplete() {
        onAfter();
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // The type-based summary from buildErrorMessage becomes the ErrorBean's third field in
        // every branch below.
        String msg = buildErrorMessage(throwable);
        ErrorBean errorBean;
        if (throwable instanceof SocketTimeoutException) {
            errorBean = new ErrorBean("1000", "网络未连接，请检查网络设置", msg);
        } else if (throwable instanceof ConnectException) {
            errorBean = new ErrorBean("1000", "网络未连接，请检查网络设置", msg);
        } else if (throwable instanceof UnknownHostException) {
            errorBean = new ErrorBean("1000", "网络未连接，请检查网络设置", msg);
        } else if (throwable instanceof CompositeException && ((CompositeException) throwable).getExceptions().size() > 0) {
            // The recursive call does the whole job for the first inner exception, including
            // onAfter, so returning here keeps onAfter from running a second time.
            onError(((CompositeException) throwable).getExceptions().get(0));
            return;
        } else if (throwable instanceof NullDataException) {
            errorBean = new ErrorBean("1002", "data is null", msg);
        } else {
            // For an HttpException this is the raw error body text; otherwise it is
            // handleErrorMsg's result, by default the throwable's own message.
            String errorResult = extractErrorBody(throwable);
            errorBean = new ErrorBean("1001", errorResult, msg);
        }
        onError(errorBean);
        onAfter();
    }

    private String extractErrorBody(Throwable throwable) {
        try {
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                ResponseBody responseBody = httpException.response().errorBody();
                return responseBody != null ? responseBody.string() : null;
            }
            return handleErrorMsg(throwable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected String handleErrorMsg(Throwable throwable) {
        return throwable.getMessage();
    }

    @Override
    public void onNext(@NonNull DefaultApiResponse<T> apiResponse) {
        // A response that fails isSuccess never reaches onData; its own code and result message
        // fill the ErrorBean.
        if (apiResponse.isSuccess()) {
            onData(apiResponse);
        } else {
            onError(new ErrorBean(apiResponse.getCode(), apiResponse.getResultMessage(), "业务错误"));
        }
    }

    private String buildErrorMessage(Throwable el) {
        // Starts from the throwable's message, or a fixed fallback when that is null or empty,
        // then replaces it by type, and the first matching branch wins. For example,
        // ConnectException is a SocketException, so it is tested earlier to get its own text.
        String errorMessage = TextUtils.isEmpty(el.getMessage()) ? "未知错误" : el.getMessage();
        if (el instanceof UnknownHostException) {
            errorMessage = "网络错误（包括无网络）";
        } else if (el instanceof HttpException) {
            errorMessage = "请求失败（包括链接不存在）";
        } else if (el instanceof MalformedJsonException || el instanceof JsonParseException
                || el instanceof JSONException) {
            errorMessage = "解析错误";
        } else if (el instanceof ConnectException) {
            errorMessage = "连接失败";
        } else if (el instanceof TimeoutException) {
            errorMessage = "请求超时";
        } else if (el instanceof SocketTimeoutException) {
            errorMessage = "连接超时";
        } else if (el instanceof SocketException) {
            errorMessage = "连接断开";
        } else if (el instanceof EOFException) {
            errorMessage = "解析异常";
        } else if (el instanceof SSLException) {
            errorMessage = "证书错误";
        }
        // RxJava uses this exact text when a map function returns null, so that case gets the
        // no-data text instead.
        if ("The mapper function returned a null value.".equals(errorMessage)) {
            errorMessage = "无数据";
        }
        return errorMessage;
    }

}
