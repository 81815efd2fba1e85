package com.ralbetec.jalnoren.eshop.page.shop.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData
import com.ralbetec.jalnoren.eshop.databinding.FootViewBinding
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.eshop.utils.UIUtils
import com.ralbetec.jalnoren.eshop.view.widget.UnreadNumberTextView
import com.superdo.magina.autolayout.AutoLayout

/**
 * Footer of the shop list. It never counts as a valid goods group, and setData ignores its data.
 */
class FootView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseGoodsGroupView(context, attrs, defStyleAttr), View.OnClickListener {
    private val binding = FootViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val listBox = binding.listBox
    private val refreshButton = binding.refreshButton
    private val feedbackButton = binding.feedbackButton
    private val transactionRecordItem = binding.itemTransactionRecord
    private val privacyPolicyItem = binding.itemPrivacyPolicy
    private val termsOfServiceItem = binding.itemTermsOfService
    private val unreadNumberView = findViewById<UnreadNumberTextView>(R.id.unread_number)
    private var action: GoodsActionListener? = null

    init {
        UIUtils.setButtonAni(refreshButton)
        UIUtils.setButtonAni(feedbackButton)
        refreshButton.setOnClickListener(this)
        feedbackButton.setOnClickListener(this)
        transactionRecordItem.setOnClickListener(this)
        privacyPolicyItem.setOnClickListener(this)
        termsOfServiceItem.setOnClickListener(this)
        binding.itemTermsOfRefund.setOnClickListener(this)

        //1.vip商品开关  2.用户是否购买过通行证
        val vipConfigBean = ConfigRepository.getInstance().indexVipConfig
        // The bottom holder shows only when isShow is exactly 1 and the user has a subscription.
        // Any other isShow value hides it.
        if (vipConfigBean.isShow == 1 && ShopManager.INSTANCE.callback.haveSubscribe()) {
            binding.bottomHolder.visibility = View.VISIBLE
        } else {
            binding.bottomHolder.visibility = View.GONE
        }
        clipChildren = false
        clipToPadding = false
    }

    @SuppressLint("SetTextI18n")
    constructor(context: Context, action: GoodsActionListener) : this(context) {
        this.action = action
        binding.termsOfService.text = resources.getString(R.string.eshop_terms_of_service)
        // The label is padded with a space on each side. The contact-us text below keeps the same
        // padding.
        binding.userFeedback.text = " ${resources.getString(R.string.eshop_user_feedback)} "
        binding.userFeedbackIcon.setImageResource(R.drawable.eshop_icon_user_feedback)
        refreshButton.visibility = View.GONE
        //国内版底部布局
        if (!ShopManager.INSTANCE.isInternationalApp()) {
            binding.termsOfService.text = resources.getString(R.string.eshop_pay_policy)
            //是否隐藏《支付协议》
            if (!ShopManager.INSTANCE.callback.showBuyAgreement()) {
                binding.itemTermsOfService.visibility = View.GONE
                binding.viewLineLast.visibility = View.GONE
            }
            if (action.isShowContactUs) {
                //显示联系客服
                binding.userFeedback.text = " ${resources.getString(R.string.eshop_contact_us)} "
                binding.userFeedbackIcon.setImageResource(R.drawable.eshop_icon_contact_us)
            }
            if (action.isShowRestore) {
                refreshButton.visibility = View.VISIBLE
            }
        }

        //处理退款功能
        if (ShopManager.INSTANCE.callback.customBusiness.showRefund()) {
            binding.tvBottomHint.visibility = View.VISIBLE
            binding.itemTermsOfRefund.visibility = View.VISIBLE
            binding.viewLineRefund.visibility = View.VISIBLE
        } else {
            binding.tvBottomHint.visibility = View.GONE
            binding.itemTermsOfRefund.visibility = View.GONE
            binding.viewLineRefund.visibility = View.GONE
        }
        //处理显示底部提示
        if (ShopManager.INSTANCE.callback.customBusiness.showBottomHint()) {
            binding.tvBottomHint.visibility = View.VISIBLE
        } else {
            binding.tvBottomHint.visibility = View.GONE
        }

        clipChildren = false
        clipToPadding = false
    }

    fun postUnreadNumber(number: Int) {
        // post queues the update on the view's UI thread, so the badge changes on the main thread
        // whatever thread calls this.
        post {
            applyUnreadNumber(this, number)
        }
    }

    override fun isGroupValid(): Boolean {
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach and unregistered on detach, so callbacks only arrive while the view
        // is in a window.
        ShopManager.INSTANCE.callback.registerUnreadNumber {
            onUnreadNumberChanged(this@FootView, it)
        }
    }

    override fun onClick(view: View) {
        if (action != null) {
            val id = view.id
            if (id == R.id.refresh_button) {
                //恢复购买
                action?.onContactUsClick()
            } else if (id == R.id.feedback_button) {
                //用户反馈 / 联系客服
                action?.onRestoreClick()
            } else if (id == R.id.item_transaction_record) {
                //交易记录
                action?.onStatisticsReport()
            } else if (id == R.id.item_privacy_policy) {
                //隐私条约
                action?.onRefresh()
            } else if(id == R.id.item_terms_of_service) {
                //服务条约
                action?.onLoadMore()
            } else if(id == R.id.item_terms_of_refund) {
                //退款
                ShopManager.INSTANCE.callback.customBusiness.openRefund()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ShopManager.INSTANCE.callback.unregisterUnreadNumber()
    }

    override fun setData(data: GoodsGroupData) {}
    companion object{
        private fun onUnreadNumberChanged(view:FootView, number:Int) {
            view.postUnreadNumber(number)
        }
        /**
         * Updates the badge count and shifts the badge up and toward the right edge. With scale 1
         * and a 10 px one-character text, leftMargin = -(20 + 10) = -30 and topMargin = -14.
         * Multi-character text gets no extra 20 offset. leftMargin is passed as the right margin.
         */
        private fun applyUnreadNumber(view: FootView, number:Int){
            try {
                view.unreadNumberView.setUnreadNumber(number)
                // Margins are recomputed only while the badge is not GONE after the update.
                if (view.unreadNumberView.visibility != View.GONE) {
                    val text: String = view.unreadNumberView.text.toString()
                    val textWidth: Int =
                        UIUtils.calculateTextWidth(text, view.unreadNumberView.textSize + 1).toInt()
                    val leftMarginOffset: Float = (if (text.length > 1) 0 else 20) * AutoLayout.getScale()
                    val leftMargin = -(leftMarginOffset + textWidth).toInt()
                    val topMargin = -(14 * AutoLayout.getScale()).toInt()
                    val layoutParams = view.unreadNumberView.layoutParams
                    (layoutParams as RelativeLayout.LayoutParams).setMargins(0, topMargin, leftMargin, 0)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
