package com.ralbetec.jalnoren.bbnetwork;

import java.io.InputStream;

/**
 * Given to NetworkManager.init: supplies the certificates the platform client trusts besides the
 * system's (null: the system's only).
 */
public interface InitCallback {
    InputStream[] getCertificates();
}
