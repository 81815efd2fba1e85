package com.ralbetec.jalnoren.agreement.core.manager

import com.ralbetec.jalnoren.agreement.core.common.AgreementPrefs

/**
 * The agreements' update notices: a new configuration starts without any.
 */
object AgreementStateManager {
    fun reset() {
        AgreementPrefs.remove("PROTOCOL_UPDATE_PRIVACY", "PROTOCOL_UPDATE_USER")
    }
}
