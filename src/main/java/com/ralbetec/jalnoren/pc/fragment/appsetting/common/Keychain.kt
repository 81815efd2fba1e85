/*
 * Holds two mutable key strings with eye-care names.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.common

object Keychain {

    var PC_EYECAREREST: String = "PC_Eyecarerest"

    var PC_EYECAREMODEL: String = "PC_EyecareModel"

}
