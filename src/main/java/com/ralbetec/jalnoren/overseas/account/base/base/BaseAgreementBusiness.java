package com.ralbetec.jalnoren.overseas.account.base.base;

import android.content.Context;

/**
 * Opens the agreement pages linked from the login dialog.
 */
public abstract class BaseAgreementBusiness {
    public abstract void showUserAgreement(Context context);

    public abstract void showPrivacyPolicy(Context context);
}
