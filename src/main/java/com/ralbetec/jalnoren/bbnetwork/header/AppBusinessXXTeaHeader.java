package com.ralbetec.jalnoren.bbnetwork.header;

import com.ralbetec.jalnoren.bbnetwork.WebData;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.NetworkSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * The business platform's header (the app's product id and keys). Web pages opened with WebData
 * get the same client fields, plus the page's own headers.
 */
public class AppBusinessXXTeaHeader extends BaseHeader {
    private static final AppBusinessXXTeaHeader INSTANCE = new AppBusinessXXTeaHeader();
    private static final Map<String, String> webHeaders = new HashMap<>();

    public static AppBusinessXXTeaHeader getInstance() {
        return INSTANCE;
    }

    public static AppBusinessXXTeaHeader get() {
        return INSTANCE;
    }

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

    public void initWebData(WebData webData) {
        synchronized (webHeaders) {
            webHeaders.clear();
            if (webData != null && webData.getHeaders() != null) {
                webHeaders.putAll(webData.getHeaders());
            }
        }
    }

    /**
     * The headers a web page gets: the web data's own.
     */
    public Map<String, String> getWebHeaderMap() {
        synchronized (webHeaders) {
            return new HashMap<>(webHeaders);
        }
    }

    /**
     * The client fields merged with the web page's headers.
     */
    public Map<String, String> getWebMergeHeaderMap() {
        Map<String, String> map = getMergeHeaderMap();
        map.putAll(getWebHeaderMap());
        return map;
    }
}
