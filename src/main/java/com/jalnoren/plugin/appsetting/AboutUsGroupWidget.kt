package com.jalnoren.plugin.appsetting

import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.GroupWidget

/** The "about us" group: agreements and version rows, without a switch. */
class AboutUsGroupWidget(iconResId: Int, titleResId: Int) : GroupWidget(iconResId, titleResId, -1)
