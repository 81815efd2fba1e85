package com.ralbetec.jalnoren.graft.template;

/**
 * Identity of a grafted sub-app.
 */
public class GraftConfig {
    public String packageName;
    public String versionName;
    public int versionCode;
    public int graftLevel;
    public int graftCase;
}
