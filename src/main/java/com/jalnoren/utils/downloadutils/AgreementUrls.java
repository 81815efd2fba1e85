package com.jalnoren.utils.downloadutils;

import com.ralbetec.android.account.base.AccountConstants;

/**
 * Addresses of the platform's web services.
 */
public class AgreementUrls {
    public static String getAccountUrl(String path) {
        return AccountConstants.udbHost + path;
    }
}
