/*
 * Gson-mapped holder for a domain string, read from either "domain" or "Domain".
 */
package com.ralbetec.jalnoren.overseas.account.core.bean

import com.google.gson.annotations.SerializedName

data class DomainBean(
    @SerializedName(value = "domain", alternate = ["Domain"])
    val domain:String
)
