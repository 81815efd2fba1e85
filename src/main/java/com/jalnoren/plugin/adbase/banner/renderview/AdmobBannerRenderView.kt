package com.jalnoren.plugin.adbase.banner.renderview

/**
 * 三方原生 banner 的渲染（与自有 banner 同一布局）。
 */
class AdmobBannerRenderView : OwnBannerRenderView()
