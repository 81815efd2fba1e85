package com.jalnoren.plugin.appsetting

import android.view.View
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.ButtonWidget

/** The row that reopens the privacy (consent) options. */
class PrivacySettingsWidget(iconResId: Int, title: Int, listener: View.OnClickListener?) :
    ButtonWidget(iconResId, title, -1, listener)
