/*
 * Holds the seven int settings that ConfigConverter parses from a video-patch configValue. None
 * are range-checked.
 */
package com.ralbetec.jalnoren.ad.strategy.server.bean;

public class AdFillVideoPatchBean {
    public int picShowTime;
    public int videoShowTime;
    public int picIsSkip;
    public int videoIsSkip;
    public int isSound;
    public int skipButtonTime;
    public int isFullViewClick;
}
