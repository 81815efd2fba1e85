package com.ralbetec.jalnoren.pc.fragment.feedback

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.core.ParentCenterConfigManager
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.ContactQrcodeBean
import com.ralbetec.jalnoren.pc.fragment.feedback.databinding.PcFeedbackLayoutCustomTabBinding
import com.ralbetec.jalnoren.pc.fragment.feedback.interfaces.ICustomServiceLogic
import com.ralbetec.jalnoren.pc.fragment.feedback.interfaces.IFeedbackInitCallback
import com.ralbetec.jalnoren.pc.fragment.feedback.widget.CommonProblemFragment
import com.ralbetec.jalnoren.pc.fragment.feedback.widget.CommonProblemVFragment
import com.ralbetec.jalnoren.pc.fragment.feedback.widget.OverseasProblemFragment
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.RxBus
import rx.Observable

class FeedbackUnit : BaseMenuUnit("帮助反馈") {

    class Config {

        private var iconResId: Int? = null

        fun setIconResId(iconResId: Int): Config {
            this.iconResId = iconResId
            return this
        }

        fun getIconResId(): Int? {
            return iconResId
        }
    }

    companion object {
        //反馈页面中，点击照片后的弹窗展示
        const val  SHOW_CUSTOMER_SERVICE=1
        /**
         * Return values of feedBackImgClickType; SHOW_CONTACT_INFORMATION is also the result when
         * no callback is set.
         */
        const val  SHOW_CONTACT_INFORMATION=0

        private var initCallback: IFeedbackInitCallback? = null
        private var config: Config? = null

        /**
         * 初始化
         */
        fun init(callback: IFeedbackInitCallback) {
            // Without a config, the menu icon falls back to R.drawable.pc_feedback_rb.
            init(null, callback)
        }

        /**
         * 初始化
         */
        fun init(config: Config?, callback: IFeedbackInitCallback) {
            // Config and callback must be stored before FeedbackUnit() is built, because its init
            // block reads isUseOverSeaQuestion() through initCallback. Each call builds and adds a
            // new unit.
            FeedbackUnit.config = config
            FeedbackUnit.initCallback = callback
            ParentCenterConfigManager.addFragment(FeedbackUnit())
            //配置项
            ConfigManager.addMatrixConfigKey("matrix_PC_QRCode")
            ConfigManager.addMatrixConfigKey("ParentCenter", "matrix_PC_Question_Config")
        }

    /**
     *  反馈页面中，点击照片后的弹窗展示
     */

    fun feedBackImgClickType(): Int{
        return initCallback?.feedBackImgClickType() ?:SHOW_CONTACT_INFORMATION
    }


    /**
    * 是否展示反馈界面
    * true为展示
    */

    fun isSupportContact():Boolean{
        // With no callback the contact feature counts as supported; the overseas, cancellation and
        // personalized-recommendation checks below default to false.
        return initCallback?.isSupportContact() ?: true
    }

    fun rateTheApp() {
        initCallback?.rateTheApp()
    }


        fun getCustomServiceLogic(): ICustomServiceLogic? {
            return initCallback?.getCustomServiceLogic()
        }


        fun isUseOverSeaQuestion(): Boolean {
            return initCallback?.isUseOverSeaQuestion() ?: false
        }

        fun showCustomerServicePage(activity: Activity) {
           initCallback?.showCustomerServicePage(activity)
        }
        /**
         * 是否支持注销账号
         */
        fun isSupportCancellationAccount(): Boolean {
            return initCallback?.isSupportCancellationAccount()?: false
        }

        /**
         * 是否支持个性化推荐
         */
        fun isSupportPersonalizedRecommendation(): Boolean {
            return initCallback?.isSupportPersonalizedRecommendation()?: false
        }
        /**
         * The account-cancellation and personalized-recommendation links of the help answers
         * (jalnoren://account/...) open the host's pages.
         */
        fun gotoLoginOutActivity() {
            initCallback?.gotoLoginOutActivity()
        }

        fun showPersonalizedRecommendationsPage(activity: Activity) {
            initCallback?.showPersonalizedRecommendationsPage(activity)
        }

        fun getContactQrcodeData(): MutableList<ContactQrcodeBean>?{
            return initCallback?.getContactQrcodeData()
        }
    }


    private var unreadSubscription: Observable<Int>? = null

    /**
     * The tab fragment class is fixed once, at construction. Later changes to orientation or the
     * overseas flag do not affect this unit.
     */
    init {
        val fragmentClass = if (ParentCenterConfigManager.isHorizontal()) {
            if(isUseOverSeaQuestion()){
                OverseasProblemFragment::class.java
            }else{
                CommonProblemFragment::class.java
            }
        } else {
            CommonProblemVFragment::class.java
        }
        addTabInfo(TabFragmentInfo(0, "feedback", fragmentClass))
    }

    /**
     * A title of null or 0 or less from the callback falls back to the default string for the
     * overseas or normal question set.
     */
    override fun getTitleResID(): Int {
        val title = initCallback?.getTitleResID()
        if (title != null && title > 0) {
            return title
        } else {
            return if(isUseOverSeaQuestion()){
                R.string.pc_feedback_rb_in
            }else{
                R.string.pc_feedback_rb
            }
        }
    }

    override fun getIconResID(): Int {
        return config?.getIconResId() ?: R.drawable.pc_feedback_rb
    }

    override fun getMenuID(): Int {
        return 3
    }

    /**
     * Customer service is optional, and every hook below does nothing when the callback returns no
     * logic.
     */
    override fun onMainCreate(context: Context) {
        super.onMainCreate(context)
        getCustomServiceLogic()?.let {
            it.init()
            it.synUnreadCount()
        }
    }

    override fun onClick(activity: Activity) {
        super.onClick(activity)
        getCustomServiceLogic()?.let {
            it.synUnreadCount()
        }
    }

    /**
     * The unread registration is released and cleared so a later destroy does not unregister it a
     * second time.
     */
    override fun onMainDestroy(context: Context) {
        super.onMainDestroy(context)
        getCustomServiceLogic()?.let {
            it.destroy()
        }
        unreadSubscription?.let {
            RxBus.get().unregister("PC_CUSTOMER_SERVICE_UNREAD_NUMBER", it)
        }
        unreadSubscription = null
    }

    /**
     * The custom tab with an unread badge is built only when customer service logic exists;
     * otherwise this returns null.
     */
    override fun createMainTabCustomView(): View? {
        getCustomServiceLogic()?.let {
            val binding = PcFeedbackLayoutCustomTabBinding.inflate(LayoutInflater.from(BBHelper.getContext()))
            GradientShapeBuilder.create().cornerRadii(
                20f, 23f,
                23f, 12f
            ).solidColorRes(R.color.pc_customer_service_unread_bg).applyTo(binding.unReadNumberText)

            // The badge starts from the current count, then follows bus events.
            binding.unReadNumberText.setUnReadNumber(it.getUserUnreadCount())
            // Any previous registration is released first, so calling this repeatedly leaves one
            // active listener.
            unreadSubscription?.let { item ->
                RxBus.get().unregister("PC_CUSTOMER_SERVICE_UNREAD_NUMBER", item)
            }
            unreadSubscription = RxBus.get().register("PC_CUSTOMER_SERVICE_UNREAD_NUMBER", Int::class.java).apply {
                subscribe { unreadNumber ->
                    HandlerUtil.post {
                        binding.unReadNumberText.setUnReadNumber(unreadNumber)
                    }
                }
            }
            return binding.root
        }
        return null
    }
}
