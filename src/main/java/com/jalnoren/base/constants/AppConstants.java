package com.jalnoren.base.constants;

public final class AppConstants {
    /**
     * Start-process priority of the splash video: it runs before the other start processes.
     */
    public static final int VIDEO_PRIORITY = 100;

    private AppConstants() {
    }
}
