/*
 * The one field is nullable and stays null until a caller sets it.
 */
package com.jalnoren.bean

/**
 * 打开推荐应用的信息：appKey 为应用在市场里的标识。
 */
class OpenAppBean {
    var appKey: String? = null
}
