package com.ralbetec.jalnoren.overseas.account.base.bean

/**
 * An in-app order bound to the account.
 */
class InAppOrderBean(val name: String?, val sku: String?, val orderID: String?)
