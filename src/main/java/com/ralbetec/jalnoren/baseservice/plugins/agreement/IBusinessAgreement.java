package com.ralbetec.jalnoren.baseservice.plugins.agreement;

import android.app.Activity;

import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;
import com.ralbetec.jalnoren.baseservice.plugins.interfaces.IBasePlugin;

import io.reactivex.Observer;

/**
 * The agreement module's API: the privacy and user agreement pages, landscape (H) or portrait (V).
 */
public interface IBusinessAgreement extends IBasePlugin {
    boolean toPrivacyAgreementH(Activity activity);

    boolean toPrivacyAgreementV(Activity activity);

    boolean toUserAgreementH(Activity activity);

    boolean toUserAgreementV(Activity activity);

    boolean showChildrenPrivacy(Activity activity);

    void showPersonalInformationDownloadWebView();

    void showPersonalInformationSharingListWebView();

    void showThirdPartyInformationSharingListWebView();

    /** The text of the agreement the builder names, handed to the observer. */
    void parsingAgreementContent(AgreementManager.Builder builder, Observer<String> observer);

    /** It is when the agreement module is registered. */
    default boolean isModuleExist() {
        return AppModuleManager.get().containModuleInApp("BB_BUSINESS_Agreement");
    }

    default boolean isModuleEnable() {
        return isModuleExist();
    }
}
