package com.ralbetec.jalnoren.network;

/**
 * Marker of a Retrofit service interface created through NetworkClientFactory.
 */
public interface RxApi {
}
