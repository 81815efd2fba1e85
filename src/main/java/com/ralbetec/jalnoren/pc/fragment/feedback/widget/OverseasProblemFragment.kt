package com.ralbetec.jalnoren.pc.fragment.feedback.widget

/** The help page of the overseas question set, which offers rating the app. */
class OverseasProblemFragment : CommonProblemFragment() {
    override val showRate = true
}
