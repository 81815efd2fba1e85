package com.jalnoren.plugin.adbase.interstitial.render.native_

/**
 * 原生插屏图片渲染。
 */
class ImageNativeRender : NativeInterstitialRender()
