/*
 * Turns store SKU details into the shop's commodity-info beans and answers detail lookups for a
 * list of SKUs with a map of commodity-info JSON. A lookup is served from ShopGoodsManager's SKU
 * cache when every SKU is cached. Otherwise the whole list goes to the billing client, and
 * DetailObserver, SuccessCallback and ErrorCallback finish the answer on the UI thread, adding the
 * new details to that cache.
 */
package com.jalnoren.plugin.shop.manager;

import androidx.core.util.Consumer;

import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.plugins.pao.BillingClientHolder;
import com.jalnoren.utils.DebugLog;
import com.ralbetec.jalnoren.base.log.Loggable;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.eshop.bean.EshopComInfoBean;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoogleDetailManager {

    private static final String TAG = "GoogleDetailManager";
    private static volatile GoogleDetailManager instance;

    private static Object toSkuJson(SkuDetailBean s) {
        return JsonUtil.toJson(s);
    }

    private static Object toComInfoJson(EshopComInfoBean skuDetailBean) {
        return JsonUtil.toJson(skuDetailBean);
    }

    /**
     * Converts micros to units: 2000000 gives 2.0, a whole number, so "2"; 1990000 gives "1.99";
     * and 1234567 is rounded to "1.23". Locale.CHINESE keeps '.' as the decimal separator.
     */
    public static String formatPrice(long priceAmountMicros) {
        double result = (double) priceAmountMicros / 1000000;
        if (Math.round(result) - result == 0) {
            return String.valueOf((long) result);
        }
        return String.format(Locale.CHINESE,"%.2f", result);
    }

    /**
     * The price is rebuilt from the micros amount by formatPrice, while originalPrice and the text
     * fields are copied as stored on the bean.
     */
    public static EshopComInfoBean toComInfo(SkuDetailBean skuDetailBean) {
        DebugLog.logErrorWithTag("Milo", (Loggable) () -> toSkuJson(skuDetailBean));
        EshopComInfoBean eshopComInfoBean = new EshopComInfoBean();
        eshopComInfoBean.setOriginPrice(skuDetailBean.getOriginalPrice());
        eshopComInfoBean.setPrice(formatPrice(skuDetailBean.getPriceAmountMicros()));
        eshopComInfoBean.setPriceTag(skuDetailBean.getPriceTag());
        eshopComInfoBean.setName(skuDetailBean.getName());
        eshopComInfoBean.setDes(skuDetailBean.getDesc());
        eshopComInfoBean.setPriceAmountMicros(skuDetailBean.getPriceAmountMicros());
        DebugLog.logErrorWithTag("Milo", (Loggable) () -> toComInfoJson(eshopComInfoBean));

        return eshopComInfoBean;
    }

    public static GoogleDetailManager getInstance() {
        if (instance == null) {
            synchronized (GoogleDetailManager.class) {
                if (instance == null) {
                    instance = new GoogleDetailManager();
                }
            }
        }
        return instance;
    }

    private static final Pattern NUMBER_PATTERN = Pattern.compile("\\d+.+\\d+");

    /**
     * Joins every match of the greedy pattern "digits, any characters, digits", so "US$1,299.00"
     * yields "1,299.00" and a lone "5" yields "". The input comes back unchanged only if matching
     * throws.
     */
    private static String extractDigits(String str) {
        try {
            final StringBuffer buffer = new StringBuffer();
            final Matcher matcher = NUMBER_PATTERN.matcher(str);
            while (matcher.find()) {
                buffer.append(matcher.group());
            }
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * Answers from the cache only when every SKU is cached, posting the map to the UI thread. At
     * the first uncached SKU it queries the whole list and hands DetailObserver the map, which
     * already holds the earlier cached entries. Null or empty input calls the consumer at once, on
     * the calling thread, with an empty map.
     */
    public void queryDetails(List<String> skus, Consumer<Map<String, String>> consumer) {
        try {
            if (skus != null && !skus.isEmpty()) {
                final Map<String, SkuDetailBean> skuMap = ShopGoodsManager.getInstance().getSkuMap();
                final Map<String, String> resultMap = new HashMap<>(4);
                // 找到第一个没缓存过到sku
                for (String sku : skus) {
                    final SkuDetailBean skuDetailBean = skuMap.get(sku);
                    if (skuDetailBean != null) {
                        resultMap.put(sku, JsonUtil.toJson(toComInfo(skuDetailBean)));
                    } else {
                        BillingClientHolder.INSTANCE.querySkuDetails(skus, new DetailObserver(this, consumer, resultMap));
                        return;
                    }
                }
                LogUtil.d(TAG, "有缓存，返回" + JsonUtil.toJson(resultMap));
                final Map<String, String> finalResultMap = resultMap;

                HandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            consumer.accept(finalResultMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                LogUtil.d(TAG, "sku是空的");
                // 传空的
                consumer.accept(new HashMap<>(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
