/*
 * Forwards app-state reports to the analysis business held by AccountManager. For the place-based
 * variant it builds a small map and also writes a log line.
 */
package com.ralbetec.jalnoren.overseas.account.core.business

import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager

object AnalysisBusiness {

    /**
     * 记录用户进入APP时的状态
     */
    fun reportAppState(state: String) {
        AccountManager.getAnalysisBusiness().reportAppState(state)
    }

    fun reportBBAppState(place: String, key: String? = null, value: String? = null) {
        val map = HashMap<String, String>(2)
        map["place"] = place;
        // The extra pair is added only when key and value are both non-empty; a key of "place"
        // would replace the place entry. The log line prints null key or value as they are.
        if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
            map[key] = value
        }
        AccountManager.getAnalysisBusiness().reportAppState(map)
        LogManager.log("place:$place,key:$key,value:$value")
    }

    fun reportBBAppState(extras: HashMap<String,String>) {
        AccountManager.getAnalysisBusiness().reportAppState(extras)
    }
}
