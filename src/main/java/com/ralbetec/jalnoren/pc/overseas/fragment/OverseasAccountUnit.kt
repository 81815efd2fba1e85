/*
 * Registers an account menu unit with the parent-center config and forwards purchase and
 * subscription actions to a callback that is supplied once through init. Until init runs, the
 * stored callback is null, so isSupportInApp returns false and the open and restore calls do
 * nothing. The title comes from the callback when it gives a positive resource id, and from this
 * module's own string otherwise.
 */
package com.ralbetec.jalnoren.pc.overseas.fragment

import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.core.ParentCenterConfigManager
import com.ralbetec.jalnoren.pc.overseas.fragment.account.R
import com.ralbetec.jalnoren.pc.overseas.fragment.callback.AccountInitCallback
import com.ralbetec.jalnoren.pc.overseas.fragment.manager.AccountBusinessManager
import com.ralbetec.jalnoren.pc.overseas.fragment.widget.AccountFragment

class OverseasAccountUnit : BaseMenuUnit("我的账号") {

    companion object {
        private var initCallback: AccountInitCallback? = null
        /**
         * The manager is set up and the callback stored before the unit is built and added;
         * calling init again replaces the callback and passes a new unit to addFragment.
         */
        fun init(callback: AccountInitCallback) {
            AccountBusinessManager.init()
            initCallback = callback
            ParentCenterConfigManager.addFragment(OverseasAccountUnit())
        }

        /**
         * 是否支持应用内购买
         */
        fun isSupportInApp(): Boolean {
            return initCallback?.isSupportInApp() ?: false
        }

        /**
         * 应用内内购买记录页面点击
         */
        fun openShopRecordsView() {
            initCallback?.apply {
                openShopRecordsView()
            }
        }

        /**
         * 订阅管理页面点击
         */
        fun openSubsManager(mode: String?) {
            initCallback?.openSubsManager(mode)
        }

        /**
         * 订阅中心页面点击
         */
        fun openSubsView() {
            initCallback?.apply {
                openSubsView()
            }
        }

        /**
         * 恢复购买
         */
        fun restorePurchases() {
            initCallback?.apply {
                restorePurchases()
            }
        }

    }

    init {
        addTabInfo(TabFragmentInfo(0, "accountCenter", AccountFragment::class.java))
    }

    override fun getMenuID(): Int {
        return 0
    }

    override fun getTitleResID(): Int {
        val title = initCallback?.getTitleResID()
        // A null, zero or negative id falls back to the module string; for example, a callback
        // returning 0 yields R.string.pc_overseas_account_rb.
        if (title != null && title > 0) {
            return title
        }
        return R.string.pc_overseas_account_rb
    }

    override fun getIconResID(): Int {
        return R.drawable.pc_overseas_account_rb
    }
}
