/*
 * Keeps the exit page's ad data in one shared instance: showDialog stores it and sends the
 * shutdown ad's clicks to a WeMediaClickHandler built from it, dismiss clears it, and isShowing
 * reports whether any is held.
 */
package com.jalnoren.plugin.shutdown.wemedia;

import com.jalnoren.plugins.ad.AdRegistry;
import com.ralbetec.jalnoren.baseservice.bean.AdMediaBean;

/**
 * 当前退屏广告弹窗展示的数据。
 */
public class WeMediaDialogManager {
    private static final WeMediaDialogManager INSTANCE = new WeMediaDialogManager();
    private AdMediaBean showing;

    public static WeMediaDialogManager getInstance() {
        return INSTANCE;
    }

    /** 退出页要展示的数据；其广告的点击动作由 WeMediaClickHandler 处理 */
    public void showDialog(AdMediaBean adMediaBean) {
        showing = adMediaBean;
        AdRegistry.shutdownAd.setClickCallback(new WeMediaClickHandler(adMediaBean));
    }

    public AdMediaBean getShowing() {
        return showing;
    }

    public boolean isShowing() {
        return showing != null;
    }

    public void dismiss() {
        showing = null;
    }
}
