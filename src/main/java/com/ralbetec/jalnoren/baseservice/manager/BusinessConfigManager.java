/*
 * init must run once before the switches are read; until the fetched config arrives, each switch
 * reads false. Each switch is one boolean field of the matrix_PC_Setting_Config item.
 */
package com.ralbetec.jalnoren.baseservice.manager;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

/**
 * Starts the business config: points ConfigManager at the config service (meta-data
 * BB_CONFIG_URL) and fetches the config.
 */
public class BusinessConfigManager {
    private static final BusinessConfigManager INSTANCE = new BusinessConfigManager();
    private static final String DEFAULT_CONFIG_URL = "https://appconfig.vendor.example/";

    public static BusinessConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * The order matters: init sets the base URL that the request goes to.
     */
    public void init() {
        ConfigManager.getInstance().init(BBHelper.getMetaDataString("BB_CONFIG_URL", DEFAULT_CONFIG_URL));
        ConfigManager.getInstance().request();
    }

    public boolean isShowDownloadManagerSwitch() {
        return isShow("isShowDownloadManagerSwitch");
    }

    public boolean isShowGameBgSoundSwitch() {
        return isShow("isShowGameBgSoundSwitch");
    }

    public boolean isShowGameSoundSwitch() {
        return isShow("isShowGameSoundSwitch");
    }

    private boolean isShow(String key) {
        // A missing item or field, or a value that does not convert, gives the false default, so
        // the unboxed result is never null.
        return ConfigManager.getInstance().getConfig("matrix_PC_Setting_Config", key, false, Boolean.class);
    }
}
