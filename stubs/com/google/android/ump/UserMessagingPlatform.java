// Stand-in for Google's UMP consent SDK (not served): no consent form is required at start, and
// the privacy options form is a plain dialog.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation INFO = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(android.app.Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
            success.onConsentInfoUpdateSuccess();
        }
    };

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    /** Shows the privacy options form over the activity; closing it reports the dismissal. */
    public static void showPrivacyOptionsForm(android.app.Activity activity, OnConsentFormDismissedListener listener) {
        new android.app.AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("Consent form stand-in")
                .setPositiveButton("Close", null)
                .setOnDismissListener(d -> listener.onConsentFormDismissed(null))
                .show();
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFO;
    }
}
