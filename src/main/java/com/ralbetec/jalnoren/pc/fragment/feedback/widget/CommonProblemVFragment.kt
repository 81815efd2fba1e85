/*
 * Shows a help screen of expandable question groups and a contact button for the feedback area.
 * Questions come from the question config, or from defaults when it is empty, and are copied into
 * one list that the adapter keeps. A later category request rereads the config and refreshes that
 * same list. Expanding a group collapses the rest, and each group tap plays a sound. The contact
 * button asks for login first, then opens the customer service page when that service is open, or
 * a full-screen feedback fragment otherwise.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ExpandableListView
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.pc.core.interfaces.PCLoginCallback
import com.ralbetec.jalnoren.pc.core.manager.LoginManager
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.utils.ClickUtils
import com.ralbetec.jalnoren.pc.core.utils.CollectionUtil
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment
import com.ralbetec.jalnoren.pc.fragment.feedback.FeedbackUnit
import com.ralbetec.jalnoren.pc.fragment.feedback.R
import com.ralbetec.jalnoren.pc.fragment.feedback.adapter.CommonHelpVAdapter
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.QuestionBean
import com.ralbetec.jalnoren.pc.fragment.feedback.common.FeedBackHelper
import com.ralbetec.jalnoren.pc.fragment.feedback.databinding.FragmentCommonProblemVBinding
import com.ralbetec.jalnoren.pc.fragment.feedback.manager.ContactQrcodeManager
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.ralbetec.jalnoren.utils.ToastUtil
import rx.Observable

class CommonProblemVFragment : BaseFragment<BasePresenter<*>>() {

    /**
     * Created in setupContent; the expand listener dereferences it with !!, which holds because
     * that listener is attached after the adapter is assigned.
     */
    private var helpAdapter:CommonHelpVAdapter? = null

    private var unreadObservable: Observable<Int>? = null

    /**
     * Backing list handed to the adapter by reference; replaceQuestions refills it in place so the
     * adapter and this field remain the same object.
     */
    private val questions = mutableListOf<QuestionBean>()

    /**
     * Only read as a gate in onCategoryDataLoaded; while it is empty, each category callback that
     * finds config data replaces the list.
     */
    private val loadedQuestions = mutableListOf<QuestionBean>()

    private lateinit var binding : FragmentCommonProblemVBinding

    override fun onCreateView(inflater: LayoutInflater): View {
        binding = FragmentCommonProblemVBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // Unregisters from the unread-number topic only when a subscription was kept; a null field
        // skips the call.
        unreadObservable?.let {
            RxBus.get().unregister("PC_CUSTOMER_SERVICE_UNREAD_NUMBER", it)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ContactQrcodeManager.initData()
        // Any throw from setupContent is caught and printed, so a bad config leaves a partly built
        // screen instead of a crash, and the steps after the failing one are skipped.
        try {
            setupContent()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    private fun openCustomerService() {
        // The unread count is reset and the event recorded even when no activity is attached; only
        // the page opening depends on the activity.
        FeedbackUnit.getCustomServiceLogic()?.setUserUnreadCount(0)
        AiolosAnalysisManager.getInstance().recordEvent("Y7F0F4F81_C5FF_989A_DB67_2028DE42AE79")
        activity?.let { FeedbackUnit.showCustomerServicePage(it) }
    }

    private fun openContactPage() {
        val customServiceLogic = FeedbackUnit.getCustomServiceLogic()
        if (customServiceLogic != null && customServiceLogic.isCustomServiceOpen()) {
            // A missing network only warns with a toast; the customer service page is opened
            // anyway.
            if (!NetUtil.isNetActive()) {
                ToastUtil.showToastShort(getString(R.string.pc_common_check_network))
            }
            openCustomerService()
        } else {
            // Without the customer service logic, or with it closed, the feedback form opens as a
            // full fragment with no arguments.
            addFullFragment(FeedbackFragment::class.java, null)
        }

    }

    private fun loadCategoryData() {
        // onCategoryDataLoaded rereads the config whatever the success flag says.
        ConfigManager.getInstance().requestCategoryData(
            "ParentCenter"
        ) { isSuccess -> onCategoryDataLoaded(isSuccess) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupContactButton() {
        BBAnimatorUtil.setClickScaleAndSound(binding.contactView)
        binding.contactView.setOnClickListener { onContactButtonClick(it) }
        // GONE rather than INVISIBLE, so the button takes no space when contact is unsupported.
        if (FeedbackUnit.isSupportContact()) {
            binding.contactView.visibility = View.VISIBLE
        } else {
            binding.contactView.visibility = View.GONE
        }
    }

    private fun setupContent() {
        // This local shadows the questions field, which is why the adapter below names the field
        // through this@.
        val questions = ConfigManager.getInstance().getAllConfig<QuestionBean>(
            "matrix_PC_Question_Config", QuestionBean::class.java
        )
        // A null or empty config falls back to built-in default questions; otherwise the service
        // data is processed by FeedBackHelper first.
        if (questions == null || questions.isEmpty()) {
            replaceQuestions(FeedBackHelper.getDefaultQuestion())
        } else {
            replaceQuestions(FeedBackHelper.handleServiceData(questions))
        }


        helpAdapter = CommonHelpVAdapter(requireActivity(), this@CommonProblemVFragment.questions)
        binding.helpList.setAdapter(helpAdapter)
        binding.helpList.setGroupIndicator(null)
        binding.helpList.setVerticalScrollBarEnabled(false)
        // Expanding one group collapses every other, so at most one answer is open at a time.
        binding.helpList.setOnGroupExpandListener { groupPosition -> collapseOtherGroups(groupPosition) }
        binding.helpList.setOnGroupClickListener { expListView, view, groupPosition, id ->
            onGroupClickSound(
                expListView,
                view,
                groupPosition,
                id
            )
        }
        setupContactButton()
        // Requested last, after the adapter exists, so the callback refreshes a list that is
        // already shown.
        loadCategoryData()
    }

    private fun onGroupClickSound(
        expListView: ExpandableListView?,
        view: View?,
        groupPosition: Int,
        id: Long
    ): Boolean {
        BBSoundUtil.get().playClickSound()
        return false//不消费点击，分组照常展开或收起
    }

    private fun collapseOtherGroups(groupPosition: Int) {
        // Example: with 4 groups and group 1 expanded, groups 0, 2 and 3 are collapsed; collapsing
        // a group that is already closed changes nothing.
        val otherGroupPositions = (0 until helpAdapter!!.groupCount).filter { it != groupPosition }
        otherGroupPositions.forEach {
            binding.helpList.collapseGroup(it)
        }
    }

    private fun onContactButtonClick(v: View) {
        // Rapid repeat taps are dropped, and nothing happens once the fragment has no activity.
        if (!ClickUtils.isFastDoubleClick()) {
            activity?.let {
                openContactWithLogin(it)
            }
        }
    }

    private fun onCategoryDataLoaded(isSuccess: Boolean) {
        try {
            val questions = ConfigManager.getInstance().getAllConfig<QuestionBean>(
                "matrix_PC_Question_Config", QuestionBean::class.java
            )
            // Replaces the list only when the reread config has entries and loadedQuestions is
            // empty; otherwise the current list, defaults included, stays.
            if (CollectionUtil.isNoEmpty(questions) && loadedQuestions.isEmpty()) {
                replaceQuestions(FeedBackHelper.handleServiceData(questions))
                // The adapter refresh is posted through HandlerUtil rather than run inside the
                // request callback.
                HandlerUtil.post { refreshHelpList() }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun refreshHelpList() {
        try {
            // Reassigns the same list instance before notifying, so the adapter's reference and
            // its rows match the current questions.
            helpAdapter?.list = questions
            helpAdapter?.notifyDataSetChanged()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun replaceQuestions(newQuestions: List<QuestionBean>) {
        // Cleared and refilled instead of reassigned, because the adapter holds this exact list
        // object.
        questions.clear()
        newQuestions.forEach { questions.add(it) }
    }

    private fun openContactWithLogin(activity: Activity) {
        // A logged-in user goes straight to the contact page; otherwise the page opens only after
        // login succeeds, and a cancelled login does nothing more.
        if (AccountManager.getData().isLogin()) {
            openContactPage()
            return
        }

        val callback: PCLoginCallback = object : PCLoginCallback {
            override fun onSuccess() {
                openContactPage()
            }

            override fun onCancel() {
                super.onCancel()
            }
        }
        val customServiceLogic = FeedbackUnit.getCustomServiceLogic()
        // The login source label follows the same customer-service-open check that openContactPage
        // uses, so it matches the page the user will reach.
        val loginFrom: String = if (customServiceLogic != null && customServiceLogic.isCustomServiceOpen()) {
            "家长中心-联系客服"
        } else {
            "家长中心-帮助反馈"
        }
        LoginManager.login(activity, loginFrom, callback)
    }

}
