/*
 * Exposes three string accessors: a name, a version and an id.
 */
package com.ralbetec.android.base.module;

public interface InfoProvider {
    String getName();
    String getVersion();
    String getId();
}
