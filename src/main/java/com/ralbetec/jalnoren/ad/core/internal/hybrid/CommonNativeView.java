package com.ralbetec.jalnoren.ad.core.internal.hybrid;

import com.ralbetec.jalnoren.ad.core.BaseNativeView;

/**
 * 由布局资源（getLayoutRes）生成的原生渲染视图。
 */
public abstract class CommonNativeView extends BaseNativeView {
}
