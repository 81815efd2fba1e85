package com.ralbetec.jalnoren.base.route;

/**
 * A route's action.
 */
public interface BBRouteFunction {
    BBRouteResponse apply(BBRouteRequest request);
}
