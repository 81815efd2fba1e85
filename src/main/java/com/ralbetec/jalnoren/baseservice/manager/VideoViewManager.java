package com.ralbetec.jalnoren.baseservice.manager;

/**
 * Whether the splash video may be taken away now; a removal asked for while it may not waits here.
 */
public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private boolean allowRemove = true;
    private Runnable pendingClose;

    public static VideoViewManager get() {
        return INSTANCE;
    }

    public boolean allowRemoveView() {
        return allowRemove;
    }

    public void setPendingCloseCallback(Runnable callback) {
        pendingClose = callback;
    }

    /** Allowing the removal runs the waiting one. */
    public void setAllowRemoveView(boolean allow) {
        allowRemove = allow;
        Runnable close = pendingClose;
        if (allow && close != null) {
            pendingClose = null;
            close.run();
        }
    }
}
