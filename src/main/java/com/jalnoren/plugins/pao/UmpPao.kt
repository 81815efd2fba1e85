package com.jalnoren.plugins.pao

import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.jalnoren.app.App

/**
 * The UMP consent entry of the settings: the privacy options button and its form.
 */
object UmpPao {

    @JvmStatic
    fun isPrivacySettingsButtonEnabled(): Boolean =
        UserMessagingPlatform.getConsentInformation(App.get()).privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    @JvmStatic
    fun showPrivacyOptionsForm() {
        val activity = App.getInstance().curAct ?: return
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { }
    }
}
