package com.ralbetec.jalnoren.agreement.core

/**
 * What the agreement pages need to know of the app; [allowNetwork] says whether they may fetch
 * the remote text.
 */
class AgreementConfig(val appInfo: AppInfo, val screenInfo: ScreenInfo, val allowNetwork: () -> Boolean) {
    class AppInfo(val appId: String?, val appKey: String?, val appSecret: String?)

    class ScreenInfo(val width: Int, val height: Int)
}
