/*
 * Declares request settings: parameters stored and read by key, a URL lookup by id, host and
 * header lists, endpoint sets per builder, a domain type and a callback. The setters that return
 * RequestConfig can be chained, while setCallback returns void and ends a chain.
 */
package com.ralbetec.android.base.module;

import java.util.List;

public interface RequestConfig {

    String getParam(String inputTypeBuilder);

    DomainType getDomainType();

    void setCallback(Callback callback);

    RequestConfig setHosts(List<String> pathList);

    String getUrl(String id);

    RequestConfig withEndpoints(String inputTypeBuilder, Endpoints nameBuilder);

    RequestConfig setDomainType(DomainType domainType);

    String putParam(String key, String value);

    RequestConfig setHeaders(List<String> headers);

    interface Callback {
        void success(String data);
        void onError(Throwable t);
        void onStart();
    }

    /**
     * Each constant keeps an int state value returned by getStateValue: internal debug is 0,
     * external debug is 1, release is 2.
     */
    public enum DomainType {
         DOMAIN_TYPE_INTERNAL_DEBUG(0),
         DOMAIN_TYPE_EXTERNAL_DEBUG(1),
         DOMAIN_TYPE_RELEASE(2);

        private int stateValue;
        private DomainType(int _stateValue){
            stateValue = _stateValue;
        }

        public int getStateValue(){
            return stateValue;
        }
    }

    /**
     * Supplies the release, debug and test URLs for one endpoint set registered through
     * withEndpoints.
     */
    interface Endpoints {
        String getReleaseUrl();
        String getDebugUrl();
        String getTestUrl();
    }
}
