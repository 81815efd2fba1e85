package com.ralbetec.jalnoren.pc.fragment.appsetting.common

object Keychain {

    /**
     * Keys default to fixed strings. Overrides are held only in memory and last until the process
     * ends.
     */
    private var PC_EYECAREREST: String = "PC_Eyecarerest"

    fun getPC_EYECAREREST(): String = PC_EYECAREREST

    fun setPC_EYECAREREST(str: String) {
        PC_EYECAREREST = str
    }

    private var PC_EYECAREMODEL: String = "PC_EyecareModel"

    fun getPC_EYECAREMODEL(): String = PC_EYECAREMODEL

    fun setPC_EYECAREMODEL(str: String) {
        PC_EYECAREMODEL = str
    }

}
