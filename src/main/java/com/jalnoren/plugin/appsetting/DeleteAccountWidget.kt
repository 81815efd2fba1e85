/*
 * A delete-account button that, after the base exposure handling, records AppSettingAnalytics'
 * second event each time it is exposed.
 */
package com.jalnoren.plugin.appsetting

import android.view.View
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.ButtonWidget

class DeleteAccountWidget(
    iconResId: Int,
    title: Int,
    listener: View.OnClickListener?
) :
    ButtonWidget(iconResId, title, -1, listener) {

    override fun onExposure() {
        super.onExposure()
        AppSettingAnalytics.instance.recordSecondEvent()
    }
}
