package com.ralbetec.jalnoren.baseservice.plugins.interfaces;

/**
 * The API a plug-in module hands to its callers.
 */
public interface IBasePlugin {
}
