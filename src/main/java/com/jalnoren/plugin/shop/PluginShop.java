/*
 * Shop plugin module that implements the ShopApi surface itself and hands the work to the shared
 * ShopManager, ShopGoodsManager and PurchaseManager singletons. After SDK init it wires up a
 * Sharjah event listener, the Google account data source, the shop callback and the image loader.
 * Both shop-opening entry points return early under Play Pass. Otherwise they clear and
 * re-register the account source, trigger a login refresh and set the callback again before
 * starting the activity. Caller-supplied ShopConfig is translated by toConfigBean into an
 * EshopConfigBean, and price and data refreshes are forwarded to the goods manager and
 * ShopManager.
 */
package com.jalnoren.plugin.shop;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.jalnoren.bean.OwnPurchaseBean;
import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.plugin.shop.impl.GoogleAccountDataSource;
import com.jalnoren.plugin.shop.impl.ImageLoaderImpl;
import com.jalnoren.plugin.shop.impl.ShopCallbackImpl;
import com.jalnoren.plugin.shop.impl.SharjahShopListener;
import com.jalnoren.plugin.shop.manager.PurchaseManager;
import com.jalnoren.plugin.shop.manager.ShopGoodsManager;
import com.jalnoren.plugin.shop.utils.ShopUtils;
import com.jalnoren.plugins.interfaces.ShopApi;
import com.jalnoren.plugins.pao.BillingClientHolder;
import com.ralbetec.jalnoren.base.manager.CrashReportManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager;
import com.ralbetec.jalnoren.eshop.bean.EshopConfigBean;
import com.ralbetec.jalnoren.eshop.bean.EshopSharjahBean;
import com.ralbetec.jalnoren.eshop.bean.GameGiftConfigBean;
import com.ralbetec.jalnoren.eshop.data.factory.AccountDataFactory;
import com.ralbetec.jalnoren.eshop.feature.ShopService;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 功能：商城组件 3.0 版
 */
public class PluginShop extends AppModule<ShopApi> implements ShopApi {

    public PluginShop(Context context) {
        super(context);
    }

    @Override
    public String desc() {
        return "矩阵商城组件3.0版";
    }

    /**
     * Returns itself, so the module object and its API implementation are the same instance.
     */
    @Override
    protected ShopApi getModuleImpl() {
        return this;
    }

    /**
     * Static entry that forwards a refresh tag to ShopManager; refreshData routes the all-items
     * tag through here.
     */
    public static void refresh(String tag) {
        ShopManager.INSTANCE.refreshData(tag);
    }

    @Override
    public String getModuleName() {
        return "Shop";
    }

    /**
     * Runs the base initialization first, then registers the listener and the account source and
     * sets the callback. It ends by building and committing the ShopService configuration with the
     * image loader.
     */
    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        ShopUtils.INSTANCE.init();
        SharjahEventManager.get().registerShajiahImp(new SharjahShopListener());
        AccountDataFactory.get().register(GoogleAccountDataSource.getInstance());
        //初始化
        ShopManager.INSTANCE.setCallback(ShopCallbackImpl.INSTANCE);
        ShopService.init()
                .setImageLoader(new ImageLoaderImpl())
                .commit();
    }

    @NotNull
    @Override
    public List<OwnPurchaseBean> alreadyPayList() {
        return ShopGoodsManager.getInstance().getOwnPurchases();
    }


    @Override
    public void openShopDetail(@NotNull Activity activity,
                               @Nullable ShopConfig config) {
        // Under Play Pass this returns without opening anything and only logs an error under the
        // PLAY_PASS tag, so the caller gets no other signal.
        if(BillingClientHolder.INSTANCE.isPlayPass()) {
            LogUtil.e("PLAY_PASS","isPlayPass，openShop不能进入，需要排查入口展示和进入逻辑进行屏蔽");
            return;
        }
        // The singleton's modules are cleared and the same instance is registered again with the
        // factory before the login refresh, so the shop reads account data from a freshly reset
        // source.
        GoogleAccountDataSource googleAccountDataSource = GoogleAccountDataSource.getInstance();
        googleAccountDataSource.clearModules();
        AccountDataFactory.get().register(googleAccountDataSource);
        AccountManager.getAccountBusiness().loginRefresh(null);
        ShopGoodsManager.getInstance().register();
        ShopManager shopManager = ShopManager.INSTANCE;
        // The callback is set again on every open, not only in afterSDKInit.
        shopManager.setCallback(ShopCallbackImpl.INSTANCE);
        shopManager.openShopDetailActivity(activity, toConfigBean(config));
    }

    @Override
    public void openShop(@NonNull Activity activity,
                         @Nullable ShopConfig config) {
        if(BillingClientHolder.INSTANCE.isPlayPass()) {
            LogUtil.e("PLAY_PASS","isPlayPass，openShop不能进入，需要排查入口展示和进入逻辑进行屏蔽");
            return;
        }
        // Same preparation as openShopDetail, with three differences. Here the login refresh runs
        // before the source reset, and the crash reporter records that the shop was entered. The
        // goods manager also registers only after the activity has been started.
        AccountManager.getAccountBusiness().loginRefresh(null);
        GoogleAccountDataSource googleAccountDataSource = GoogleAccountDataSource.getInstance();
        googleAccountDataSource.clearModules();
        AccountDataFactory.get().register(googleAccountDataSource);
        ShopManager shopManager = ShopManager.INSTANCE;
        shopManager.setCallback(ShopCallbackImpl.INSTANCE);
        CrashReportManager.getInstance().updateAppState("appState","进入矩阵商城");
        shopManager.openShopActivity(activity, toConfigBean(config));
        ShopGoodsManager.getInstance().register();
    }

    @Override
    public void vipPurchase(@NotNull String moduleId) {

    }

    /**
     * 打开已购记录页面
     */
    @Override
    public void openShopRecordsActivity() {
        // With no active network this shows the callback's network error text as a long toast and
        // does not open the page.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(ShopCallbackImpl.INSTANCE.getNetErrorText());
            return;
        }
        Activity activity = App.get().getCurrentActivity();
        // The current activity from App hosts the page; the product-module map comes from
        // PurchaseManager and the flag is passed as true.
        ShopManager.INSTANCE.openShopRecordsActivity(activity, PurchaseManager.INSTANCE.getProductModuleMap(), true);
    }
    /**
     * 获取组件最新价格数据
     */
    @Override
    public void getSkuDetail(boolean realTime, @NotNull final Function1<? super List<SkuDetailBean>, Unit> callback) {
        try {
            // Adapts the Kotlin Unit-returning callback to the Void-returning function that
            // refreshGoods takes, forwarding the list unchanged; the refresh is requested with
            // false.
            ShopGoodsManager.getInstance().refreshGoods(false, new Function1<List<SkuDetailBean>, Void>() {
                @Override
                public Void invoke(List<SkuDetailBean> skuDetailBeans) {
                    callback.invoke(skuDetailBeans);
                    return null;
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while this call runs are printed and not rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public void refreshData() {
        refresh("TAG_REFRESH_ALL_ITEM");
    }

    /**
     * A null config maps to a null bean, which is passed on as is to the ShopManager open methods.
     */
    private EshopConfigBean toConfigBean(@Nullable ShopConfig config) {
        if(config == null) {
            return null;
        }
        EshopConfigBean configBean = new EshopConfigBean();
        configBean.setGoodsId(config.getGoodsId());
        configBean.setModuleId(config.getModuleId());
        // needClear is true for every bean built here, whatever the caller's config holds.
        configBean.setNeedClear(true);
        configBean.setShowReward(config.getShowReward());
        configBean.setRewardType(config.getRewardType());
        configBean.setRewardTime(config.getRewardTime());
        configBean.setPropsTotalNum(config.getPropsTotalNum());
        configBean.setGameFreeConfig(config.getGameFreeConfig());
        // The gift config arrives as a JSON string and is parsed here into a GameGiftConfigBean.
        configBean.setGiftConfig(JsonUtil.fromJson(config.getGiftConfigJson(), GameGiftConfigBean.class));
        configBean.setGameProductExtendConfig(config.getGameProductExtendConfig());
        // Only the Sharjah source is copied over, wrapped in a new EshopSharjahBean.
        EshopSharjahBean sharjahConfig = new EshopSharjahBean();
        sharjahConfig.source = config.getSharjahSource();
        configBean.setSharjahConfig(sharjahConfig);
        return configBean;
    }
}
