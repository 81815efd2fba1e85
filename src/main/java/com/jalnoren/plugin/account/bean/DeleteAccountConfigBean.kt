/*
 * Holds an optional delete-account URL and a required withdraw URL.
 */
package com.jalnoren.plugin.account.bean

import androidx.annotation.Keep

@Keep
data class DeleteAccountConfigBean(
    val deleteAccountUrl: String?,
    val withdrawDeleteAcccountUrl: String
)
