/*
 * Builds the account screen: it shows login state, VIP styling and subscription details from
 * AccountManager, and sends each tapped entry to an account dialog or an OverseasAccountUnit
 * screen, reporting an analytics event first. onCreate registers the account callback and may
 * start an auto-login. onCreateView inflates the binding and wires the clicks. onResume redraws
 * from cached data and redraws again once the receipt request returns. Every redraw goes through
 * refreshUserInfo. It picks the logged-in or logged-out layout, then either posts updateSubsInfo
 * or shows the empty state. The binding is the shared state, so every redraw needs onCreateView to
 * have run first.
 */
package com.ralbetec.jalnoren.pc.overseas.fragment.widget

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.pc.core.helper.CommonHelper
import com.ralbetec.jalnoren.pc.core.helper.LogHelper
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.utils.DataUtil
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment
import com.ralbetec.jalnoren.pc.overseas.fragment.OverseasAccountUnit
import com.ralbetec.jalnoren.pc.overseas.fragment.account.R
import com.ralbetec.jalnoren.pc.overseas.fragment.account.databinding.PcOverseasFragmentAccountBinding
import com.ralbetec.jalnoren.pc.overseas.fragment.helper.AnalyticsHelper
import com.ralbetec.jalnoren.pc.overseas.fragment.helper.OverseasAccountHelper
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils

class AccountFragment : BaseFragment<BasePresenter<*>>(), View.OnClickListener {
    companion object {
        //订阅信息两侧占据的宽度
        val SIZE_SUBS_INFO_DISABLE_SPACE = AutoLayoutUtils.getAdapterLength(190)
    }

    private lateinit var binding: PcOverseasFragmentAccountBinding

    /**
     * Kept as a field so that onDestroy removes the same instance that onCreate registered. Each
     * data change is deferred through HandlerUtil.post before the screen is redrawn.
     */
    private val accountListener = object : AccountCallback {
        override fun onChangeUserData() {
            super.onChangeUserData()
            HandlerUtil.post {
                LogHelper.i("onChangeUserData")
                this@AccountFragment.refreshUserInfo()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AccountManager.addAccountCallback(accountListener)
        //上报账号曝光事件
        AnalyticsHelper.reportAccountViewExploreEvent()

        //重新登录
        if (AccountManager.getData().isLogin) {
            // When the stored account data already counts as logged in, an automatic login is
            // started as soon as the fragment is created.
            AccountManager.getAccountBusiness().loginAuto()
        }
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        binding = PcOverseasFragmentAccountBinding.inflate(inflater)

        binding.tvLogin.setOnClickListener(this)
        binding.tvRegister.setOnClickListener(this)
        binding.tvSync.setOnClickListener(this)
        binding.layoutChangePassword.setOnClickListener(this)
        binding.layoutSignOut.setOnClickListener(this)
        binding.layoutSubsManger.setOnClickListener(this)

        // The in-app entry is hidden unless OverseasAccountUnit supports it. Its click listener is
        // attached either way.
        binding.layoutInApp.visibility = if (OverseasAccountUnit.isSupportInApp()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.layoutInApp.setOnClickListener(this)
        binding.layoutGoSubs.setOnClickListener(this)
        binding.layoutSubsInfo.setOnClickListener(this)
        binding.layoutRestorePurchases.setOnClickListener(this)

        return binding.root
    }

    override fun onDestroy() {
        // Unregisters before calling super, pairing with the registration in onCreate so the
        // callback no longer redraws this fragment after it is destroyed.
        AccountManager.removeAccountCallback(accountListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Redraws at once with whatever receipts are already held, so the screen never waits on
        // the network.
        refreshUserInfo()

        //更新订阅列表
        AccountManager.getPurchaseBusiness().getActivityReceipts(object : RequestCallback<MutableList<PurchasedBean>> {
            override fun onSuccess(activityReceipts: MutableList<PurchasedBean>?) {
                HandlerUtil.runOnUiThread { this@AccountFragment.refreshUserInfo() }
            }

            override fun onFail(errorMsg: String?) {
                HandlerUtil.runOnUiThread { this@AccountFragment.refreshUserInfo() }
            }
        })
    }

    override fun onClick(v: View?) {
        //快速点击，屏蔽掉
        if (CommonHelper.isFastClick()) {
            return
        }

        BBSoundUtil.get().playClickSound()
        if (v == binding.tvLogin) {
            onLoginClick()
        } else if (v == binding.tvRegister) {
            onRegisterClick()
        } else if (v == binding.tvSync) {
            onSyncClick()
        } else if (v == binding.layoutChangePassword) {
            onModifyPasswordClick()
        } else if (v == binding.layoutSignOut) {
            onLogoutClick()
        } else if (v == binding.layoutSubsManger) {

            AnalyticsHelper.reportAccountViewClickEvent("订阅管理")
            OverseasAccountUnit.openSubsManager(null)
        } else if (v == binding.layoutInApp) {

            AnalyticsHelper.reportAccountViewClickEvent("内购入口")
            OverseasAccountUnit.openShopRecordsView()
        } else if (v == binding.layoutSubsInfo || v == binding.layoutGoSubs) {

            AnalyticsHelper.reportAccountViewClickEvent("订阅入口")
            OverseasAccountUnit.openSubsView()
        } else if (v == binding.layoutRestorePurchases) {

            //恢复购买
            AnalyticsHelper.reportAccountViewClickEvent("恢复购买")
            OverseasAccountUnit.restorePurchases()

            // Restoring purchases always runs. Only when not logged in is an account lookup also
            // requested. None of its three outcomes is acted on in this fragment.
            if (!AccountManager.getData().isLogin) {
                //没有登录，用户点击了同步商品，就要执行同步操作
                AccountManager.getPurchaseBusiness().findAccount(null, object : CheckSyncOrderCallback {
                    override fun onBind() {

                    }

                    override fun onNotBind() {

                    }

                    override fun onError(errorBean: ErrorBean) {
                    }
                })
            }
        }
    }

    /**
     * 注册按钮点击事件
     */
    private fun onRegisterClick() {
        AnalyticsHelper.reportAccountViewClickEvent("注册按钮")

        // Returns early when the fragment has no activity. The following !! relies on the activity
        // still being attached on the next read, which holds because both reads happen in the same
        // click handling.
        activity?:return
        AccountManager.getUi().register(activity!!).show()
    }

    /**
     * 登录按钮点击事件
     */
    private fun onLoginClick() {
        AnalyticsHelper.reportAccountViewClickEvent("登录按钮")

        activity?:return
        AccountManager.getUi().login(activity!!).show()
    }

    /**
     * 同步按钮点击事件
     */
    private fun onSyncClick() {
        AnalyticsHelper.reportAccountViewClickEvent("同步按钮")

        activity?:return
        AccountManager.getUi().syncOrder(activity!!).show()
    }

    /**
     * 修改密码按钮点击事件
     */
    private fun onModifyPasswordClick() {
        AnalyticsHelper.reportAccountViewClickEvent("修改密码按钮")

        activity?:return
        AccountManager.getUi().modifyPassword(activity!!).show()
    }

    /**
     * 退出登录按钮点击事件
     */
    private fun onLogoutClick() {
        AnalyticsHelper.reportAccountViewClickEvent("退出登录按钮")

        activity?:return
        AccountManager.getUi().logout(activity!!)
                .show()
    }

    /**
     * 命中的vip收据
     */
    private val vipReceipt: PurchasedBean?
        get() {
            // Returns no receipt whenever the order is bound to another account. Then only the
            // isMembers flag can turn on the VIP look and the subscription panel.
            if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount) {
                return null
            }

            val activityReceipts = AccountManager.getPurchaseBusiness().activityReceipts
            var vipReceipt: PurchasedBean? = null
            // A null or empty receipt list yields null. Otherwise every receipt is checked and the
            // last one whose productType is 2 wins. For example, types [1, 2, 2] return the third
            // receipt.
            activityReceipts?.apply {
                if (isNotEmpty()) {
                    this.forEach {
                        if (it.productType == 2) {
                            vipReceipt = it
                        }
                    }
                }
            }
            return vipReceipt
        }

    private fun refreshUserInfo() {
        LogHelper.i("刷新用户信息")

        // Login is judged by userInfo being a UserBean, not by the isLogin flag used in onCreate
        // and onClick.
        val userInfo = AccountManager.getData().userInfo
        //vip收据
        val vipReceipt = this.vipReceipt

        //是否是会员
        val isMembers = AccountManager.getData().isMembers
        // Logged in: the email is shown through confuseMail, the logged-out menu is hidden, and
        // the sync, change-password and sign-out entries are shown before the VIP styling is
        // applied.
        if (userInfo is UserBean) {
            binding.vVip.setBackgroundResource(R.drawable.pc_overseas_icon_jalnoren_vip)
            binding.tvUserInfo.visibility = View.VISIBLE
            //显示账号
            binding.tvUserInfo.text = OverseasAccountHelper.confuseMail(userInfo.email)

            binding.layoutUnLoginMenu.visibility = View.GONE

            binding.tvSync.visibility = View.VISIBLE
            //修改密码,退出登录
            binding.layoutChangePassword.visibility = View.VISIBLE
            binding.layoutSignOut.visibility = View.VISIBLE

            //更新VIP样式
            updateVipStyle(isMembers, vipReceipt)
        } else {
            // Logged out: style 0 and the default images are set here directly, because
            // updateVipStyle runs only in the logged-in branch.
            binding.layoutAccount.setStyle(0)
            binding.vUserInfoBg.setImageResource(R.drawable.pc_overseas_userinfo_bg)
            binding.ivBabyHead.setBackgroundResource(R.drawable.pc_overseas_icon_no_login_head)

            binding.layoutVip.visibility = View.GONE
            binding.tvUserInfo.visibility = View.GONE

            //显示未登录菜单
            binding.layoutUnLoginMenu.visibility = View.VISIBLE

            //隐藏同步按钮
            binding.tvSync.visibility = View.GONE
            //隐藏修改密码,退出登录
            binding.layoutChangePassword.visibility = View.GONE
            binding.layoutSignOut.visibility = View.GONE
        }


        // Uses the same test as updateVipStyle, but it applies even when logged out. A membership
        // flag or a matching receipt alone shows the subscription panel.
        if (isMembers || vipReceipt != null) {
            binding.layoutNoItem.visibility = View.GONE
            binding.layoutSubsInfo.visibility = View.VISIBLE

            // Posting to the view defers the update until after layout, so updateSubsInfo can read
            // a measured width for layoutSubsInfo. The values are captured now, not reread later.
            binding.layoutSubsInfo.post { updateSubsInfo(isMembers, vipReceipt) }
        } else {
            showEmptyState()
        }
    }

    /**
     * 更新vip样式
     */
    private fun updateVipStyle(isMembers: Boolean, vipReceipt: PurchasedBean?) {
        // The VIP row becomes visible in both branches. Only the colours, images and style number
        // depend on membership or a receipt.
        binding.layoutVip.visibility = View.VISIBLE
        //更新VIP样式

        if (isMembers || vipReceipt != null) {
            binding.layoutAccount.setStyle(2)
            binding.vUserInfoBg.setImageResource(R.drawable.pc_overseas_userinfo_bg_vip)
            binding.ivBabyHead.setBackgroundResource(R.drawable.pc_overseas_icon_head_vip)
            binding.vVip.setBackgroundResource(R.drawable.pc_overseas_icon_jalnoren_vip)
            // Paired with the else branch: each view set in one branch is also set in the other.
            // This matters because the same views are restyled on every refresh.
            binding.tvVip.setTextColor(Color.parseColor("#FFBF4818"))
            binding.tvUserInfo.setTextColor(Color.parseColor("#FFB7701B"))

            //颜色改变两个地方，一个是修改密码，一个是退出登录
            binding.vModifyPwd.setBackgroundResource(R.drawable.pc_overseas_account_icon_modify_pwd_vip)
            binding.vModifyPwdArrow.setBackgroundResource(R.drawable.pc_overseas_arrow_brow)
            binding.vSignOutArrow.setBackgroundResource(R.drawable.pc_overseas_arrow_brow)
            var textColorId = Color.parseColor("#FFB7701B")
            binding.tvModifyPwd.setTextColor(textColorId)
            binding.tvSignOut.setTextColor(textColorId)

            binding.tvSync.setBackgroundColor(Color.parseColor("#FFF19A28"))

        } else {
            binding.layoutAccount.setStyle(0)
            binding.vUserInfoBg.setImageResource(R.drawable.pc_overseas_userinfo_bg)
            binding.ivBabyHead.setBackgroundResource(R.drawable.pc_overseas_icon_def_head)
            binding.vVip.setBackgroundResource(R.drawable.pc_overseas_icon_jalnoren_not_vip)
            binding.tvVip.setTextColor(Color.parseColor("#FF666666"))
            binding.tvUserInfo.setTextColor(Color.parseColor("#FF666666"))

            //颜色改变两个地方，一个是修改密码，一个是退出登录
            binding.vModifyPwd.setBackgroundResource(R.drawable.pc_overseas_account_icon_modify_pwd)
            binding.vModifyPwdArrow.setBackgroundResource(R.drawable.pc_overseas_arrow_gray)
            binding.vSignOutArrow.setBackgroundResource(R.drawable.pc_overseas_arrow_gray)
            var textColorId = Color.parseColor("#FF999999")
            binding.tvModifyPwd.setTextColor(textColorId)
            binding.tvSignOut.setTextColor(textColorId)

            binding.tvSync.setBackgroundColor(Color.parseColor("#FF3FBCF6"))
        }
    }

    /**
     * 更新订阅信息
     */
    private fun updateSubsInfo(isMembers: Boolean, vipReceipt: PurchasedBean?) {
        // Membership takes priority over a receipt. The text becomes the expiration label, a
        // full-width colon and the formatted vipEndTime.
        if (isMembers) {
            //格式化时间戳
            val vipTimeStr = DataUtil.getDateStr(AccountManager.getData().vipEndTime)

            //订阅信息
            val time = this.context?.getString(R.string.pc_overseas_account_expiration_date) ?: ""
            val subsInfoBuilder = SpannableStringBuilder(time + "： ")

            //自动续订
            if (vipReceipt?.isAutoRenewing == true) {
                val autoRenewStr = this.context?.getString(R.string.pc_overseas_account_auto_renewal)
                        ?: ""

                val autoRenewStrBuilder = SpannableStringBuilder(autoRenewStr)
                autoRenewStrBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FF10ADF7")), 0, autoRenewStrBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                //订阅信息可用空间
                val subsInfoEnableSpace = binding.layoutSubsInfo.width - SIZE_SUBS_INFO_DISABLE_SPACE
                //订阅内容
                val subsInfoText = subsInfoBuilder.toString() + vipTimeStr + autoRenewStrBuilder
                val subsInfoTextLength = binding.tvSubsInfo.paint.measureText(subsInfoText)

                //一行放不下时换行
                if (binding.layoutSubsInfo.width != 0 && subsInfoEnableSpace < subsInfoTextLength) {
                    subsInfoBuilder.append("\n")

                    //设置行间距为18
                    binding.tvSubsInfo.setAutoLineSpacing(18f, 1f)
                } else {
                    // The line spacing is reset explicitly because tvSubsInfo is reused across
                    // refreshes and may still hold 18 from a previous wrap.
                    binding.tvSubsInfo.setAutoLineSpacing(0f, 1f)
                }

                subsInfoBuilder.append(vipTimeStr)
                subsInfoBuilder.append(autoRenewStrBuilder)
            } else {
                subsInfoBuilder.append(vipTimeStr)
            }

            binding.tvSubsInfo.text = subsInfoBuilder

        } else if (vipReceipt != null) {

            // Without membership, the product name of the receipt is shown instead of an expiry
            // date.
            initSubsInfo(vipReceipt)

        } else {
            showEmptyState()
        }

        //订阅管理信息
        binding.layoutSubsManger.visibility = if (vipReceipt == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * 显示空数据状态
     */
    private fun showEmptyState() {
        // Shows the no-item layout and hides both subscription views. The panel and its manager
        // entry always disappear together here.
        binding.layoutNoItem.visibility = View.VISIBLE
        binding.layoutSubsManger.visibility = View.GONE
        binding.layoutSubsInfo.visibility = View.GONE
    }

    /**
     * 初始化订阅信息的内容
     */
    private fun initSubsInfo(vipReceipt: PurchasedBean) {
        //获取(活动)
        val activity = this.context?.getString(R.string.pc_overseas_account_activity)

        //重置行间距
        binding.tvSubsInfo.setAutoLineSpacing(0f, 1f)
        //先判断一下名字是否获取到了
        val productTitle = vipReceipt.name ?: ""
        // When the receipt has no name, the product details are requested by SKU. The first
        // returned entry whose SKU matches supplies the title. A null list or a failure leaves the
        // text as set below.
        if (productTitle.isEmpty()) {

            val skuList = arrayListOf(vipReceipt.sku)
            AccountManager.getPurchaseBusiness().getProductDetails(skuList, object : RequestCallback<MutableList<PurchasedBean>> {
                override fun onSuccess(shopProductDetails: MutableList<PurchasedBean>?) {
                    if (shopProductDetails == null) {
                        return
                    }

                    for (productDetails in shopProductDetails) {
                        if (productDetails.sku == vipReceipt.sku) {
                            val productTitle = productDetails.name ?: ""
                            setSubsInfoText(activity, this@AccountFragment, productTitle)
                            break
                        }
                    }
                }

                override fun onFail(errorMsg: String?) {
                }
            })
        }

        // Runs whether or not a lookup was started. Until a lookup answers, the text shows the
        // activity label with an empty title.
        setSubsInfoText(activity, this, productTitle)
    }

    /**
     * The fragment is passed in explicitly because the lookup callback calls this from inside an
     * anonymous object. The work is posted to the UI thread since that callback may arrive
     * elsewhere.
     */
    private fun setSubsInfoText(activity: String?, fragment: AccountFragment, productTitle: String) {
        HandlerUtil.runOnUiThread {
            val productTitleBuilder = SpannableStringBuilder(productTitle + activity)
            // The colour span covers everything except the last character. For example, a title
            // "Pro" plus a four-character label gives length 7, so characters 0 to 6 are coloured.
            productTitleBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FF10ADF7")), 0, productTitleBuilder.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            fragment.binding.tvSubsInfo.text = productTitleBuilder
        }
    }
}
