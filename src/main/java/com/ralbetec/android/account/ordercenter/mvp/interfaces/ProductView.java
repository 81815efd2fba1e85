/*
 * Declares product loading for the account store, returning results through callbacks rather than
 * as values.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ActionCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.GoogleSyncOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.PayOptionCallback;

import java.util.List;

public interface ProductView
{
    void loadAccountProducts( List<String> baiduParams, List<String> productTypes, List<String> contentTypes, ActionCallback callback );

    /**
     * Takes the same arguments as loadPayOptions, a SKU id list and a currency, but reports
     * through GoogleSyncOrderCallback instead of PayOptionCallback.
     */
    void loadProductDetails( List<String> skuIds, String currency, GoogleSyncOrderCallback callback );

    void loadPayOptions( List<String> skuIds, String currency, PayOptionCallback callback );
}
