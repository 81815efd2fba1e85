/*
 * Adds to BaseCallback one method that receives the loaded list of AccountProductContract items.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;
import com.ralbetec.android.account.ordercenter.bean.AccountProductContract;

import java.util.List;

public interface ProductListCallback extends BaseCallback
{
    void onProductsLoaded( List<AccountProductContract> productList );
}
