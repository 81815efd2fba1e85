/*
 * Answers payment and membership questions by combining the account record, in-app VIP SKUs, the
 * billing holder's subscription, unlock-all and no-ad flags, and a locally stored union-VIP
 * preference. Most checks first ask the purchase business whether the order is bound to another
 * account and return false if so. isPaid does not compute directly: it wraps the call in a join
 * point and hands it to the IPC interceptor, whose around advice yields the boolean, while the
 * decision itself is in isPaid_aroundBody0. The static join point must exist before any isPaid
 * call, which the static initializer guarantees.
 */
package com.jalnoren.helper;

import com.jalnoren.plugins.ad.AdRegistry;
import com.jalnoren.plugins.pao.BillingClientHolder;
import com.jalnoren.utils.PreferenceUtil;
import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.overseas.account.base.bean.InAppOrderBean;
import com.ralbetec.jalnoren.utils.ToastUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class BBPayHelper {

    /**
     * Static description of the isPaid execution, built once by ajc$preClinit and reused for every
     * call.
     */
    private static JoinPoint.StaticPart paidJoinPoint;

    static {
        ajc$preClinit();
    }

    /**
     * Returns true as soon as any non-null entry in the account's VIP goods list has a non-null
     * SKU that the billing holder recognises as a VIP SKU; a null or empty list gives false.
     */
    private static boolean isAccountInAppVip() {
        List<InAppOrderBean> vipGoodsList = AccountManager.getData().getVipGoodsList();
        if (vipGoodsList != null && !vipGoodsList.isEmpty()) {
            for (InAppOrderBean bean : vipGoodsList) {
                if (bean == null) {
                    continue;
                }
                String sku = bean.getSku();
                if (sku != null) {
                    BillingClientHolder holder = BillingClientHolder.INSTANCE;
                    if (holder.isVipSku(sku)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 是否是会员
     */
    public static boolean isMembers() {
        // Order of checks: account membership wins, then in-app VIP. Next, an order bound to
        // another account forces false, with a toast only in debug or forced mode. Otherwise the
        // subscription decides, unless everything is unlocked, in which case the final true is
        // returned.
        if (!AccountManager.getData().isMembers()) {
            if (isAccountInAppVip()) {
                return true;
            }
            if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
                if (BBHelper.isDebugOrForced()) {
                    ToastUtil.showToastShort("订单已绑定其他账号");
                }
                return false;
            }
            BillingClientHolder holder = BillingClientHolder.INSTANCE;
            if (!holder.isUnlockAll()) {
                return holder.isSubscribed();
            }
        }
        return true;
    }

    public static boolean isNoAd() {
        if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
            return false;
        }
        return BillingClientHolder.INSTANCE.isNoAdPurchased();
    }

    /**
     * 是否已订阅或购买
     */
    public static boolean isSubscribeVip() {
        if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
            return false;
        }
        return BillingClientHolder.INSTANCE.isSubscribed();
    }

    public static boolean isUnionVip() {
        if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
            return false;
        }
        return isUnionVipBySp();
    }

    private static boolean isUnionVipBySp() {
        return PreferenceUtil.getBoolean("UnionVip", false);
    }

    /**
     * 是否解锁所有内容
     */
    public static boolean isUnlockAll() {
        if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
            return false;
        }
        return BillingClientHolder.INSTANCE.isUnlockAll();
    }

    /**
     * The flag is written before isPaid is queried, so a newly set union VIP already counts and
     * all banner ads are removed right away.
     */
    public static void setIsUnionVip(boolean is) {
        PreferenceUtil.putBoolean("UnionVip", is);
        if (isPaid()) {
            AdRegistry.bannerAd.removeAll();
        }
    }

    @IPCMethod
    public static boolean isPaid() {
        try {
            JoinPoint joinPoint = Factory.makeJP(paidJoinPoint, null, null);
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] args = {joinPoint};
            // The interceptor receives the join point inside a closure and returns an Object,
            // which is unboxed here; any Throwable it raises, checked or not, is rethrown
            // unchanged.
            return Conversions.booleanValue(intercept.around(new IsPaidClosure(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final boolean isPaid_aroundBody0(JoinPoint joinPoint) {
        // Unlike isMembers, a non-member without in-app VIP counts as paid when the union-VIP
        // preference is set or the no-ad product was bought; a subscription alone does not count
        // here.
        if (!AccountManager.getData().isMembers() && !isAccountInAppVip()) {
            if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
                LogUtil.e("FIX_BUG", "BBPayHelper isPaid false");
                return false;
            }
            return isUnionVipBySp() || BillingClientHolder.INSTANCE.isNoAdPurchased();
        }
        LogUtil.e("FIX_BUG", "BBPayHelper isPaid true 111111");
        return true;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TbsSdkJava", BBPayHelper.class);
        paidJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isPaid", "com.jalnoren.helper.BBPayHelper", "", "", "", "boolean"), 1);
    }

    /**
     * Erased generics let a checked Throwable escape without being declared; the RuntimeException
     * return type lets callers write throw rethrow(e) so their method still ends in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
