/*
 * Builds the shop's two request URLs from domains that differ per build environment, plus a
 * host-name suffix that the host app's business callback supplies. Each builder joins the domain
 * URL, a dot, the suffix and an API path, so changing the suffix moves both endpoints together.
 */
package com.ralbetec.jalnoren.eshop.network;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.eshop.ShopManager;

public class EshopUrls {

    public static final String apiName = "eshopApi";

    public interface ApiPath {
        String inAppGoodsPath = "/InAppApi/GetInAppGoods";
        String pageDataPath = "/PageCenter/PageData";
    }

    public static final BBDomain eshopDomain = new BBDomain.Builder()
            .setTitle("商城域名")
            .setTag(apiName)
            .setDevDomain("https://matrixdataapi.development.platform")
            .setDebugDomain("https://matrixdataapi.development.platform")
            .setPreDomain("https://matrixdataapi.staging.platform")
            .setReleaseDomain("https://matrixdataapi")
            .build();

    public static String buildPageDataUrl() {
        return eshopDomain.getUrl()+"."+getDomainSuffix2()+ ApiPath.pageDataPath;
    }

    /**
     * Any exception thrown anywhere in the callback chain, for example before a callback is
     * registered, falls back to the fixed suffix. The suffix is inserted right after the domain
     * and a dot, so it must be a bare host part with no leading dot or slash.
     */
    public static String getDomainSuffix2() {
        try {
            return ShopManager.INSTANCE.getCallback().getCustomBusiness().getDomainSuffix();
        } catch (Exception e) {
        }
        return "eshop.example";
    }

    public static final BBDomain userConfigDomain = new BBDomain.Builder()
            .setTitle("国内用户配置管理域名")
            .setDevDomain("https://udb.development.platform")
            .setDebugDomain("https://udb.development.platform")
            .setPreDomain("https://udb.development.platform")
            .setReleaseDomain("https://udbconfig")
            .build();

    public static String buildInAppGoodsUrl() {
        return userConfigDomain.getUrl()+"."+getDomainSuffix2()+ ApiPath.inAppGoodsPath;
    }
}
