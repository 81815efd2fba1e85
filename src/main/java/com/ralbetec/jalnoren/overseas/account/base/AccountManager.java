/*
 * Static registry for the account SDK: the account module sets each part, and other code reads it
 * through the getters, which return null until it is set. Having data is what counts as the SDK
 * being enabled. Callbacks are passed to AccountCallbackManager. The fields are plain statics
 * without synchronization.
 */
package com.ralbetec.jalnoren.overseas.account.base;

import com.ralbetec.jalnoren.overseas.account.base.base.BaseAccountBusiness;
import com.ralbetec.jalnoren.overseas.account.base.base.BaseAgreementBusiness;
import com.ralbetec.jalnoren.overseas.account.base.base.BaseAnalysisBusiness;
import com.ralbetec.jalnoren.overseas.account.base.base.BaseData;
import com.ralbetec.jalnoren.overseas.account.base.base.BasePurchaseBusiness;
import com.ralbetec.jalnoren.overseas.account.base.base.BaseUI;
import com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback;
import com.ralbetec.jalnoren.overseas.account.base.manager.AccountCallbackManager;

/**
 * Entry point of the overseas account SDK: holds the parts that the account module registers
 * (data, UI, account and purchase business, analysis, agreement pages).
 */
public class AccountManager {

    /**
     * -1: not known, 1: inside the parent center, any other value: outside.
     */
    public static int parentCenterState = -1;

    private static BaseData data;
    private static BaseUI ui;
    private static BaseAccountBusiness accountBusiness;
    private static BasePurchaseBusiness purchaseBusiness;
    /**
     * The only part with a default, so getAnalysisBusiness returns a base object even if the
     * module never registers one, unless it is later set to null.
     */
    private static BaseAnalysisBusiness analysisBusiness = new BaseAnalysisBusiness();
    private static BaseAgreementBusiness agreementBusiness;

    /**
     * True once the account module has registered its data.
     */
    public static boolean isEnable() {
        // Only data is checked; the UI and business parts may still be null while this returns
        // true.
        return data != null;
    }

    public static BaseData getData() {
        return data;
    }

    /**
     * Passing null turns the SDK off as far as isEnable is concerned.
     */
    public static void setData(BaseData data) {
        AccountManager.data = data;
    }

    public static BaseUI getUi() {
        return ui;
    }

    public static void setUi(BaseUI ui) {
        AccountManager.ui = ui;
    }

    public static BaseAccountBusiness getAccountBusiness() {
        return accountBusiness;
    }

    public static void setAccountBusiness(BaseAccountBusiness accountBusiness) {
        AccountManager.accountBusiness = accountBusiness;
    }

    public static BasePurchaseBusiness getPurchaseBusiness() {
        return purchaseBusiness;
    }

    public static void setPurchaseBusiness(BasePurchaseBusiness purchaseBusiness) {
        AccountManager.purchaseBusiness = purchaseBusiness;
    }

    public static BaseAnalysisBusiness getAnalysisBusiness() {
        return analysisBusiness;
    }

    public static void setAnalysisBusiness(BaseAnalysisBusiness analysisBusiness) {
        AccountManager.analysisBusiness = analysisBusiness;
    }

    public static BaseAgreementBusiness getAgreementBusiness() {
        return agreementBusiness;
    }

    public static void setAgreementBusiness(BaseAgreementBusiness agreementBusiness) {
        AccountManager.agreementBusiness = agreementBusiness;
    }

    public static void addAccountCallback(AccountCallback callback) {
        AccountCallbackManager.addAccountCallback(callback);
    }

    public static void removeAccountCallback(AccountCallback callback) {
        AccountCallbackManager.removeAccountCallback(callback);
    }
}
