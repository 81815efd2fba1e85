package com.ralbetec.jalnoren.baseservice.net;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * An address with a debug and a release edition; the build's debug flag picks one.
 */
public class BBDomain {
    private final String title;
    private final String debugDomain;
    private final String releaseDomain;

    private BBDomain(Builder builder) {
        title = builder.title;
        debugDomain = builder.debugDomain;
        releaseDomain = builder.releaseDomain;
    }

    public String getTitle() {
        return title;
    }

    public String getDomain() {
        return BBHelper.isDebug() ? debugDomain : releaseDomain;
    }

    /** The address of this build's environment. */
    public String getUrl() {
        return getDomain();
    }

    public static class Builder {
        private String title;
        private String debugDomain;
        private String releaseDomain;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        public Builder setDebugDomain(String domain) {
            debugDomain = domain;
            return this;
        }

        /** Development and staging hosts are not chosen by this build; they are kept for the callers. */
        public Builder setDevDomain(String domain) {
            return this;
        }

        public Builder setPreDomain(String domain) {
            return this;
        }

        public Builder setReleaseDomain(String domain) {
            releaseDomain = domain;
            return this;
        }

        public BBDomain build() {
            return new BBDomain(this);
        }
    }
}
