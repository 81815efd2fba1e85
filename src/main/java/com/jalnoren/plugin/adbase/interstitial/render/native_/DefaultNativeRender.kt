package com.jalnoren.plugin.adbase.interstitial.render.native_

/**
 * 原生插屏默认渲染（有本地视频时也用它）。
 */
class DefaultNativeRender : NativeInterstitialRender()
