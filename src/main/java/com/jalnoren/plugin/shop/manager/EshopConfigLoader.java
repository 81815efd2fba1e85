/*
 * Listens for remote config refreshes and pushes the shop's VIP-link and home configs into
 * EshopConfigManager. After each refresh the VIP config is applied at once. The home config is
 * applied only once its page background image is on disk: an existing file is used directly,
 * otherwise it is downloaded first and the config is applied whether the download succeeds or
 * fails. Nothing runs until register is called.
 */
package com.jalnoren.plugin.shop.manager;

import com.jalnoren.app.AppConfig2;
import com.jalnoren.utils.DebugLog;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.DownloadManagerImpl;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.eshop.bean.EshopHomeConfigBean;
import com.ralbetec.jalnoren.eshop.bean.config.EshopVipConfigBean;
import com.ralbetec.jalnoren.eshop.manager.EshopConfigManager;
import com.ralbetec.jalnoren.utils.BBFileUtil;
import com.ralbetec.jalnoren.utils.StringUtil;

public class EshopConfigLoader {

    private static volatile EshopConfigLoader instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static EshopConfigLoader getInstance() {
        if (instance == null) {
            synchronized (EshopConfigLoader.class) {
                if (instance == null) {
                    instance = new EshopConfigLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Background images are stored under the file name taken from their URL, so any two URLs
     * ending in the same file name share one local path.
     */
    private static final String bgDir = AppConfig2.paths.baseDir + "/eshop/bg/";

    private void prepareBackground(final EshopHomeConfigBean eshopHomeConfigBean) {
        DebugLog.error("Milo", JsonUtil.toJson(eshopHomeConfigBean));
        if (eshopHomeConfigBean == null) {
            return;
        }
        String pageBgPic = eshopHomeConfigBean.getPageBgPic();
        final String path = bgDir + StringUtil.getFileName(pageBgPic);
        if (!BBFileUtil.checkFile(path)) {
            // The local path is set only when the download completes. The failure branch still
            // applies the config, but without a local background path.
            DownloadManager.download(pageBgPic, path, new DownloadManagerImpl() {
                @Override
                public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
                    super.onCompleted(task, downloadInfo);
                    eshopHomeConfigBean.setLocalBgPath(path);
                    notifyHomeConfig(eshopHomeConfigBean);
                }

                @Override
                public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int error, String errorMsg) {
                    super.onFailed(task, downloadInfo, error, errorMsg);
                    // 失败了还是通知
                    notifyHomeConfig(eshopHomeConfigBean);
                }
            });
        } else {
            // 有了，直接替换
            eshopHomeConfigBean.setLocalBgPath(path);
            applyHomeConfig(eshopHomeConfigBean);
        }
    }

    private void notifyHomeConfig(EshopHomeConfigBean eshopHomeConfigBean) {
        applyHomeConfig(eshopHomeConfigBean);
    }

    private void applyVipConfig(EshopVipConfigBean eshopVipConfigBean) {
        EshopConfigManager.get().setVipConfigBean(eshopVipConfigBean);
    }

    /**
     * isSuccess is ignored, and the stored configs are read and applied after every refresh. A
     * null home config is dropped by prepareBackground, while a null VIP config is still passed
     * on.
     */
    private void onConfigUpdated(final boolean isSuccess) {
        final EshopHomeConfigBean eshopHomeConfigBean = ConfigManager.getInstance().getConfig("matrix_InAppShop_Common", null, EshopHomeConfigBean.class);
        final EshopVipConfigBean eshopVipConfigBean = ConfigManager.getInstance().getConfig("matrix_InAppShop_VipLink", null, EshopVipConfigBean.class);
        applyVipConfig(eshopVipConfigBean);
        prepareBackground(eshopHomeConfigBean);

    }

    private void applyHomeConfig(EshopHomeConfigBean eshopHomeConfigBean) {
        EshopConfigManager.get().setHomeConfigBean(eshopHomeConfigBean);
    }



    public void register() {
        ConfigManager.getInstance().addRequestCallback(isSuccess -> {
            onConfigUpdated(isSuccess);
        });
    }
}
