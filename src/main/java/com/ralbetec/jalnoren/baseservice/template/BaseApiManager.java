package com.ralbetec.jalnoren.baseservice.template;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

/**
 * Retrofit services of one domain: a subclass names the domain, create() builds a service on it
 * with the shared network client.
 */
public abstract class BaseApiManager {

    protected abstract BBDomain createDomain();

    public <T> T create(Class<T> service) {
        String domain = createDomain().getDomain();
        return NetworkClientFactory.getInstance().getRetrofit(domain.endsWith("/") ? domain : domain + "/").create(service);
    }
}
