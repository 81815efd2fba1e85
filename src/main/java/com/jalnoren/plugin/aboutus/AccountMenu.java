/*
 * Adds the account entry to the parent-center menu, but only when PaoSubscriptionManager has a
 * service. The entry is a single tab hosting AccountFragment, and it is disabled while billing
 * reports the account hidden.
 */
package com.jalnoren.plugin.aboutus;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeEventType;
import com.jalnoren.plugins.pao.BillingClientHolder;
import com.jalnoren.plugins.pao.PaoSubscriptionManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.pc.core.BaseMenuUnit;
import com.ralbetec.jalnoren.pc.core.ParentCenterConfigManager;

/**
 * 我的账号
 */
public class AccountMenu {

    public static void registerAccountMenu() {
        if (PaoSubscriptionManager.INSTANCE.getService() != null) {
            ParentCenterConfigManager.INSTANCE.addFragment(new AccountMenuUnit());
        }
    }

    public static class AccountMenuUnit extends BaseMenuUnit {

        /**
         * True until the first onClick, which therefore records no click event. Later clicks
         * record the same ID that AccountFragment reports as an exposure when its view is created.
         */
        private boolean skipFirstClick = true;

        public AccountMenuUnit() {
            super("我的账号");
            // One tab at index 0, tagged accountCenter, built from AccountFragment.class.
            addTabInfo(new BaseMenuUnit.TabFragmentInfo<>(
                    0,
                    "accountCenter",
                    AccountFragment.class
            ));
        }

        @Override
        public int getIconResID() {
            return R.drawable.pc_overseas_account_rb;
        }

        @Override
        public int getMenuID() {
            return 0;
        }

        @Override
        public int getTitleResID() {
            return R.string.pc_overseas_account_rb;
        }

        @Override
        public boolean isEnable() {
            return !BillingClientHolder.INSTANCE.isAccountHidden();
        }

        @Override
        public void onClick(@NonNull Activity activity) {
            super.onClick(activity);
            if (skipFirstClick) {
                skipFirstClick = false;
                return;
            }
            AnalysisManager.aiolos().recordEvent("L54CF8649_BD3C_031D_99E3_CCC27978B128", SubscribeEventType.CLICK.getDes());
        }
    }
}
