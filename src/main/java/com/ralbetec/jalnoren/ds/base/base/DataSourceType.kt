package com.ralbetec.jalnoren.ds.base.base

/**
 * Where the debug system's log lines go; None drops them.
 */
open class DataSourceType {
    open fun log(msg: String) {}

    open fun flush() {}

    companion object {
        @JvmField
        val instance = DataSourceType()

        @JvmField
        val None = DataSourceType()
    }
}
