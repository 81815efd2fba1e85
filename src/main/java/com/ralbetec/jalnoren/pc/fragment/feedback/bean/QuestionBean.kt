/*
 * Holds one feedback question, its answer, and an optional answer link.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.bean

data class QuestionBean(
    val name: String = "",
    val answer: String = "",
    val linkText: String? = null,
    val url: String? = null
)
