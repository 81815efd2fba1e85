package com.jalnoren.managers

import android.app.Activity
import com.ralbetec.jalnoren.agreement.core.common.AgreementHelper2
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager

/**
 * Opens the agreement pages: the privacy policy (type 1) and the user agreement (type 2). The
 * page takes the orientation the activity is in, so the landscape (H) and portrait (V) entries
 * open the same page.
 */
object PageNavigator {
    private const val PRIVACY = 1
    private const val USER = 2

    @JvmStatic
    fun openPrivacyAgreementH(activity: Activity?) = open(activity, PRIVACY)

    @JvmStatic
    fun openPrivacyAgreementV(activity: Activity?) = open(activity, PRIVACY)

    @JvmStatic
    fun openUserAgreementH(activity: Activity?) = open(activity, USER)

    @JvmStatic
    fun openUserAgreementV(activity: Activity?) = open(activity, USER)

    @JvmStatic
    fun openPrivacyAgreement(activity: Activity?) = open(activity, PRIVACY)

    @JvmStatic
    fun openUserAgreement(activity: Activity?) = open(activity, USER)

    /** The renewal terms are part of the user agreement. */
    @JvmStatic
    fun openRenewalAgreement(activity: Activity?) = open(activity, USER)

    private fun open(activity: Activity?, type: Int): Boolean {
        if (activity == null) return false
        return AgreementHelper2.showAgreement(activity, AgreementManager.Builder().setAgreementType(type), null)
    }
}
