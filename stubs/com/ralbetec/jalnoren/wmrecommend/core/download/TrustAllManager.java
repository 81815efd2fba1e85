package com.ralbetec.jalnoren.wmrecommend.core.download;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  the trust manager of the
 * SDK's demo mode, which takes any certificate.
 */
public class TrustAllManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
