/*
 * True only for a non-null collection that has elements.
 */
package com.ralbetec.jalnoren.pc.core.utils

object CollectionUtil {
    fun isNoEmpty(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()
}
