package com.jalnoren.plugin.adbase.interstitial.render.native_

/**
 * 原生插屏兜底渲染（没有视频和素材图时）。
 */
class FallbackNativeRender : NativeInterstitialRender()
