package com.jalnoren.plugin.googleplaypurchases.bean

/**
 * Answer to the game for a call the store does not support.
 */
class ErrorResult {
    var status: String? = null
    var message: String? = null
}
