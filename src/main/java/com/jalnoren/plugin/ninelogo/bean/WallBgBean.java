package com.jalnoren.plugin.ninelogo.bean;

/**
 * The wall background config item: image URL for phones and for tablets.
 */
public class WallBgBean {
    private String bg;
    private String tbBg;

    public String getBg() {
        return bg;
    }

    public String getTbBg() {
        return tbBg;
    }
}
