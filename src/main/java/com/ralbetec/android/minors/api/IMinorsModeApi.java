package com.ralbetec.android.minors.api;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * The system's minors mode: whether the device and the app support it, its state and age range,
 * the system pages for it, and the parent's credential check.
 */
public interface IMinorsModeApi {
    interface AgeRangeCallback {
        void onAgeRangeChanged(int ageRange);
    }

    interface StateCallback {
        void onMinorsModeStateChanged(boolean enabled);
    }

    interface CredentialCallback {
        void onSucceeded(int authenticationType);

        void onFailed();

        void onHelp(String message);

        void onError(String message);
    }

    void init();

    boolean supportMinorsMode();

    boolean isEnableMinorsMode();

    int getMinorsModeAgeRange(Context context);

    boolean isActionSupported(Context context, String action);

    boolean startChildManagement(Context context);

    boolean startEnterMinorsMode(Context context);

    boolean startExitMinorsMode(Context context);

    ContentObserver startWatchingMinorsModeAgeRange(Context context, Handler handler, AgeRangeCallback ageRangeCallback);

    ContentObserver startWatchingMinorsModeState(Context context, Handler handler, StateCallback stateCallback);

    void verifyParentalCredential(Activity activity, CredentialCallback credentialCallback);
}
