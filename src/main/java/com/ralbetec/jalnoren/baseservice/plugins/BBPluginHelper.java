/*
 * Holds start-up options in static fields that one module sets and others read. Nothing is stored
 * on disk, so every value starts again at false or 0 in a new process.
 */
package com.ralbetec.jalnoren.baseservice.plugins;

/**
 * Start-up options the base module hands to the other modules: engine preloading, the splash
 * video's start-process priority and the ad set-up.
 */
public class BBPluginHelper {
    private static boolean preLoadEngine;
    private static int videoViewStartProcessPriority;
    /**
     * There is one shared AdOptions. initAd returns it so its setters can be chained, as in
     * initAd().enableAdMultiProcess(true).
     */
    private static final AdOptions adOptions = new AdOptions();

    public static void setPreLoadEngine(boolean preLoad) {
        preLoadEngine = preLoad;
    }

    public static boolean preLoadEngine() {
        return preLoadEngine;
    }

    public static void setVideoViewStartProcessPriority(int priority) {
        videoViewStartProcessPriority = priority;
    }

    public static int getVideoViewStartProcessPriority() {
        return videoViewStartProcessPriority;
    }

    public static AdOptions initAd() {
        return adOptions;
    }

    public static class AdOptions {
        private boolean adMultiProcess;

        public AdOptions enableAdMultiProcess(boolean enable) {
            adMultiProcess = enable;
            return this;
        }

        public boolean isAdMultiProcess() {
            return adMultiProcess;
        }
    }
}
