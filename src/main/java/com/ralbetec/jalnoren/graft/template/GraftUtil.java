package com.ralbetec.jalnoren.graft.template;

/**
 * Builds a graft protocol string: "<graft package>/<tag>", or "" when no graft is configured.
 */
public class GraftUtil {

    public static String getProtocol(GraftApi api, String tag) {
        GraftConfig config = api.getConfig();
        if (config == null || config.packageName == null) {
            return "";
        }
        return config.packageName + "/" + tag;
    }
}
