/*
 * Holds a URL and a header map. On construction it passes itself to the default network task's
 * setWebData, which feeds it to a new AppBusinessXXTeaHeader; later setter calls are not sent
 * again.
 */
package com.ralbetec.jalnoren.bbnetwork;

import java.util.Map;

public class WebData {

    private String url;
    private Map<String, String> headers;

    public WebData(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
        NetworkManager.getInstance().setWebData(this);
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
