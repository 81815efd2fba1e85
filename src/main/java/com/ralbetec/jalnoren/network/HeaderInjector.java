package com.ralbetec.jalnoren.network;

import java.util.Map;

/**
 * A header that also puts its own plain fields into the merged header map.
 */
public interface HeaderInjector {
    void headerInject(Map<String, String> headers);
}
