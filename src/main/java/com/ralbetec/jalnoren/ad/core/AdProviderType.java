/*
 * Maps each ad platform constant to a short name string and answers whether a type supports
 * client-side (C2S) bidding.
 */
package com.ralbetec.jalnoren.ad.core;

/**
 * 广告平台类型。只有 OWN（自有广告）和 WEMEDIA（自媒体）由本 SDK 提供实现，其余平台没有 provider。
 */
public enum AdProviderType {
    OWN("own"), WEMEDIA("wemedia"), ADMOB("admob"), CSJ("csj"), GDT("gdt"), BAIDU("baidu"), KS("ks"),
    LRAD("lrad"), TANX("tanx"), TOPON("topon"), OPPO("oppo"), VIVO("vivo"), PDD("pdd"), PDDAPI("pddapi"),
    JD("jd"), UMENG("umeng"), BEIZI("beizi"), MANGGUO("mangguo"), VUNGLE("vungle"), APPLOVIN("applovin"),
    INMOBI("inmobi"), IRONSOURCE("ironsource"), UNITYLEVELPLAY("unitylevelplay");

    /**
     * getName returns this field, not Enum.name(): CSJ.getName() is "csj" while CSJ.name() is
     * "CSJ".
     */
    private final String name;

    AdProviderType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * 是否支持客户端竞价（C2S）。
     */
    public static boolean supportPriceC2SMode(AdProviderType type) {
        // True for exactly six constants. Every other constant gives false, and so does null,
        // since == against a constant never matches null.
        return type == CSJ || type == GDT || type == BAIDU || type == KS || type == MANGGUO || type == TANX;
    }

    public static boolean isPriceC2SMode(AdProviderType type) {
        return supportPriceC2SMode(type);
    }
}
