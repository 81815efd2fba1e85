/*
 * Supplies fallback behaviour for each ShopCallback hook as static methods that take the callback
 * as their first argument. Most return a neutral value: an empty string, false, null, a new empty
 * object, or nothing at all. A few do more. createCustomBusiness builds an ICustomBusiness that
 * forwards every call to CustomBusinessDefaults. getDefaultIconResId picks an icon by app flavour.
 * invokeCallback reports a coin-purchase state straight away. No state is kept between calls, so
 * the methods can be called in any order.
 */
package com.ralbetec.jalnoren.eshop;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.bean.EshopConstant;
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;
import com.ralbetec.jalnoren.eshop.bean.EshopSubItemResBean;
import com.ralbetec.jalnoren.eshop.interfaces.CustomBusinessDefaults;
import com.ralbetec.jalnoren.eshop.interfaces.ICustomBusiness;
import com.ralbetec.jalnoren.eshop.interfaces.IErrorRes;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopErrorLayout;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopLoading;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * ShopCallback 各回调方法的默认实现
 */
public final class ShopCallbackHelper {

    public static void release(ShopCallback callback) {
    }

    /**
     * An empty string means callers get no currency label unless the callback supplies one.
     */
    public static String getCurrencyText(ShopCallback callback) {
        return "";
    }

    /**
     * A new EshopSubItemResBean is built on every call, so callers never share one instance.
     */
    public static EshopSubItemResBean createSubItemRes(ShopCallback callback) {
        return new EshopSubItemResBean();
    }

    public static boolean isAvailable(ShopCallback callback) {
        return false;
    }

    @NonNull
    public static ICustomBusiness createCustomBusiness(ShopCallback that) {
        // A new anonymous instance is created per call, and each method passes this instance to
        // the matching CustomBusinessDefaults method. The defaults therefore receive the business
        // object, not the ShopCallback.
        return new ICustomBusiness() {
            @Override
            public String getDomainSuffix() {
                return CustomBusinessDefaults.getDomainSuffix(this);
            }

            @Override
            public void openRefund() {
                CustomBusinessDefaults.openRefund(this);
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
            public boolean showRefund() {
                return CustomBusinessDefaults.showRefund(this);
            }
        };
    }

    public static boolean isRefundEnabled(ShopCallback callback) {
        return false;
    }

    /**
     * International builds get eshop_ic_default_google and other builds get eshop_ic_default. The
     * check runs on every call, so the choice follows whatever BBAppHelper reports at that moment.
     */
    public static int getDefaultIconResId(ShopCallback ShopCallback) {
        return BBAppHelper.isInternationalApp() ?
                R.drawable.eshop_ic_default_google :
                R.drawable.eshop_ic_default;
    }

    public static boolean isSupported(ShopCallback callback) {
        return false;
    }

    /**
     * Nothing is started here and callbackHandler is never called, so a caller waiting on it gets
     * no result from this default.
     */
    public static void startPay(
            ShopCallback callback,
            Activity activity,
            EshopPayDataBean payData,
            Consumer callbackHandler) {
    }

    public static void notifyStateDetail(ShopCallback callback,
                                  @ShopCallback.DeviceType int deviceType,
                                  boolean supportSubscription,
                                  boolean hasUnfinishedTransaction) {
    }

    public static void setAccount(ShopCallback callback, String account) {
    }

    public static void notifyState(ShopCallback ShopCallback, @ShopCallback.DeviceType int deviceType, boolean supportOnlineSubscribe) {
    }

    /**
     * Null tells callers there are no custom error resources.
     */
    @Nullable
    public static IErrorRes getErrorRes(ShopCallback callback) {
        return null;
    }

    public static void logMessage(ShopCallback callback, String message) {
    }

    public static void reportEvent(ShopCallback callback, @NotNull String eventID) {
    }

    /**
     * Each call returns a new, mutable, empty ArrayList typed as a raw List.
     */
    public static List createList(ShopCallback callback) {
        return new ArrayList<>();
    }

    @Deprecated
    public static void notifyMessage(ShopCallback callback, @Nullable String url, boolean useCompat) {
    }

    public static String getConfigString(ShopCallback callback) {
        return "";
    }

    public static void notifyStatus(ShopCallback callback, int platform, @Nullable String orderId) {
    }

    public static void notifyCount(ShopCallback callback, int coinCount) {
    }

    /**
     * Null means no custom loading view is supplied; parent is not touched.
     */
    public static @Nullable
    IEshopLoading createLoading(ShopCallback that, @NotNull ViewGroup parent) {
        return null;
    }

    /**
     * Null means no custom error layout is supplied; parent is left unchanged.
     */
    public static @Nullable
    IEshopErrorLayout createErrorLayout(ShopCallback that, @NotNull ViewGroup parent) {
        return null;
    }

    public static void invokeCallback(ShopCallback that, @NotNull  Function1<Integer, ?> action) {
        // The action runs synchronously with PAY_STATE_COIN_BUY (5), so the caller sees a
        // coin-purchase result before this method returns.
        action.invoke(EshopConstant.PayCallbackState.PAY_STATE_COIN_BUY);
    }
}
