package com.ralbetec.android.base.module;

/**
 * Per-platform store of PersistModule (deprecated; no implementation hands one out).
 */
public interface PlatformAvatars {
}
