package com.jalnoren.aiolos.interfaces;

/**
 * Stand-in (Aiolos SDK): told when the device has been set up.
 */
public interface IDeviceInitCallback {
    void onDeviceInit(String deviceInfo);
}
