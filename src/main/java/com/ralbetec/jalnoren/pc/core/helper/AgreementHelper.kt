/*
 * Both methods open the same privacy agreement page.
 */
package com.ralbetec.jalnoren.pc.core.helper

import android.app.Activity
import com.jalnoren.managers.PageNavigator

object AgreementHelper {
    fun showPrivacy(activity: Activity) {
        PageNavigator.openPrivacyAgreement(activity)
    }

    /** The summary lives in the privacy agreement. */
    fun showSummary(activity: Activity) {
        PageNavigator.openPrivacyAgreement(activity)
    }
}
