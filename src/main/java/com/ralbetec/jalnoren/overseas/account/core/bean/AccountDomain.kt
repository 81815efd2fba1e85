/*
 * Holds a pair of base URLs, one for debug and one for release.
 */
package com.ralbetec.jalnoren.overseas.account.core.bean

data class AccountDomain(
    val debugUrl:String,
    val releaseUrl:String
)
