/*
 * Declares how the renewal, user and privacy agreements are shown from an Activity.
 */
package com.ralbetec.jalnoren.subscribe.api;

import android.app.Activity;

public interface ISubscribeWebAgreement {
    void showRenewalAgreement(Activity context);

    void showUserAgreement(Activity context);

    void showPrivacyAgreement(Activity context);
}
