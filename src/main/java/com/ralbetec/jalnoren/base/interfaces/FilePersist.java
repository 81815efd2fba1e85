package com.ralbetec.jalnoren.base.interfaces;

/**
 * File-backed store of PersistModule (no implementation hands one out).
 */
public interface FilePersist {
}
