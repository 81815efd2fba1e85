package com.ralbetec.jalnoren.eshop.bean;

/**
 * Where the shop was entered from, as the game reports it.
 */
public class EshopSharjahBean {
    public String source;
    public String sourceDes;

    public String getSource() {
        return source;
    }

    public String getSourceDes() {
        return sourceDes != null ? sourceDes : source;
    }
}
