/*
 * A singleton entry point for the subscription feature, driven by its host app. The host passes in
 * its implementations (business, events, pay, reward video, sound, web agreement, UI and account)
 * through chained setters that return this object. Most setters store the implementation in a
 * helper holder. setUiImpl copies UI values into the shared SubscribeConfig. build() then checks
 * the config and starts loading packages and config data. Within this object, only setUiImpl fills
 * the banner listeners that build() requires, so it must run before build() with a non-empty
 * default banner. After setup, toSubscribe opens the subscription screen, and restorePurchases
 * turns pay-provider results into dialogs.
 */
package com.ralbetec.jalnoren.subscribe.manager

import android.app.Activity
import android.content.Intent

import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.baseservice.module.IConfigManager
import com.ralbetec.jalnoren.subscribe.analysis.SubscribeAnalysis
import com.ralbetec.jalnoren.subscribe.api.ISubscribeBusiness
import com.ralbetec.jalnoren.subscribe.api.ISubscribeEvent
import com.ralbetec.jalnoren.subscribe.api.ISubscribePay
import com.ralbetec.jalnoren.subscribe.api.ISubscribeRewardVideo
import com.ralbetec.jalnoren.subscribe.api.ISubscribeSound
import com.ralbetec.jalnoren.subscribe.api.ISubscribeUi
import com.ralbetec.jalnoren.subscribe.api.ISubscribeWebAgreement
import com.ralbetec.jalnoren.subscribe.base.api.IAccountAction
import com.ralbetec.jalnoren.subscribe.base.api.IAccountStateProvider
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.base.listener.SubscribeActionListener
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareBean
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeConfig
import com.ralbetec.jalnoren.subscribe.helper.SubscribeConfig.floatOrDefault
import com.ralbetec.jalnoren.subscribe.helper.SubscribeConfig.intOrDefault
import com.ralbetec.jalnoren.subscribe.helper.SubscribeEventHolder
import com.ralbetec.jalnoren.subscribe.helper.SubscribePayHelper
import com.ralbetec.jalnoren.subscribe.helper.RewardVideoHolder
import com.ralbetec.jalnoren.subscribe.helper.SubscribeSoundHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeWebAgreementHelper
import com.ralbetec.jalnoren.subscribe.ui.activity.SubscribeActivity

object SubscribeManager {

    /**
     * Set to true by build and read only by hasInit(). Nothing here sets it back, including
     * destroy.
     */
    private var hasInit = false

    private const val TAG = "SubscribeManager"

    /**
     * Starts as NO_OP, and every setter and destroy fall back to NO_OP instead of null.
     */
    private var accountAction: IAccountAction = IAccountAction.NO_OP

    private var provider: IAccountStateProvider = IAccountStateProvider.NO_OP

    /**
     * 必须先「基本配置」，再调用【build】,否则会抛异常提示
     * */
    fun build(): SubscribeManager {
        hasInit = true
        // 校验必填项
        if (SubscribeConfig.getInstance().listeners.isEmpty()) {
            throw IllegalArgumentException("请实现ISubscribeUi@banner接口，并确保defaultBanner数组不为空")
        }

        // Refreshes the subscription packages, with both arguments null.
        SubscribeBusinessHelper.refreshSubscribePackages(null, null)

        // A one-shot callback. On the first config result, true or false alike, it requests the
        // "OverseaMembershipCenter" category and then unregisters itself, so later results don't
        // repeat the request.
        ConfigManager.getInstance().addRequestCallback(object : IConfigManager.RequestCallback {
            override fun onResult(result: Boolean) {
                ConfigManager.getInstance().requestCategoryData("OverseaMembershipCenter", null)
                ConfigManager.getInstance().removeRequestCallback(this)
            }
        })
        // Returns this so build can end a setter chain.
        return this
    }

    /**
     * Resets only the account action and provider. hasInit and the implementations stored in
     * helpers stay as they are.
     */
    fun destroy() {
        provider = IAccountStateProvider.NO_OP
        accountAction = IAccountAction.NO_OP
    }

    fun getAccountAction(): IAccountAction {
        return accountAction ?: IAccountAction.NO_OP
    }

    fun getAccountProvider(): IAccountStateProvider {
        return provider ?: IAccountStateProvider.NO_OP
    }

    fun getWelfareInfo(): SubscribeWelfareBean {
        return SubscribeBusinessHelper.buildWelfareBean()
    }

    fun hasInit(): Boolean = hasInit

    fun haveSubscribeProductCache(): Boolean = SubscribeBusinessHelper.imageCache.isNotEmpty()

    /**
     * 恢复购买
     * */
    fun restorePurchases(activity: Activity, isManual: Boolean = false, runnable: Runnable?) {
        // Does nothing when no pay provider is set. For SUCCESS, it notifies the action listener,
        // if one is set, and shows dialog 3 with an empty message. NO_CONNECTED shows dialog 5 and
        // FAIL shows dialog 4, each with the provider's message, or an empty string when that is
        // null. Any other status shows nothing, and runnable is passed along only to the dialogs.
        SubscribePayHelper.payProvider?.onRestorePurchases(isManual, activity) { status: SubscribePayStatus, msg: String? ->
            LogUtil.e("SubscribeLog", TAG, arrayOf<Any?>(status.des))
            when (status) {
                SubscribePayStatus.SUCCESS -> {
                    SubscribeBusinessHelper.actionListener?.onRestoreSuccess()
                    SubscribeConfig.showDialog(activity, "", 3, runnable)
                }

                SubscribePayStatus.NO_CONNECTED -> SubscribeConfig.showDialog(activity, msg ?: "", 5, runnable)
                SubscribePayStatus.FAIL -> SubscribeConfig.showDialog(activity, msg ?: "", 4, runnable)
                else -> {}
            }
        }
    }

    /**
     * A null action installs NO_OP, so getAccountAction never hands back null.
     */
    fun setAccountAction(action: IAccountAction?) = apply {
        accountAction = action ?: IAccountAction.NO_OP
    }

    /**
     * Same as setAccountAction: a null provider becomes NO_OP.
     */
    fun setAccountProvider(provider: IAccountStateProvider?) = apply {
        this.provider = provider ?: IAccountStateProvider.NO_OP
    }

    /**
     * 外部业务实现类
     * */
    fun setBusinessImpl(business: ISubscribeBusiness) = apply {
        // Each set*Impl setter stores its implementation in a single holder field, so a later call
        // replaces the earlier one.
        SubscribeBusinessHelper.businessApi = business
    }

    /**
     * 外部埋点实现类
     * */
    fun setEventImpl(event: ISubscribeEvent) = apply {
        SubscribeEventHolder.event = event
    }

    /**
     * 支付sdk实现类
     * */
    fun setPayImpl(pay: ISubscribePay) = apply {
        SubscribePayHelper.payProvider = pay
    }

    /**
     * 激励视频实现类
     * */
    fun setRewardVideoImpl(rewardVideo: ISubscribeRewardVideo) = apply {
        RewardVideoHolder.rewardVideo = rewardVideo
    }

    /**
     * 声音资源实现类
     * */
    fun setSoundImpl(sound: ISubscribeSound) = apply {
        SubscribeSoundHelper.sound = sound
    }

    fun setSubscribeActionListener(subscribeActionListener: SubscribeActionListener) = apply {
        SubscribeBusinessHelper.actionListener = subscribeActionListener
    }

    /**
     * 外部UI实现类
     * */
    fun setUiImpl(ui: ISubscribeUi) = apply {
        // Copies UI values into the shared SubscribeConfig instance. Each section is applied only
        // when its getter returns non-null, so a null section keeps whatever values were set
        // before.
        with(SubscribeConfig.getInstance()) {
            this.ui = ui
            themeColor = intOrDefault(ui.background())
            // 产品区域
            ui.product()?.let {
                styleId = intOrDefault(it.productBgSelect)
                layoutId = intOrDefault(it.productBgUnSelect)
                gravity = intOrDefault(it.productBgOnlyOne)
                colorHex = it.productLoadingColor
            }
            // 运营位
            ui.banner()?.let {
                // Clearing first means repeated calls replace the banners rather than append to
                // them. A null defaultBanner leaves the list empty, which makes build throw.
                listeners.clear()
                listeners.addAll(it.defaultBanner ?: arrayListOf())

                portraitWidth = floatOrDefault(it.normalWidth)
                landscapeWidth = floatOrDefault(it.fullScreenWidth)
                // The five frame-based values change only when the banner has a frame.
                it.frame?.let { f ->
                    portraitHeight = floatOrDefault(f.contentNormalWidth)
                    landscapeHeight = floatOrDefault(f.contentFullScreenWidth)
                    textSize = floatOrDefault(f.verticalSpacing)
                    titleHeight = floatOrDefault(f.horizontalSpacing)
                    requestCode = intOrDefault(f.frameIcon)
                }
            }
            // 会员福利
            ui.welfare()?.let {
                maxLines = intOrDefault(it.welfareBg)
                it.welfareTextStrokeColor
                minLines = intOrDefault(it.welfareIconFirst)
                iconRes = intOrDefault(it.welfareIconSecond)
                iconSize = intOrDefault(it.welfareIconThird)
            }
            // 确认授权按钮
            ui.payBtn()?.let {
                paddingTop = intOrDefault(it.buttonBg)
                paddingBottom = intOrDefault(it.buttonBgHigher)
            }
            // 主题色
            ui.theme()?.let {
                // Theme values are assigned as they come, with no intOrDefault conversion, unlike
                // the other sections.
                cancelText = it.backgroundColor
                agreeText = it.titleColor
                hintText = it.titleStrokeColor
                textColorHex = it.contentTextColor
                subtitle = it.renewalBgColor
                confirmText = it.iconColor
                title = it.nextIconColor
            }
            // 已经订阅
            ui.subscribed()?.let {
                strokeWidth = intOrDefault(it.buttonBg)
                cornerRadius = intOrDefault(it.buttonBgHigher)
            }
        }
    }

    /**
     * 协议/条款弹窗接口实现类
     * */
    fun setWebAgreementImpl(webAgreement: ISubscribeWebAgreement) = apply {
        SubscribeWebAgreementHelper.webAgreement = webAgreement
    }

    /**
     * 跳转订阅页
     *
     * @param callbackMethod 订阅成功时回调的方法名
     * @param bannerPaths 运营位集合
     * @param isShowReward 是否显示激励视频
     * */
    fun toSubscribe(
        activity: Activity,
        bean: SubscribeSourceRouteBean,
        callbackMethod: String? = null,
        bannerPaths: ArrayList<String>? = null,
        isShowReward: Boolean? = false
    ) {
        // The shared map is cleared first, so only this bean's route parameters remain in it.
        SubscribeAnalysis.commonParams.clear()
        SubscribeAnalysis.putRouteParams(SubscribeAnalysis.commonParams, bean)
        // Starts a restore with isManual set to true, but doesn't wait for it before opening the
        // page. Only a SUCCESS result sets initialized; other results are ignored, and nothing
        // runs without a pay provider.
        SubscribePayHelper.payProvider?.onRestorePurchases(true, activity) { status: SubscribePayStatus, _: String? ->
            if (status == SubscribePayStatus.SUCCESS) {
                SubscribeBusinessHelper.initialized = true
            }
        }
        // The callback method and banner paths are added only when non-null. The reward flag is
        // always added, with null treated as false.
        activity.startActivity(Intent(activity, SubscribeActivity::class.java).apply {
            callbackMethod?.let { putExtra("intent_callback_method", it) }
            bannerPaths?.let { putStringArrayListExtra("intent_banner_paths", it) }
            putExtra("intent_is_show_reward", isShowReward ?: false)
        })
    }
}
