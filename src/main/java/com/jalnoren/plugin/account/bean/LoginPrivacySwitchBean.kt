/*
 * Holds one show flag; @Keep stops code shrinkers from renaming it.
 */
package com.jalnoren.plugin.account.bean

import androidx.annotation.Keep

@Keep
data class LoginPrivacySwitchBean(
    val show: Boolean
)
