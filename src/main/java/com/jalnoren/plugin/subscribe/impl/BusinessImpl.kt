/*
 * Supplies the subscription module with host-app services: parent verification, video web pages,
 * image loading and game callbacks. Each method forwards to a host utility. onParentVerify is the
 * only one that adds logic: it turns the dialog's success and fail callbacks into
 * SubscribeVerifyStatus values for the caller's listener.
 */
package com.jalnoren.plugin.subscribe.impl

import android.widget.ImageView
import com.jalnoren.activity.CommonVideoWebViewActivity
import com.jalnoren.app.App
import com.jalnoren.managers.verify.ParentVerifyDialog
import com.jalnoren.utils.BroadcastUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.imageloader.BBImageLoader
import com.ralbetec.jalnoren.baseservice.imageloader.BBImageLoaderConfig
import com.ralbetec.jalnoren.subscribe.api.ISubscribeBusiness
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus

class BusinessImpl : ISubscribeBusiness {

    override fun onParentVerify(listener: (SubscribeVerifyStatus) -> Unit) {
        // Shows the dialog on BBHelper's current activity. The listener gets SUCCESS from the
        // success callback, and CANCEL or FAIL from the fail callback depending on the Boolean the
        // dialog passes.
        ParentVerifyDialog.newInstance()
            .setTitleKind(1)
            .setRequestCode(275)
            .setPlace("内购")
            .addSuccessListener { notifySuccess(listener, it) }
            .addFailListener { notifyCancelOrFail(listener, it) }
            .show(BBHelper.getCurrentActivity())
    }

    private fun notifySuccess(listener: (SubscribeVerifyStatus) -> Unit, isParentVerify: Boolean) {
        listener.invoke(SubscribeVerifyStatus.SUCCESS)
    }

    private fun notifyFail(listener: (SubscribeVerifyStatus) -> Unit, isParentVerify: Boolean) {
        listener.invoke(SubscribeVerifyStatus.FAIL)
    }

    /**
     * A true flag from the fail listener maps to CANCEL, and false maps to FAIL.
     */
    private fun notifyCancelOrFail(listener: (SubscribeVerifyStatus) -> Unit, isParentVerify: Boolean) {
        if (isParentVerify) listener.invoke(SubscribeVerifyStatus.CANCEL)
        else listener.invoke(SubscribeVerifyStatus.FAIL)
    }

    override fun openVideoWebView(url: String) {
        // Does nothing when no activity is current; the false flag goes as-is to
        // CommonVideoWebViewActivity.start.
        App.getActivityManager().getCurAct()?.let { CommonVideoWebViewActivity.start(it, false, url) }
    }

    override fun loadImage(img: ImageView?, url: String?, errorImage: Int) {
        BBImageLoader.loadImage(img, url, errorImage)
    }

    override fun loadImage(img: ImageView?, url: String?, placeHolderImage: Int, width: Int, height: Int) {
        // The one placeholder resource serves as both the loading placeholder and the error image,
        // and the load is sized to width by height.
        BBImageLoader.loadImage(
            img, url, BBImageLoaderConfig.Builder()
            .setErrorResId(placeHolderImage)
            .setPlaceHolderResId(placeHolderImage)
            .setSize(BBImageLoaderConfig.OverrideSize(width, height))
            .build(), null
        )
    }

    override fun gameCallback(gameId: String?, gameJson: String?) {
        BroadcastUtil.sendGameCallback(gameId, gameJson)
    }

    override fun gameCallback(gameId: String?, gameJson: String?, extra: String?) {
        BroadcastUtil.sendGameCallback(gameId, gameJson, extra)
    }
}
