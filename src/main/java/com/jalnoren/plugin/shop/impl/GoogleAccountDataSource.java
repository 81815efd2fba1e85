/*
 * Answers shop account queries from the payment helper, the account manager and the purchase
 * manager, plus module ids added at run time. One lazily built instance is shared, and its module
 * list is merged into both purchase lists it returns. The list methods catch exceptions and print
 * them, so failures yield an empty or partial list rather than an error.
 */
package com.jalnoren.plugin.shop.impl;

import com.jalnoren.bean.OwnPurchaseBean;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.managers.ModulePurchaseManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.eshop.data.account.AccountDataSource;
import com.ralbetec.jalnoren.eshop.data.account.AccountDataUtil;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 账号管理实现类
 */
public class GoogleAccountDataSource implements AccountDataSource {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance; the
     * second null check inside the lock stops two threads that both saw null from each creating
     * one.
     */
    private static volatile GoogleAccountDataSource instance = null;

    public static GoogleAccountDataSource getInstance() {
        if (instance == null) {
            synchronized (GoogleAccountDataSource.class) {
                if (instance == null) {
                    instance = new GoogleAccountDataSource();
                }
            }
        }

        return instance;
    }

    /**
     * Holds ids passed to addModule; it is copied into each result list, never handed out itself.
     */
    private final List<String> mModuleList = new ArrayList<>();

    private GoogleAccountDataSource() {
        super();
    }

    private final static String TAG = "GoogleAccountDataSourceRepository";

    @Override
    public boolean isLogin() {
        // Always true, whatever the account state.
        return true;
    }

    @Override
    public boolean isVip() {
        return BBPayHelper.isMembers();
    }

    /**
     * Counts active and expired memberships alike, so a lapsed member still reports true.
     */
    @Override
    public boolean hasPay() {
        // 判断是否开通了会员
        return AccountManager.getData().isMembers() || AccountManager.getData().isMembersOverdue();
    }

    @Override
    public void addModule(List<String> modules) {
        // A null argument makes addAll throw, which is caught and printed, leaving the list
        // unchanged.
        try {
            mModuleList.addAll(modules);
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    @Override
    public void removeModule() {
        AccountDataUtil.clearModules(this);
    }

    public void clearModules() {
        try {
            mModuleList.clear();
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    @Override
    public List<String> getPurchasedList() {
        // Starts from the added modules, then appends each purchase SKU without removing
        // duplicates; a null purchase list returns only the modules and skips the log. An
        // exception partway returns what was added so far.
        List<String> list = new ArrayList<>();
        try {
            list.addAll(mModuleList);
            List<OwnPurchaseBean> datas = ModulePurchaseManager.INSTANCE.getPurchases(true);
            if (datas == null) {
                return list;
            }
            for (OwnPurchaseBean data : datas) {
                list.add(data.getSku());
            }
            LogUtil.d(TAG, "getPurchasedList: " + JsonUtil.toJson(list));
        } catch (Exception E) {
            E.printStackTrace();
        }

        return list;
    }

    @Override
    public List<String> getPurchasedModule() {
        // Same merge as getPurchasedList, but appends each purchase's module id list, skipping
        // purchases whose list is null.
        List<String> list = new ArrayList<>();
        try {
            list.addAll(mModuleList);
            List<OwnPurchaseBean> datas = ModulePurchaseManager.INSTANCE.getModulePurchases();
            if (datas == null) {
                return list;
            }

            for (OwnPurchaseBean data : datas) {
                if (data.getModuleIDList() != null) {
                    list.addAll(data.getModuleIDList());
                }
            }
            LogUtil.d(TAG, "getPurchasedModule: " + JsonUtil.toJson(list));
        } catch (Exception E) {
            E.printStackTrace();
        }

        return list;
    }

}
