package com.ralbetec.jalnoren.wmrecommend.core.download;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  the demo mode's trust
 * manager as OkHttp takes it.
 */
public class TrustAllX509Manager extends TrustAllManager {
}
