// Stand-in for Google's UMP consent SDK (not served): request parameters.
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean underAge;

    private ConsentRequestParameters(boolean underAge) {
        this.underAge = underAge;
    }

    public boolean isTagForUnderAgeOfConsent() {
        return underAge;
    }

    public static class Builder {
        private boolean underAge;

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            this.underAge = underAge;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(underAge);
        }
    }
}
