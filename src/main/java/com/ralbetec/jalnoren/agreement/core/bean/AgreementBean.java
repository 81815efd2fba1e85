package com.ralbetec.jalnoren.agreement.core.bean;

import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;

/**
 * One agreement page to show: where its text comes from and how it looks. It travels to the page
 * as JSON.
 */
public class AgreementBean {
    public String title;
    /** The remote text; loaded first when the network is there. */
    public String url;
    /** The bundled (or last downloaded) text. */
    public String localPath;
    /** Whether the local text may stand in for the remote one. */
    public boolean useLocal;
    public int layoutType;
    public int textColor;
    public int bgColor;
    private int viewType;
    private String content;
    private boolean dismissible;
    private String updateKey;

    public AgreementBean(AgreementManager.Builder builder) {
        title = builder.getTitle();
        localPath = builder.getPath();
        layoutType = builder.getLayoutType();
        viewType = builder.getViewType();
    }

    public int getViewType() {
        return viewType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public String getUpdateKey() {
        return updateKey;
    }

    public void setUpdateKey(String updateKey) {
        this.updateKey = updateKey;
    }
}
