package okhttp3;

import com.ralbetec.jalnoren.network.BBNetworkImpl;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

/**
 * The app's own helper in OkHttp's package: a builder cloned from the shared client, so a
 * special-purpose client keeps its interceptors, proxy, DNS and TLS settings.
 */
public class OkHttpClientByCloned {

    public static OkHttpClient.Builder getBuilder() {
        return ((BBNetworkImpl) NetworkClientFactory.getInstance()).getHttpClient().newBuilder();
    }
}
