/*
 * Declares the host hooks the subscribe module calls out to: game callbacks, image loading into an
 * ImageView, opening a video web page, and a parent verify step.
 */
package com.ralbetec.jalnoren.subscribe.api;

import android.widget.ImageView;

import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ISubscribeBusiness {
    void gameCallback(String method, String data);

    void gameCallback(String method, String data, String system);

    void loadImage(ImageView imageView, String url, int placeHolder);

    void loadImage(ImageView imageView, String url, int placeHolder, int width, int height);


    void openVideoWebView(String url);

    /**
     * The outcome is handed to a Kotlin Function1 that takes a SubscribeVerifyStatus and returns
     * Unit.
     */
    void onParentVerify(Function1<? super SubscribeVerifyStatus, Unit> callBack);
}
