package com.ralbetec.android.config.library.head;

import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.NetworkSettings;

import java.util.Map;

/**
 * The config service's request header: the app's product, keys and the channel.
 */
public class ConfigXXTeaHeader extends BaseHeader {

    @Override
    public void appendOrEditParam(Map<String, String> headers) {
    }

    @Override
    public String getProductID() {
        return String.valueOf(NetworkSettings.getProductId());
    }

    @Override
    public String getSecretKey() {
        return NetworkSettings.getSecretKey();
    }

    @Override
    public String getXXteaKey() {
        return NetworkSettings.getXXteaKey();
    }
}
