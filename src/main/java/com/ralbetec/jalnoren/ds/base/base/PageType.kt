package com.ralbetec.jalnoren.ds.base.base

/**
 * How the debug system shows its windows; None shows nothing.
 */
open class PageType {
    companion object {
        @JvmField
        val instance = PageType()

        @JvmField
        val None = PageType()
    }
}
