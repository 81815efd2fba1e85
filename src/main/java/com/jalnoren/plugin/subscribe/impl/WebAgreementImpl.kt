/*
 * Opens the privacy, user and renewal agreement pages by passing the given activity to the
 * matching PageNavigator method.
 */
package com.jalnoren.plugin.subscribe.impl

import android.app.Activity
import com.jalnoren.managers.PageNavigator
import com.ralbetec.jalnoren.subscribe.api.ISubscribeWebAgreement

class WebAgreementImpl : ISubscribeWebAgreement {

    override fun showPrivacyAgreement(activity: Activity) { PageNavigator.openPrivacyAgreement(activity) }

    override fun showUserAgreement(activity: Activity) { PageNavigator.openUserAgreement(activity) }

    override fun showRenewalAgreement(activity: Activity) { PageNavigator.openRenewalAgreement(activity) }
}
