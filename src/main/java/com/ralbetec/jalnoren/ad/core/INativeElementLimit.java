/*
 * One yes-or-no check the app runs on a loaded ad item.
 */
package com.ralbetec.jalnoren.ad.core;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;

/**
 * 原生素材是否可用的应用侧判断。
 */
public interface INativeElementLimit {
    boolean isAvailable(AdNativeBean adNativeBean);
}
