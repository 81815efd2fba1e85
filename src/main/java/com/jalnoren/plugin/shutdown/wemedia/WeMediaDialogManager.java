package com.jalnoren.plugin.shutdown.wemedia;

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

    public void showDialog(AdMediaBean adMediaBean) {
        showing = adMediaBean;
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
