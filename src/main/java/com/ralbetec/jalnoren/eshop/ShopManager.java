/*
 * Acts as the shop's single entry point: the static INSTANCE holds the host's ShopCallback and a
 * flag for whether the shop is on screen. getCallback hands out the host callback once setCallback
 * has stored one, otherwise a built-in default whose methods do nothing, return fixed values or
 * forward to ShopCallbackHelper with the default as first argument. The open methods go through
 * HandlerUtil.runOnUiThread, reset payment state, copy the given config into the event, config and
 * coin stores, then launch the screen with a fade. The refresh methods publish Action messages on
 * the HOME_REFRESH_ACTION RxBus channel.
 */
package com.ralbetec.jalnoren.eshop;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager;
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse;
import com.ralbetec.jalnoren.eshop.bean.EshopConfigBean;
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;
import com.ralbetec.jalnoren.eshop.bean.EshopSubItemResBean;
import com.ralbetec.jalnoren.eshop.bean.EshopUnlockBean;
import com.ralbetec.jalnoren.eshop.detail.ui.EshopDetailActivity;
import com.ralbetec.jalnoren.eshop.interfaces.CustomBusinessDefaults;
import com.ralbetec.jalnoren.eshop.interfaces.ICustomBusiness;
import com.ralbetec.jalnoren.eshop.interfaces.IErrorRes;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopErrorLayout;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopLoading;
import com.ralbetec.jalnoren.eshop.manager.CoinStore;
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository;
import com.ralbetec.jalnoren.eshop.manager.EshopPayManager;
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository;
import com.ralbetec.jalnoren.eshop.page.record.TransactionRecordsActivity;
import com.ralbetec.jalnoren.eshop.page.shop.EshopActivity;
import com.ralbetec.jalnoren.eshop.page.shop.bean.Action;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 电商管理类
 */
public class ShopManager {
  /**
   * Eagerly created singleton; the class keeps its implicit public constructor, so separate
   * instances can still be made.
   */
  public static final ShopManager INSTANCE = new ShopManager();
    /**
     * Changed only through setShopCenterState; nothing in this class updates it when shop
     * activities open or close.
     */
    private boolean isInShopCenter = false;

    /**
     * Stays null until setCallback runs; storing null later makes getCallback fall back to
     * defaultCallback again.
     */
    private ShopCallback callback = null;

    public void clearData() {
        // Checks the raw field, not getCallback, so with no host callback set nothing is cleared
        // and defaultCallback's hasCache is never consulted.
        if (callback != null) {
            // With caching the whole goods repository is reset; without it only its page data is
            // dropped and the rest of its state stays.
            if (callback.hasCache()) {
                InAppGoodsRepository.instance.reset();
            } else {
                InAppGoodsRepository.instance.pageData = null;
            }
        }
    }

    /**
     * 默认的回调接口
     * 防止回调接口是空的
     */
    private ShopCallback defaultCallback = new ShopCallback() {
        // Forwards the reason and both flags unchanged to ShopCallbackHelper.notifyStateDetail.
        @Override
        public void onCloseShop(int reason, boolean showAd, boolean showRewardAd) {
            ShopCallbackHelper.notifyStateDetail(this, reason, showAd, showRewardAd);
        }

        // Same helper as the three-flag overload, with false filled in for the reward-ad flag.
        @Override
        public void onCloseShop(int reason, boolean showAd) {
            ShopCallbackHelper.notifyStateDetail(this, reason, showAd, false);
        }

        // Deprecated string overload; the default ignores it entirely.
        @Override
        public void onCloseShop(@Nullable String message, boolean showAd) {

        }

        @Override
        public void openSubscribe(String productId) {
            // The default subscribe path hands the product id to ShopCallbackHelper.setAccount.
            ShopCallbackHelper.setAccount(this, productId);
        }

        @Override
        public void openVipCenter() {

        }


        @Override
        public List getCoinModuleList() {
            return ShopCallbackHelper.createList(this);
        }

        @Override
        public void giftDelivery() {

        }

        @Override
        public void doLogin(@NonNull Function0<Unit> onLoginSucc, @NonNull Function0<Unit> onLoginFail) {

        }

        @Override
        public void onVerify(@NonNull Function0<Unit> onVerifySucc, @NonNull Function0<Unit> onVerifyFail) {

        }

        @Override
        public void onPay(Activity activity, @Nullable EshopPayDataBean eshopPayDataBean, EshopAnalyse analyse) {

        }

        @Override
        public void onPayCallback(int errorCode, boolean success, @NonNull String errorMsg) {

        }

        @Override
        public void gameCallback(@NonNull EshopUnlockBean eshopUnlockBean) {

        }

        @Override
        public void saveCoinChange(int size) {
            ShopCallbackHelper.notifyCount(this, size);
        }

        @Override
        public void setShopDetailJsonFromLocal(String value) {
            ShopCallbackHelper.reportEvent(this, value);
        }

        @Override
        public String getShopDetailJsonFromLocal() {return ShopCallbackHelper.getConfigString(this); }

        @Override
        public void setShopPageJsonToLocal(String value) {
            ShopCallbackHelper.logMessage(this, value);
        }

        @Override
        public String getShopPageJsonFromLocal() {return ShopCallbackHelper.getCurrencyText(this);}

        // Returns null for every product id, so callers must cope with a missing price.
        @Override
        public String getPrice(String productId) {
            return null;
        }

        @Override
        public long getCurrentTime() {
            return System.currentTimeMillis();
        }

        @Override
        public void onTransactionRecord(Activity activity, boolean isFromPc) {

        }

        @Override
        public void onPrivacyPolicy(Activity activity) {

        }

        @Override
        public void onTermsOfService(Activity activity) {

        }

        @Override
        public void onUserFeedback(Activity activity) {

        }

        @Override
        public boolean showBuyAgreement() {
            // The default buy-agreement answer comes from the helper's isRefundEnabled.
            return ShopCallbackHelper.isRefundEnabled(this);
        }

        @Override
        public EshopSubItemResBean getSubscribeItemResBean() {return ShopCallbackHelper.createSubItemRes(this);}

        @Override
        public void synUserInfo(int position, String currency) {
            ShopCallbackHelper.notifyStatus(this, position, currency);
        }

        // Always false here, independent of isSubscribed, which asks ShopCallbackHelper.
        @Override
        public boolean haveSubscribe(){
            return false;
        }

        @Override
        public boolean reloadPayInfo() {
            return ShopCallbackHelper.isAvailable(this);
        }

        @Override
        public void openProtocol(String domainName, int type, int webHeight) {

        }

        // Raw Function1 parameter handed to ShopCallbackHelper.invokeCallback;
        // unregisterUnreadNumber calls ShopCallbackHelper.release with the same default instance.
        @Override
        public void registerUnreadNumber(Function1 callback) {
            ShopCallbackHelper.invokeCallback(this, callback);
        }

        @Override
        public void unregisterUnreadNumber() {
            ShopCallbackHelper.release(this);
        }

        @Override
        public void onExposure(int position, String subModuleId) {

        }

        @Override
        public boolean isSubscribed() {
            return ShopCallbackHelper.isSupported(this);
        }

        @Override
        public void getComProductInfo(List<String> list, Consumer<Map<String, String>> consumer) {

        }

        @Override
        public boolean isRewardLoad() {
            return false;
        }

        @Override
        public void preloadRewardVideo() {

        }

        @Override
        public boolean showRewordVideo(boolean isForce, boolean preLoadOnly) {
            return false;
        }

        @Override
        public void openProductPreview(String url, String title, boolean isGif) {

        }

        // Module payment is forwarded to ShopCallbackHelper.startPay together with the activity,
        // item and consumer.
        @Override
        public void updateModuleBuy(Activity activity, EshopPayDataBean item, Consumer consumer) {
            ShopCallbackHelper.startPay(this, activity, item, consumer);
        }

        @Override
        public void onRestorePurchases(Activity activity) {

        }

        @Override
        public void onRewardResult(boolean success) {

        }

        @Override
        public boolean isShowRestore() {
            return false;
        }

        @Override
        public boolean isShowContactUs() {
            return false;
        }

        @NonNull
        @Override
        public ICustomBusiness getCustomBusiness() {
            // A new anonymous instance is built on every call; refund is always shown and
            // openRefund does nothing, while the other three answers come from
            // CustomBusinessDefaults.
            return new ICustomBusiness() {
                @Override
                public void openRefund() {
                }

                @Override
                public boolean showRefund() {
                    return true;
                }

                @Override
                public boolean playEnterSound() {
                    return CustomBusinessDefaults.playEnterSound(this);
                }

                @Override
                public boolean showBottomHint() {
                    return CustomBusinessDefaults.showBottomHint(this);
                }

                @Override
                public String getDomainSuffix() {
                  return CustomBusinessDefaults.getDomainSuffix(this);
                }
            };
        }

        @Override
        public IErrorRes getNetErrorConfig() {
          return ShopCallbackHelper.getErrorRes(this);
        }

        @Override
        public boolean hasCache() {
          // Without a host callback clearData never reaches this, since it checks the raw callback
          // field.
          return false;
        }

        @Override
        public boolean needLimitMemoryUsage() {
          return false;
        }

        @Override
        public IEshopLoading bindLoadingLayout(ViewGroup layoutContainer) {
          return ShopCallbackHelper.createLoading(this, layoutContainer);
        }

        @Override
        public IEshopErrorLayout bindErrorLayout(ViewGroup layoutContainer) {
          return ShopCallbackHelper.createErrorLayout(this, layoutContainer);
        }

      @Override
      public int getDefaultRes() {
        // Whatever the helper returns, ShopManager.getDefaultRes replaces zero or negative ids
        // with a built-in drawable.
        return ShopCallbackHelper.getDefaultIconResId(this);
      }
    };

  public @NonNull ShopCallback getCallback() {
    // Never returns null: the host callback when one is set, defaultCallback otherwise.
    return callback == null ? defaultCallback : callback;
  }

  public int getDefaultRes(){
      int defaultRes = getCallback().getDefaultRes();
      // Zero or negative ids count as unset. Example: a callback returning 0 in the international
      // build yields eshop_ic_default_google; a positive id such as 2131230720 is returned
      // unchanged.
      if (defaultRes <= 0) {
        if (BBAppHelper.isInternationalApp()) {
          defaultRes = R.drawable.eshop_ic_default_google;
        } else {
          defaultRes = R.drawable.eshop_ic_default;
        }
      }
      return defaultRes;
  }

    /**
     * 是否在商城中
     *
     * @return true:在商城中， false:不在商城中
     */
    public boolean isInShopCenter() {
        // Reflects only the last setShopCenterState value; false until that is first called.
        return isInShopCenter;
    }

    /**
     * 是否是国际版
     *
     * @return true:国际版 , false:国内版
     */
    public boolean isInternationalApp() {
        // Reads BBAppHelper on each call, the same check getDefaultRes uses to pick its fallback
        // icon.
        return BBAppHelper.isInternationalApp();
    }

    /**
     * 打开商城
     *
     * @param activity 界面所在activity
     */
    public void openShopActivity(Activity activity, @Nullable EshopConfigBean eshopConfigBean) {
        // The whole sequence is handed to HandlerUtil.runOnUiThread as one Runnable, keeping the
        // resets, store updates and activity start together in this order.
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EshopLogUtil.test("ShopManager:进入首页的参数：" + JsonUtil.toJson(eshopConfigBean));
                // Payment state is reset even when the config is null.
                EshopPayManager.getInstance().reset();
                // A null config leaves the event, config and coin stores holding whatever an
                // earlier opening set, yet the activity is still started with null.
                if (eshopConfigBean != null) {
                    SharjahEventManager.get().setSharjahBean(eshopConfigBean.getSharjahConfig());
                    ConfigRepository.getInstance().setEshopConfig(eshopConfigBean);
                    // Coins are reset from the config's total and its pay-with-coin flag.
                    CoinStore.getInstance().resetCoins(eshopConfigBean.getCoinsTotalNum(), eshopConfigBean.isSupportPayWithCoin());
                }
                EshopActivity.Companion.start(activity, eshopConfigBean);
                // Called right after starting the activity so the fade applies to that transition.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

  /**
   * Same preparation as openShopActivity, but opens the detail screen and passes -1 as its third
   * argument.
   */
  public void openShopDetailActivity(Activity activity, EshopConfigBean eshopConfigBean) {
      HandlerUtil.runOnUiThread(new Runnable() {
          @Override
          public void run() {
              EshopLogUtil.test("ShopManager:进入详情页的参数：" + JsonUtil.toJson(eshopConfigBean));
              EshopPayManager.getInstance().reset();
              if (eshopConfigBean != null) {
                  SharjahEventManager.get().setSharjahBean(eshopConfigBean.getSharjahConfig());
                  ConfigRepository.getInstance().setEshopConfig(eshopConfigBean);
                  CoinStore.getInstance().resetCoins(eshopConfigBean.getCoinsTotalNum(), eshopConfigBean.isSupportPayWithCoin());
              }
              EshopDetailActivity.startDetail(activity, eshopConfigBean, -1);
              activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
          }
      });
  }

    /**
     * 打开交易记录
     *
     * @param activity 界面所在activity
     */
    public void openShopRecordsActivity(Activity activity, Map<String, List<String>> product) {
        // Unlike the open methods above, this runs directly on the calling thread.
        Intent intent = new Intent(activity, TransactionRecordsActivity.class);
        // The product map travels as a JSON string under the json extra.
        intent.putExtra("json", JsonUtil.toJson(product));
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
  /**
   * 打开交易记录
   *
   * @param activity 界面所在activity
   */
  public void openShopRecordsActivity(Activity activity, Map<String, List<String>> product, boolean isFromPc) {
    Intent intent = new Intent(activity, TransactionRecordsActivity.class);
    intent.putExtra("json", JsonUtil.toJson(product));
    // Adds isFromPc as a boolean extra; the other overload leaves it out.
    intent.putExtra("isFromPc", isFromPc);
    activity.startActivity(intent);
    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 刷新数据，重新拉取所有商品
     */
    public void refreshData() {
        // Sends the TAG_REFRESH_ALL_ITEM tag in the id slot; every refresh method here posts on
        // the same HOME_REFRESH_ACTION channel.
        RxBus.get().post("HOME_REFRESH_ACTION", new Action("KEY_REFRESH_ITEM", "TAG_REFRESH_ALL_ITEM"));
    }

    public void refreshDataWithGoodsId(String goodsId) {
      // Posts the same message shape as refreshData(String) and refreshSingleModule, carrying the
      // given id.
      RxBus.get().post("HOME_REFRESH_ACTION", new Action("KEY_REFRESH_ITEM", goodsId));
    }

    public void refreshDataWhenNetChange() {
      // Differs from refreshData() only in its action key.
      RxBus.get().post("HOME_REFRESH_ACTION", new Action("KEY_REFRESH_ITEM_WHEN_NET_CHANGE", "TAG_REFRESH_ALL_ITEM"));
    }

    public void refreshData(String goodsId) {
        RxBus.get().post("HOME_REFRESH_ACTION", new Action("KEY_REFRESH_ITEM", goodsId));
    }
    public void refreshSingleModule(String moduleId){
        RxBus.get().post("HOME_REFRESH_ACTION", new Action("KEY_REFRESH_ITEM", moduleId));
    }
    /**
     * 设置商城回调
     *
     * @param callback {@link ShopCallback}
     */
    public void setCallback(ShopCallback callback) {
        // Stored as given, with no check; later getCallback calls return it.
        this.callback = callback;
    }

    public void setShopCenterState(boolean inState) {
        isInShopCenter = inState;
    }
}
