package com.ralbetec.jalnoren.eshop.data.inapp;

import com.ralbetec.jalnoren.eshop.bean.InAppProductBean;

import kotlin.jvm.functions.Function1;

/**
 * Source of the shop's goods list; fun gets null when the goods could not be loaded.
 */
public interface InAppDataSource {
    void getInAppGoods(Function1<InAppProductBean, Void> fun, boolean force);
}
