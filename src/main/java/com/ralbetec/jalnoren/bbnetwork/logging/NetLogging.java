package com.ralbetec.jalnoren.bbnetwork.logging;

import java.util.Map;

/**
 * One request as the network log records it.
 */
public class NetLogging {
    public long timestamp;
    public String url;
    public int status;
    public long duration;
    public String requestParameters;
    public String responseContent;
    public String exception;
    public Map<String, String> headers;
}
