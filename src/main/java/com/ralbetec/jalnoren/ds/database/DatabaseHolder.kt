/*
 * Builds the debug-system Room database from the app context on first use and returns that one
 * instance every time. Its queries may run on the main thread.
 */
package com.ralbetec.jalnoren.ds.database

import androidx.room.Room
import com.ralbetec.jalnoren.base.BBHelper

/**
 * The one debug-system database of the process.
 */
object DatabaseHolder {
    val database: DsDatabase by lazy {
        Room.databaseBuilder(BBHelper.getAppContext(), DsDatabase::class.java, "debug_system.db")
            .allowMainThreadQueries()
            .build()
    }

    fun database(): DsDatabase = database
}
