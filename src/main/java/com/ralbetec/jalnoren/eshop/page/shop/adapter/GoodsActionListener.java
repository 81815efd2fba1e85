/*
 * Callback contract between the goods list views and their host. FixGoodsAdapter hands one
 * instance to every group view it creates, and CommonGoodsView passes it on through
 * GoodsItemAdapter to each goods item view. Clicks, purchase requests and refresh requests from
 * the whole list therefore reach the same object. Besides event methods it has yes/no queries such
 * as isShowRestore, isShowContactUs and canPurchase.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter;

import android.view.View;

import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 商品数据的更新通知
 */
public interface GoodsActionListener {

    /**
     * 刷新
     */
    void onRefresh();

    /**
     * 加载更多
     */
    void onLoadMore();

    /**
     * 通用item的动作事件
     * @param pos 位置
     * @param action 动作
     * @param goods 当前数据
     * @param extraData 扩展数据
     */
    void onItemAction(int pos, @NotNull String action, @NotNull GoodsData goods, @Nullable View extraData);

    /**
     * 动态商品点击事件
     */
    void onGoodsClick(@NotNull GoodsData goods);

    /**
     * 跳转订阅购买动作
     */
    void onFootClick();

    /**
     * 恢复订阅
     */
    void onRestoreClick();

    /**
     * 是否展示恢复订阅按钮
     */
    boolean isShowRestore();

    /**
     * 联系我们
     */
    void onContactUsClick();

    /**
     * 是否展示联系我们
     */
    boolean isShowContactUs();

    /**
     * 登录状态
     */
    void onLoginRequired();

    /**
     * 统计上报
     */
    void onStatisticsReport();

    /**
     * 点击支付按钮
     */
    void onPayClick(@NotNull View view, int payType, @Nullable EshopPayDataBean payData,
                    @Nullable String activityId,
                    @Nullable GoodsData goodsData,
                    @NotNull String pageName, @NotNull String pageSource);

    /**
     * Returns an answer instead of reporting an event, so an implementation must reply
     * synchronously to its caller.
     */
    boolean canPurchase();

    /**
     * 发起支付
     */
    int startPay(@NotNull String payData,
                  @Nullable String accountTitle,
                  boolean checkLogin,
                  @Nullable EshopPayDataBean fastPayParams);
}
