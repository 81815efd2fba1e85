package com.ralbetec.jalnoren.base.route;

/**
 * Hears every routed request before it runs and its answer after.
 */
public interface BBRouteCallback {
    void onRouteRequest(BBRouteRequest request);

    void onRouteResponse(BBRouteRequest request, String callbackResult);
}
