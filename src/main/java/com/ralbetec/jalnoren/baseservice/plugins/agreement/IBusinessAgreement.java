package com.ralbetec.jalnoren.baseservice.plugins.agreement;

import android.app.Activity;

import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;
import com.ralbetec.jalnoren.baseservice.plugins.interfaces.IBasePlugin;
import com.ralbetec.jalnoren.baseservice.plugins.interfaces.ModuleDefaults;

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

    default boolean isModuleExist() {
        return ModuleDefaults.isModuleExist(this);
    }

    default boolean isModuleEnable() {
        return ModuleDefaults.isModuleEnable(this);
    }
}
