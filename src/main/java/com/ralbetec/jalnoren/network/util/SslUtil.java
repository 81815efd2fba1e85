/*
 * Builds an SSLContext and trust manager pair for the HTTP clients. The three factory methods all
 * go through build, which stores its result as the current config. getSslConfig returns that
 * config or builds the default, which then becomes current too. A failure in any step is raised as
 * IllegalStateException.
 */
package com.ralbetec.jalnoren.network.util;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS setups for the clients: the system's trust, trust in given certificates (besides the
 * system's), or a client key store. The last one made is the one in force (getSslConfig).
 */
public class SslUtil {
    /**
     * Volatile so a config built on one thread is seen by the others; the last build wins.
     */
    private static volatile SslConfig current;

    public static class SslConfig {
        public final SSLSocketFactory sslSocketFactory;
        public final X509TrustManager trustManager;

        SslConfig(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
        }
    }

    /**
     * If two threads call this before any config exists, each may build a default, and one of them
     * ends up in current.
     */
    public static SslConfig getSslConfig() {
        SslConfig config = current;
        return config != null ? config : createDefault();
    }

    public static SslConfig createDefault() {
        return build(null, null, null);
    }

    public static SslConfig createWithCertificates(InputStream... certificates) {
        return build(certificates, null, null);
    }

    public static SslConfig createWithKeyStore(InputStream bks, String password, InputStream... certificates) {
        return build(certificates, bks, password);
    }

    private static SslConfig build(InputStream[] certificates, InputStream bks, String password) {
        try {
            KeyStore trust = null;
            // Without certificates, trust stays null and the platform's default trust is used.
            if (certificates != null && certificates.length > 0) {
                trust = KeyStore.getInstance(KeyStore.getDefaultType());
                trust.load(null, null);
                X509TrustManager system = trustManager(null);
                int i = 0;
                // The system issuers are copied in first, so the given certificates add to the
                // system trust instead of replacing it.
                for (java.security.cert.X509Certificate ca : system.getAcceptedIssuers()) {
                    trust.setCertificateEntry("system" + i++, ca);
                }
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                for (InputStream in : certificates) {
                    // Null streams are skipped; a stream may hold several certificates and is
                    // closed once read.
                    if (in == null) continue;
                    for (Certificate cert : cf.generateCertificates(in)) {
                        // The counter is shared with the system entries so aliases never collide:
                        // with 150 system issuers stored as system0 to system149, the first given
                        // certificate becomes cert150.
                        trust.setCertificateEntry("cert" + i++, cert);
                    }
                    in.close();
                }
            }
            KeyManager[] keyManagers = null;
            if (bks != null) {
                KeyStore clientStore = KeyStore.getInstance("BKS");
                // The same password opens the store and its keys; a null password becomes an empty
                // one.
                char[] pw = password == null ? new char[0] : password.toCharArray();
                clientStore.load(bks, pw);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(clientStore, pw);
                keyManagers = kmf.getKeyManagers();
            }
            X509TrustManager tm = trustManager(trust);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers, new TrustManager[]{tm}, null);
            SslConfig config = new SslConfig(context.getSocketFactory(), tm);
            current = config;
            return config;
        } catch (Exception e) {
            throw new IllegalStateException("SSL setup failed", e);
        }
    }

    private static X509TrustManager trustManager(KeyStore store) throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        // The first X509 manager the factory offers is taken; having none is an error.
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) return (X509TrustManager) tm;
        }
        throw new IllegalStateException("no X509TrustManager");
    }
}
