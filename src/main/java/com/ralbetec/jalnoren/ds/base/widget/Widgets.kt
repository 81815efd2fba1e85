package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget2

/**
 * Widgets of the debug pages: a menu entry, a text, a name/value pair, a JSON block, a download
 * progress and a button that opens a window of rows.
 */
abstract class MenuWidget(val name: String) {
    abstract fun onClick()

    fun performClick() = onClick()
}

class TextWidget(name: String, val describe: String?) : BaseWidget2(name)

class PairWidget(val name: String?, val describe: String?)

class JsonWidget(val name: String?, val json: String?)

class DownloadWidget(name: String) : BaseWidget2(name) {
    private var listener: (() -> Unit)? = null
    var total = 0L
    var progress = 0L
        set(value) {
            field = value
            listener?.invoke()
        }

    fun setListener(listener: (() -> Unit)?) {
        this.listener = listener
    }
}

open class ButtonWidget3(name: String) : BaseWidget2(name) {
    private var dataProvider: (() -> Unit)? = null

    fun setDataProvider(provider: (() -> Unit)?) {
        dataProvider = provider
    }

    /** The rows of the window; a subclass gives its own. */
    open fun getData(): List<Any?> = emptyList()

    fun refresh() {
        dataProvider?.invoke()
    }
}
