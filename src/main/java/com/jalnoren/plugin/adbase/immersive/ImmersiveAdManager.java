package com.jalnoren.plugin.adbase.immersive;

import com.jalnoren.plugin.adbase.AdConfigManager;
import com.jalnoren.plugin.adbase.base.AdController;
import com.jalnoren.plugin.adbase.interstitial.InternalInterstitialAdShow;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial;
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 沉浸式广告管理器
 * <p>
 * 基于 {@link AdController} 实现，使用广告位 80 管理沉浸式插屏广告，
 * 通过 {@link InternalInterstitialAdShow} 进行广告交互，
 * 广告位及其配置由 {@link AdConfigManager} 提供。
 *
 * @see AdController
 * @see InternalInterstitialAdShow
 * @see AdConfigManager
 */
public final class ImmersiveAdManager
        extends AdController<BInterstitial, InternalInterstitialAdShow> {

    // 单例实例
    @NotNull
    public static final ImmersiveAdManager instance = new ImmersiveAdManager();

    /**
     * 广告位 ID
     */
    private static final int placementId = 80;

    /**
     * 私有构造函数
     * <p>
     * 使用 InternalInterstitialAdShow 作为广告展示控制器
     */
    private ImmersiveAdManager() {
        // The show controller is created once, because this class has a single instance.
        super(new InternalInterstitialAdShow());
    }

    /**
     * 获取当前广告管理器的标识
     *
     * @return 返回 "immersive" 标识符
     */
    @Override
    @NotNull
    public String getTag() {
        return "immersive";
    }

    /**
     * 获取广告位对象
     *
     * @return 返回广告位对象，不存在时返回 null
     */
    @Nullable
    public final AdPlacement getPlacement() {
        return AdConfigManager.INSTANCE.getPlacement(placementId);
    }

    /**
     * 获取广告位配置
     *
     * @return 返回广告位配置对象，如果配置不存在则返回 null
     */
    @Nullable
    public final BPlacementConfig getPlacementConfig() {
        return AdConfigManager.INSTANCE.getPlacementConfig(placementId);
    }

    /**
     * 获取广告位数据包
     * <p>
     * 广告位可用且广告位与配置信息均存在时返回数据包，否则返回 null
     *
     * @return 返回广告位数据包，如果任何必要信息不存在则返回 null
     */
    @Nullable
    public final ImmersiveAdBundle getPlacementBundle() {
        // The enabled check runs first, so a disabled placement yields null without reading the
        // placement or its config. The remaining arguments are passed as they are.
        if (!AdConfigManager.INSTANCE.isPlacementEnabled(placementId, false)) {
            return null;
        }
        AdPlacement placement = getPlacement();
        if (placement == null) {
            return null;
        }
        BPlacementConfig placementConfig = getPlacementConfig();
        if (placementConfig == null) {
            return null;
        }
        // Reached only when the placement is enabled and both placement and config exist, so a
        // returned bundle always holds both.
        return new ImmersiveAdBundle(placement, placementConfig);
    }

}
