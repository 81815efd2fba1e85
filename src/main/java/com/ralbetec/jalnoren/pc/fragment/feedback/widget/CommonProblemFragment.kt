/*
 * Builds the help page once its view exists. The question list comes from remote config, with
 * built-in questions as a fallback, and is shown in an expandable list that keeps at most one
 * group open. The contact button opens the feedback page over the whole parent center, asking for
 * login first when no user is logged in. The rate button's visibility comes from showRate, which
 * subclasses can turn on.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.pc.core.interfaces.PCLoginCallback
import com.ralbetec.jalnoren.pc.core.manager.LoginManager
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.utils.ClickUtils
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment
import com.ralbetec.jalnoren.pc.fragment.feedback.FeedbackUnit
import com.ralbetec.jalnoren.pc.fragment.feedback.adapter.CommonHelpAdapter
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.QuestionBean
import com.ralbetec.jalnoren.pc.fragment.feedback.common.FeedBackHelper
import com.ralbetec.jalnoren.pc.fragment.feedback.databinding.FragmentCommonProblemBinding
import com.ralbetec.jalnoren.utils.BBSoundUtil

/**
 * The landscape help page: the question list (one group open at a time), the contact button
 * and, where [showRate] is set, the rate button.
 */
open class CommonProblemFragment : BaseFragment<BasePresenter<*>>() {

    /**
     * Read once in onViewCreated, so an override must return its final value by then.
     */
    protected open val showRate = false

    /**
     * Set in onCreateView. Reading it before that throws.
     */
    private lateinit var binding: FragmentCommonProblemBinding

    override fun onCreateView(inflater: LayoutInflater): View {
        binding = FragmentCommonProblemBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads every entry stored under the question config key, parsed as QuestionBean.
        val remote = ConfigManager.getInstance().getAllConfig<QuestionBean>(
            "matrix_PC_Question_Config", QuestionBean::class.java
        )
        // A null or empty config falls back to the built-in questions. Otherwise the remote
        // entries go through handleServiceData first.
        val questions = if (remote.isNullOrEmpty()) FeedBackHelper.getDefaultQuestion() else FeedBackHelper.handleServiceData(remote)
        val adapter = CommonHelpAdapter(requireActivity(), questions)
        binding.helpList.setAdapter(adapter)
        // Passing null removes the default expand arrow.
        binding.helpList.setGroupIndicator(null)
        binding.helpList.setOnGroupClickListener { _, _, _, _ ->
            BBSoundUtil.get().playClickSound()
            // Returning false lets the list still expand or collapse the group after the sound
            // plays.
            false
        }
        // Collapsing every other group leaves only the new one open. For example, opening group 2
        // while group 0 is open collapses group 0.
        binding.helpList.setOnGroupExpandListener { position ->
            (0 until adapter.groupCount).filter { it != position }.forEach { binding.helpList.collapseGroup(it) }
        }
        // Search is never offered on this page.
        binding.searchRootLayout.visibility = View.GONE
        binding.contactImage.visibility = if (FeedbackUnit.isSupportContact()) View.VISIBLE else View.GONE
        binding.contactImage.setOnClickListener { onContactClick() }
        binding.scoreImage.visibility = if (showRate) View.VISIBLE else View.GONE
        binding.scoreImage.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            FeedbackUnit.rateTheApp()
        }
    }

    private fun onContactClick() {
        // A tap that ClickUtils flags as a fast repeat does nothing, not even the sound.
        if (ClickUtils.isFastDoubleClick()) return
        BBSoundUtil.get().playClickSound()
        if (LoginManager.isLogin()) {
            addFullFragment(FeedbackFragment::class.java, null)
            return
        }
        // Without an attached activity there is nowhere to show login, so the tap is dropped.
        val activity = activity ?: return
        LoginManager.login(activity, "家长中心-帮助反馈", object : PCLoginCallback {
            // This callback acts only on a successful login, then opens feedback just as a
            // logged-in tap does.
            override fun onSuccess() {
                addFullFragment(FeedbackFragment::class.java, null)
            }
        })
    }
}
