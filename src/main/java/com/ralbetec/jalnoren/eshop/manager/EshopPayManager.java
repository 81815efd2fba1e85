/*
 * Runs the shop's purchase flow and works out what purchase state to show for a product. toPay2
 * walks a fixed chain of checks: expiry, network, login, VIP, already bought, limited-time free,
 * coin purchase, then platform payment. The first check that matches ends the chain. Login and
 * parent verification are handed to the ShopCallback as success and failure lambdas. A successful
 * login re-enters toPay2 with freshly fetched pay data. resolvePayType and getPurchasedModules
 * share a cache of purchased module IDs: loadPurchasedModules fills it once, addPurchasedModule
 * extends it, and reset empties it.
 */
package com.ralbetec.jalnoren.eshop.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager;
import com.ralbetec.jalnoren.eshop.analyse.EshopPurchaseTraceManager;
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager;
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse;
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;
import com.ralbetec.jalnoren.eshop.bean.GameFreeConfigBean;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.data.account.AccountDataSource;
import com.ralbetec.jalnoren.eshop.data.factory.AccountDataFactory;
import com.ralbetec.jalnoren.eshop.data.factory.PayDataFactory;
import com.ralbetec.jalnoren.eshop.data.pay.PayDataCreator;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.eshop.view.dialog.CoinByConfirmDialog;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jonathanfinerty.once.Once;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Reached through getInstance, so every caller shares one module cache and one set of data
 * sources.
 */
public class EshopPayManager {
    public static final String VERIFY_SUCCESS_KEY = "EshopPayManager_VERIFY_SUCCESS";
    /**
     * Copy-on-write list, so getPurchasedModules and addPurchasedModule can read it without the
     * lock held by loadPurchasedModules and reset.
     */
    public final CopyOnWriteArrayList<String> localPurchasedModules = new CopyOnWriteArrayList<>();
    /**
     * Becomes true after one full pass of loadPurchasedModules and false again on reset. It is
     * only written inside the synchronized methods.
     */
    public boolean purchasedLoaded;
    /**
     * Volatile so the unlocked null check in getInstance sees a fully built instance published by
     * another thread.
     */
    public static volatile EshopPayManager INSTANCE;
    public final static String TAG = "EshopPayManager";
    public final AccountDataSource accountDataSource = AccountDataFactory.get().create();
    /**
     * Captured once when the instance is built, so a callback set on ShopManager later is not seen
     * here.
     */
    public final ShopCallback shopCallback = ShopManager.INSTANCE.getCallback();

    public final PayDataCreator payDataSource = PayDataFactory.get().create();

    /**
     * Double-checked locking: the lock is taken only while INSTANCE is still null, and the second
     * check stops two racing threads from each building an instance.
     */
    public static EshopPayManager getInstance() {
        if (INSTANCE == null) {
            synchronized (EshopPayManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EshopPayManager();
                }
            }
        }
        return INSTANCE;
    }

    public EshopPayManager() {
        localPurchasedModules.clear();
    }

    /**
     * Maps in-app product IDs to module IDs through InAppGoodsRepository and caches them, once per
     * reset. Example: for ["a","b"], where a maps to [m1,m2] and b is unknown, the cache becomes
     * [m1,m2]. If an exception is thrown, the flag stays false and a later call runs the loop
     * again, while IDs added before the throw remain.
     */
    public synchronized void loadPurchasedModules(@NonNull List<String> list) {
        try {
            if (purchasedLoaded) {
                return;
            }
            for (String inAppId : list) {
                ProductDetailBean product = InAppGoodsRepository.instance.findProductByInAppId(inAppId);
                if (product != null && product.getModuleIDList() != null) {
                    localPurchasedModules.addAll(product.getModuleIDList());
                }
            }
            purchasedLoaded = true;
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }

    }


    /**
     * Parent verification before platform payment. On success it records click feedback, starts
     * payment through onPay and marks VERIFY_SUCCESS_KEY with Once. On failure it records click
     * feedback and a pay failure, and no payment starts.
     */
    public final void verifyAndPay(Activity activity, EshopPayDataBean payDataBean, EshopAnalyse eshopAnalyse) {
        shopCallback.onVerify(
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Home-page clicks are also recorded to EshopAioManager under the
                        // analyse's AIO key; detail-page clicks go only to SharjahEventManager.
                        if (eshopAnalyse.isHomePage()) {
                            SharjahEventManager.get().recordHomeItemClickFeedback(eshopAnalyse.getActionEvent("家长验证成功"));
                            EshopAioManager.recordHomeItemClickFeedback(eshopAnalyse.getAioKey(), "家长验证成功");

                        } else {
                            SharjahEventManager.get().recordDetailClickFeedback(eshopAnalyse.getActionEvent("家长验证成功"));
                        }
                        shopCallback.onPay(activity, payDataBean, eshopAnalyse);
                        Once.markDone(VERIFY_SUCCESS_KEY);
                        return null;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (eshopAnalyse.isHomePage()) {
                            SharjahEventManager.get().recordHomeItemClickFeedback(eshopAnalyse.getActionEvent("家长验证失败"));
                            EshopAioManager.recordHomeItemClickFeedback(eshopAnalyse.getAioKey(), "家长验证失败");

                        } else {
                            SharjahEventManager.get().recordDetailClickFeedback(eshopAnalyse.getActionEvent("家长验证失败"));
                        }
                        SharjahEventManager.get().recordPayFail(eshopAnalyse.getFromView(),
                                eshopAnalyse.getPayEventWithFailMsg("家长验证失败"));
                        EshopAioManager.recordPayFail("家长验证失败");
                        return null;
                    }
                }
        );
    }


    /**
     * 判断是否拥有免费配置
     *
     * @param gameFreeConfigBean 游戏免费配置
     * @return true：有免费配置，false：无免费配置
     */
    public final boolean hasFreeType(@Nullable GameFreeConfigBean gameFreeConfigBean) {
        // A freeType of -1 means no free config. For example, freeType 0 returns true and -1
        // returns false, as does a null bean.
        return gameFreeConfigBean != null && gameFreeConfigBean.getFreeType() != -1;
    }


    /**
     * 判断是否符合限免条件
     *
     * @param isLimitFreeFlag 是否开启限免
     * @param userType        用户类型
     * @return 是否符合限免条件
     */

    public boolean isLimitFreeEligible(boolean isLimitFreeFlag, int userType) {
        // 检查是否启用限免标志
        if (!isLimitFreeFlag) {
            // With the flag off, no user type or region can qualify.
            return false;
        }

        // 如果是海外应用，直接返回true
        if (ShopManager.INSTANCE.isInternationalApp()) {
            // International builds skip the user-type and payment checks completely.
            return true;
        }

        // 根据用户类型判断限免条件
        switch (userType) {
            case 0:
                // 对于所有用户，无需检查是否已付费
                return true;

            // Type 1 qualifies only users who have never paid: hasPay() true gives false. Type 2
            // is the reverse, and any other type gives false.
            case 1:
                // 对于免费用户，检查是否已付费
                return !accountDataSource.hasPay();

            case 2:
                // 对于付费用户，检查是否已付费
                return accountDataSource.hasPay();

            default:
                // 对于未知用户类型，默认为false
                return false;
        }
    }


    /**
     * 支付入口
     */
    public void toPay2(Activity activity, EshopPayDataBean payDataBean, EshopAnalyse analyse, boolean isFirstBuy) {
        // Each branch below returns, so check order decides the outcome. For example, a VIP user
        // on an expired product gets the overtime toast, not a VIP unlock.
        EshopLogUtil.d(TAG, "start toPay");
        if (activity == null)
            return;
        //商品过期
        if (payDataBean.isOverTime()) {
            EshopLogUtil.d(TAG, "product is over time");
            ToastUtil.showToastShort(R.string.eshop_txt_product_overtime);
            return;
        }
        // Buy type 2 marks a coin purchase. It is computed here but used only after the login,
        // VIP, purchased and limit-free checks.
        boolean isCoinBuy = payDataBean.getBuyType() == 2; // 通过商品属性判断是否金币付款

        EshopLogUtil.d(TAG, "toPay() called with: activity = [" + activity + "], bean = [" + JsonUtil.toJson(payDataBean) + "], analyse = [" + analyse + "], verify = [" + isFirstBuy + "]");
        // The trace is created before the network check, so handleNetError's onNetError call has
        // trace data to close.
        EshopPurchaseTraceManager.get().getImp().createTraceData(analyse);
        boolean isNetAvailable = NetUtil.isNetActive();
        if (!isNetAvailable) {
            EshopLogUtil.d(TAG, "net is not active");
            handleNetError(analyse);
            return;
        }
        //未登录，先登录
        if (!accountDataSource.isLogin()) {
            EshopLogUtil.d(TAG, "user is not login");
            // Payment resumes inside loginAndPay's success lambda, not here.
            loginAndPay(activity, analyse, payDataBean);
            return;
        }
        //当前用户是VIP用户，直接解锁
        if (accountDataSource.isVip()) {
            EshopLogUtil.d(TAG, "user is vip");
            if (ShopManager.INSTANCE.isInternationalApp()) {
                ToastUtil.showToastShort(R.string.eshop_purchase_success);
            } else {
                ToastUtil.showToastShort("已为您解锁该内容");
            }
            if (shopCallback != null) {
                // Each unlock path reports a distinct code with its label: 3 for VIP here, 2 for
                // already purchased, 4 for limit-free, 5 for coin purchase.
                shopCallback.onPayCallback(3, true, "VIP解锁");
            }
            return;
        }
        //全部购买
        if (payDataBean.getPayState() == 3) {
            EshopLogUtil.d(TAG, "product is purchased");
            if (ShopManager.INSTANCE.isInternationalApp()) {
                ToastUtil.showToastShort(R.string.eshop_purchase_success);
            } else {
                ToastUtil.showToastShort("您已购买过该内容");

            }
            if (shopCallback != null) {
                shopCallback.onPayCallback(2, true, "已购买解锁");
            }
            return;
        }


        //当前应用开启了限免，并且满足限免条件
        if (payDataBean.getOriginGoodsType() == 0 && payDataBean.getDiscountType() == -1) {
            // Limit-free is only tried for goods with origin type 0 and no discount. If
            // isLimitFreeEligible says no, control falls through to the coin or platform payment
            // path rather than stopping.
            EshopLogUtil.d(TAG, "product is limit free");
            if (isLimitFreeEligible(payDataBean.isLimitFree(), payDataBean.getUserType())) {
                if (ShopManager.INSTANCE.isInternationalApp()) {
                    ToastUtil.showToastShort(R.string.eshop_purchase_success);
                } else {
                    ToastUtil.showToastShort("已为您解锁该内容");
                }
                if (shopCallback != null) {
                    shopCallback.onPayCallback(4, true, "限免解锁");
                }
                return;
            }
        }
        //当前应用开启了金币，并且满足金币购买条件
        if (isCoinBuy) {
            EshopLogUtil.d(TAG, "product is coin buy");
            // An equal balance is enough: with 100 coins and a price of 100, the confirm dialog
            // opens.
            if (CoinStore.getInstance().getTotalCoins() >= payDataBean.getCoin()) {
                // Showing a dialog on a finishing or destroyed activity would fail to attach a
                // window, so the flow only logs and stops.
                if (!activity.isFinishing() && !activity.isDestroyed()) { // 在显示对话框前再次检查活动是否可用

                    EshopLogUtil.d(TAG, "show coin buy confirm dialog");
                    new CoinByConfirmDialog(activity, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            // A false or cancelled confirmation does nothing; no charge call is
                            // made.
                            if (aBoolean) {
                                //扣费
                                shopCallback.updateModuleBuy(activity, payDataBean, new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean isSuccess) {
                                        if (isSuccess) {
                                            //扣除后更新金币
                                            CoinStore.getInstance().addCoins(-payDataBean.getCoin());
                                            shopCallback.onPayCallback(5, true, "金币购买解锁");
                                            EshopAioManager.recordPaySuccess("金币购买");
                                            // The refresh is posted 10 ms later through
                                            // HandlerUtil instead of running inside the purchase
                                            // callback.
                                            HandlerUtil.postTaskDelay(() -> {
                                                // 金币购买成功，刷新数据
                                                ShopManager.INSTANCE.refreshData(payDataBean.getRxGoodsId());
                                            }, 10L);
                                        } else {
                                            EshopAioManager.recordPayFail("金币购买");
                                            ToastUtil.showToastShort(R.string.eshop_purchase_failed);
                                        }
                                    }
                                });
                            }

                        }
                    }).show();
                } else {
                    EshopLogUtil.d(TAG, "activity is finish");
                }
            } else {
                EshopLogUtil.d(TAG, "user is not enough coin");
                ToastUtil.showToastShort(R.string.eshop_txt_toast_no_coin);
            }
        } else {
            EshopLogUtil.d(TAG, "product is not coin buy");
            //非金币购买
            if (shopCallback != null) {
                // The first buy goes through parent verification. loginAndPay re-enters with
                // false, so after a login the verification step is skipped.
                if (isFirstBuy) {
                    EshopLogUtil.e(TAG, "支付-打开验证框");
                    verifyAndPay(activity, payDataBean, analyse);
                } else {
                    shopCallback.onPay(activity, payDataBean, analyse);
                }
            }
        }
    }

    /**
     * Records a no-network failure to the toast, both event managers and the purchase trace
     * started in toPay2.
     */
    public final void handleNetError(EshopAnalyse analyse) {
        ToastUtil.showToastShort(R.string.eshop_net_error);
        SharjahEventManager.get().recordPayFail(analyse.getFromView(), analyse.getPayEventWithFailMsg("无网络"));
        EshopAioManager.recordPayFail("无网络");
        EshopPurchaseTraceManager.get().getImp().onNetError();
    }

    /**
     * 获取支付状态
     */
    public int resolvePayType(@Nullable EshopPayDataBean bean, @Nullable String controlName) {
        // Checks run in order and the first match wins: null bean 0, VIP 2, then the purchased
        // states, then the control-name tags, then the free and discount states, and finally the
        // raw payState.
        if (bean == null) {
            return 0;
        }
        if (accountDataSource.isVip()) {
            EshopLogUtil.d(TAG, "是会员");
            return 2;
        }
        //如果关联模块购买完了就是已购买
        if (bean.getModuleIdList().isEmpty()) {
            EshopLogUtil.d(TAG, "模块已经全部购买");
            return 3;
        }
        if (bean.getPayState() == 3) {
            EshopLogUtil.d(TAG, "模块已经全部购买");
            return 3;
        }
        if (bean.getPayState() == 2) {
            EshopLogUtil.d(TAG, "模块已经全部购买");
            return 2;
        }
        // Example: for modules [m1,m2] with purchased [m1], m2 is still unpaid and evaluation
        // continues; with purchased [m1,m2], the result is 3.
        List<String> purchasedModuleList = getPurchasedModules();
        if (purchasedModuleList == null) {
            // The non-international path can return null from the account source, so an empty list
            // stands in and every module counts as unpaid.
            purchasedModuleList = new ArrayList<>();
        }
        List<String> moduleIdList = bean.getModuleIdList();
        List<String> noPayModuleIdList = new ArrayList<>();
        for (String id : moduleIdList) {
            if (!purchasedModuleList.contains(id)) {
                noPayModuleIdList.add(id);
            }
        }
        if (noPayModuleIdList.isEmpty()) {
            return 3;
        }

        // 根据控件名称判断展示类型
        if (!TextUtils.isEmpty(controlName)) {
            // Tags are checked in the order discount, new, hot, so a name containing both "new"
            // and "hot" returns 7.
            if (controlName.contains("discount") || controlName.contains("限时打折")) {
                return 9;
            }
            if (controlName.contains("new") || controlName.contains("新")) {
                return 7;
            }
            if (controlName.contains("hot") || controlName.contains("热")) {
                return 8;
            }
        }

        // Only origin type 0 can get the limit-free (1), free-config (6) or special-offer (10)
        // states. Payment state 10 gives 10 even with no discount.
        if (bean.getOriginGoodsType() == 0) {
            if (isLimitFreeEligible(bean.isLimitFree(), bean.getUserType())) {
                return 1;
            }
            if (hasFreeType(bean.getLocalFreeConfig())) {
                return 6;
            }
            if (bean.getDiscountType() != -1 || bean.getPayState() == 10) {
                EshopLogUtil.test("特惠购买");
                return 10;
            }
        }

        // With no rule matched, the bean's own payState is used unchanged.
        return bean.getPayState();
    }

    /**
     * 清除本地缓存的已购模块
     */
    public synchronized void reset() {
        // After clearing, the next getPurchasedModules on an international build reloads the cache
        // from the account's list.
        try {
            purchasedLoaded = false;
            localPurchasedModules.clear();
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
    }

    /**
     * 添加新购模块到本地缓存
     */
    public void addPurchasedModule(String moduleId) {
        try {
            // Empty IDs and IDs already cached are ignored, so repeated purchase reports do not
            // duplicate entries.
            if (!TextUtils.isEmpty(moduleId) && !localPurchasedModules.contains(moduleId)) {
                localPurchasedModules.add(moduleId);
            }
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
    }

    /**
     * 订阅管理界面
     */
    public void subscribe(String entrance) {
        // Delegates to the callback.
        shopCallback.openSubscribe(entrance);
    }

    public boolean isSubscribed() {
        return shopCallback.isSubscribed();
    }

    /**
     * @return 返回已经购买的
     */
    public List<String> getPurchasedModules() {
        // 判断是否是国际版本
        if (ShopManager.INSTANCE.isInternationalApp()) {
            // 如果是国际版本，从账户数据源中获取已购买的模块
            List<String> modules = accountDataSource.getPurchasedModule();
            // The merge uses the list object that the account source returned, and
            // loadPurchasedModules only reads it the first time after a reset.
            if (modules != null) {
                // 如果获取到已购买的模块，需要加载相关模块信息
                loadPurchasedModules(modules);
                // 将本地已购买的模块添加进来
                modules.addAll(localPurchasedModules);
            } else {
                // 如果没有获取到已购买的模块，则创建一个新的列表
                modules = new ArrayList<>();
            }
            // 打印日志，输出已购买商品的数据
            EshopLogUtil.e(TAG, "谷歌-已经购买商品数据是->", JsonUtil.toJson(modules));
            // 返回已购买的模块
            return modules;
        } else {
            // 如果不是国际版本，直接从账户数据源中获取已购买的模块
            return accountDataSource.getPurchasedModule();
        }
    }


    /**
     * 未登陆，且未购买
     * 需要先进行登录操作
     *
     * @param activity    界面
     * @param eshopAnalyse 商店分析信息
     */
    public final void loginAndPay(Activity activity, EshopAnalyse eshopAnalyse, EshopPayDataBean payDataBean) {
        // Starts a login. On success it refreshes shop data, records feedback and retries payment
        // with newly fetched pay data. On cancel it records feedback and a pay failure. With no
        // callback, nothing happens.
        EshopLogUtil.e(TAG, "开始登录");
        if (shopCallback != null) {

            shopCallback.doLogin(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    //登录成功埋点
                    ShopManager.INSTANCE.refreshData();
                    if (eshopAnalyse.isHomePage()) {
                        SharjahEventManager.get().recordHomeItemClickFeedback(eshopAnalyse.getActionEvent("登录成功"));
                        EshopAioManager.recordHomeItemClickFeedback(eshopAnalyse.getAioKey(), "登录成功");

                    } else {
                        SharjahEventManager.get().recordDetailClickFeedback(eshopAnalyse.getActionEvent("登录成功"));
                    }
                    //登录成功后重新获取商品数据并发起支付
                    EshopPayDataBean dataBean = payDataSource.getPayDataByGoodsId(payDataBean.getGoodId());

                    toPay2(activity, dataBean, eshopAnalyse, false);
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    //登录取消埋点；
                    if (eshopAnalyse.isHomePage()) {
                        SharjahEventManager.get().recordHomeItemClickFeedback(eshopAnalyse.getActionEvent("登录失败"));
                        EshopAioManager.recordHomeItemClickFeedback(eshopAnalyse.getAioKey(), "登录失败");

                    } else {
                        SharjahEventManager.get().recordDetailClickFeedback(eshopAnalyse.getActionEvent("登录失败"));
                    }
                    // The failure is keyed by getFromPage, while the verification failure uses
                    // getFromView.
                    SharjahEventManager.get().recordPayFail(eshopAnalyse.getFromPage(), eshopAnalyse.getPayEventWithFailMsg("用户取消登录"));
                    EshopAioManager.recordPayFail("用户取消登录");

                    return null;
                }
            });
        }
    }
}
