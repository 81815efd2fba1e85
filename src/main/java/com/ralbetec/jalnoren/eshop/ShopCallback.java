/*
 * Declares what a host app supplies to the shop: closing and navigation hooks, login, verification
 * and payment callbacks, local storage of page JSON, price and subscription queries, reward-video
 * control and views for loading and error states. ShopManager keeps one implementation set by the
 * host and otherwise falls back to its built-in default, so every method here needs an answer even
 * when the host has nothing to do.
 */
package com.ralbetec.jalnoren.eshop;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse;
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;
import com.ralbetec.jalnoren.eshop.bean.EshopSubItemResBean;
import com.ralbetec.jalnoren.eshop.bean.EshopUnlockBean;
import com.ralbetec.jalnoren.eshop.interfaces.ICustomBusiness;
import com.ralbetec.jalnoren.eshop.interfaces.IErrorRes;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopErrorLayout;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopLoading;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

/**
 * 外部通过实现这个接口，来和电商交互
 */
public interface ShopCallback {
  int PAY_STATE_AD = 6;

  int FROM_HOME = 0;//首页入口
  int FROM_DETAIL = 1;//详情页入口

  int PROTOCOL_TYPE_BOTTOM = 0;
  int PROTOCOL_TYPE_TOP_BANNER = 1;

  int REFRESH_TYPE_IN = 0;
  int REFRESH_TYPE_FINISH = 1;

  /**
   * 关闭商城
   * @param reason 关闭原因
   * @param isBuySuccess 是否购买成功
   */
  void onCloseShop(@CloseReason int reason, boolean isBuySuccess, boolean showRewardAd);

  /**
   * The built-in default forwards this to the same helper as the three-argument form, with false
   * for the reward-ad flag.
   */
  void onCloseShop(@CloseReason int reason, boolean isBuySuccess);

  /**
   * 关闭商城
   * @param isBuySuccess 是否购买成功
   */
  @Deprecated
  void onCloseShop(@Nullable String message, boolean isBuySuccess);


  /**
   * 打开订阅
   */
  void openSubscribe(String goodsId);


  /**
   * VIP中心
   */
  void openVipCenter();

  /**
   * 获取绑定的商品的数组
   */
  List<String> getCoinModuleList();

  @interface DeviceType {
  }

  /**
   * Close-reason codes for the annotated onCloseShop parameter; -1 marks an unknown reason and the
   * rest run from 0 to 5.
   */
  @interface CloseReason{
    int REASON_UNKNOWN = -1;
    int REASON_BACK = 0;
    int REASON_PAY_SUCCESS = 1;
    int REASON_PAY_FAILED = 2;
    int REASON_TIMEOUT = 3;
    int REASON_CLOSE_BUTTON = 4;
    int REASON_OTHER = 5;
  }

  void giftDelivery();

  void doLogin(@NotNull Function0<Unit> onLoginSucc, @NotNull Function0<Unit> onLoginFail);

  void onVerify(@NotNull Function0<Unit> onVerifySucc, @NotNull Function0<Unit> onVerifyFail);

  void onPay(Activity activity, @Nullable EshopPayDataBean eshopPayDataBean, EshopAnalyse analyse);

  void onPayCallback(int errorCode, boolean success, @NotNull String errorMsg);

  void gameCallback(@NotNull EshopUnlockBean eshopUnlockBean);

  void saveCoinChange(int size);

  void setShopDetailJsonFromLocal(@NotNull String value);

  String getShopDetailJsonFromLocal();

  void setShopPageJsonToLocal(String value);

  String getShopPageJsonFromLocal();

  String getPrice(String productId);

  /**
   * The built-in default returns System.currentTimeMillis, so the shop's default time base is
   * epoch milliseconds.
   */
  long getCurrentTime();

  void onTransactionRecord(Activity activity, boolean isFromPc);

  void onPrivacyPolicy(Activity activity);

  void onTermsOfService(Activity activity);

  void onUserFeedback(Activity activity);

  boolean showBuyAgreement();

  EshopSubItemResBean getSubscribeItemResBean();

  void synUserInfo(int position, @Nullable String currency);

  boolean haveSubscribe();

  boolean reloadPayInfo();

  void openProtocol(String domainName, int type, int webHeight);

  /**
   * Paired with unregisterUnreadNumber; the callback receives an Integer and returns Unit.
   */
  void registerUnreadNumber(@NotNull Function1<? super Integer,Unit> callback);

  void unregisterUnreadNumber();

  /**
   * Must not return null; the built-in default builds a new ICustomBusiness on every call.
   */
  @NonNull
  ICustomBusiness getCustomBusiness();

  void onExposure(int position, String subModuleId);

  boolean isSubscribed();

  /**
   * 根据返回的产品id，拿到对应的价格信息map
   * @param productIdList 产品列表
   * @param consumer map的接收回调
   */
  void getComProductInfo(List<String> productIdList, Consumer<Map<String, String>> consumer);

  boolean isRewardLoad();

  void preloadRewardVideo();

  boolean showRewordVideo(boolean isForce, boolean preLoadOnly);

  void openProductPreview(String url, String title, boolean isGif);

  void updateModuleBuy(Activity activity, EshopPayDataBean item, Consumer<Boolean> consumer);

  void onRestorePurchases(Activity activity);

  void onRewardResult(boolean success) throws JSONException;

  boolean isShowRestore();

  boolean isShowContactUs();

  @Nullable
  IErrorRes getNetErrorConfig();

  /**
   * ShopManager.clearData reads this: true triggers a full goods-repository reset, false only
   * clears the cached page data.
   */
  boolean hasCache();

  boolean needLimitMemoryUsage();

  @Nullable
  IEshopLoading bindLoadingLayout(@NotNull ViewGroup layoutContainer);

  @Nullable
  IEshopErrorLayout bindErrorLayout(@NotNull ViewGroup layoutContainer);

  /**
   * Values of zero or below make ShopManager.getDefaultRes fall back to a built-in drawable.
   */
  int getDefaultRes();
}
