/*
 * Shows a loading overlay with a progress indicator and a text of one to three dots, which an
 * RxJava interval cycles every 200 ms with ticks delivered on the main thread. startCountDown
 * keeps at most one subscription and starts it only while the view is visible and not dismissed;
 * showLoading and attach both call it. hideLoading marks the view dismissed, unsubscribes and
 * hides it. Detaching only unsubscribes, so a later attach restarts the dots if the view is still
 * visible. The empty click listener consumes taps so they do not reach views underneath.
 */
package com.ralbetec.jalnoren.subscribe.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.api.ISubscribeLoadingView
import com.ralbetec.jalnoren.subscribe.databinding.LoadingBinding
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SubscribeBaseLoadingView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AutoLinearLayout(
    mContext, attrs, defStyleAttr
), ISubscribeLoadingView {
    private val binding = LoadingBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This is true from hideLoading until the next showLoading, and it blocks both startCountDown
     * and repeated hides.
     */
    private var isDismiss = false
    private var subscription: Subscription? = null
    private var index = 0

    private fun startCountDown() {
        if (visibility != VISIBLE || isDismiss || subscription != null) return
        //启动定时器刷新加载点点
        subscription =
            Observable.interval(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<Long>() {
                    override fun onNext(t: Long?) {
                        // This drops ticks that are already queued on the main thread after an
                        // unsubscribe.
                        if (null == subscription || subscription?.isUnsubscribed == true) return
                        //刷新点点
                        index %= 3
                        var loadingText = ""
                        for (i in 0..index) {
                            loadingText += "."
                        }
                        binding.tvLoadingText .text =loadingText
                        index++
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {

                    }

                })

    }

    override fun showLoading() {
        isDismiss = false
        this.visibility = VISIBLE
        startCountDown()
    }

    override fun hideLoading() {
        // A repeated hide returns here, so the unsubscribe and visibility change happen once per
        // show.
        if (isDismiss) return
        isDismiss = true
        subscription?.run {
            unsubscribe()
            subscription = null
        }
        this.visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startCountDown()
    }

    override fun onDetachedFromWindow() {
        // Visibility and isDismiss are left unchanged, so onAttachedToWindow can resume the dots.
        subscription?.unsubscribe()
        subscription = null
        super.onDetachedFromWindow()
    }

    init {
        binding.progressLoading.indeterminateTintList =
            ContextCompat.getColorStateList(context, R.color.subs_white)
        this.setOnClickListener { } //给予自身一个点击事件拦截所有点击事件。
    }
}
