package com.ralbetec.jalnoren.baseservice.impl;

/**
 * Agreement settings of the app, and the description of one agreement page to open.
 */
public class AgreementManager {
    private static final AgreementManager INSTANCE = new AgreementManager();
    private boolean authorize = true;

    public static AgreementManager get() {
        return INSTANCE;
    }

    /** Whether the pages may ask the user to authorize (agree) in them. */
    public void enableAuthorize(boolean enable) {
        authorize = enable;
    }

    public boolean isAuthorize() {
        return authorize;
    }

    /**
     * Type 1 privacy policy, 2 user agreement, 3 privacy summary; view type 0 is the titled page;
     * layout type 0 landscape, 1 portrait.
     */
    public static class Builder {
        private int agreementType;
        private int viewType;
        private int layoutType;
        private String title;
        private String path;

        public Builder setAgreementType(int agreementType) {
            this.agreementType = agreementType;
            return this;
        }

        public int getAgreementType() {
            return agreementType;
        }

        public int getViewType() {
            return viewType;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getPath() {
            return path;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setScreenLandscape() {
            layoutType = 0;
            return this;
        }

        public Builder setScreenPortrait() {
            layoutType = 1;
            return this;
        }
    }
}
