/*
 * Shows a feedback form: the user picks one of seven preset problems in a three-column grid, may
 * type a suggestion and contact for some of them, and submits it to the feedback API. On success
 * the form is swapped for a success panel. initViews sets up the grid, then wires the listeners,
 * then loads a contact QR code. The grid click stores selectedItem, which submitFeedback reads.
 * lastSubmitTime throttles repeat submits, and the submit button stays disabled while a request or
 * its validation is in progress.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import com.ralbetec.jalnoren.pc.core.manager.LoginManager
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.utils.ClickUtils
import com.ralbetec.jalnoren.pc.core.utils.StringUtil
import com.ralbetec.jalnoren.pc.core.utils.ViewUtil
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment
import com.ralbetec.jalnoren.pc.core.widget.LoadingDialog
import com.ralbetec.jalnoren.pc.fragment.feedback.adapter.FeedBackAdapter
import com.ralbetec.jalnoren.pc.fragment.feedback.analysis.AnalysisRecorder
import com.ralbetec.jalnoren.pc.fragment.feedback.api.FeedbackApiProvider
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.ContactQrcodeBean
import com.ralbetec.jalnoren.pc.fragment.feedback.databinding.FragmentFeedbackBinding
import com.ralbetec.jalnoren.pc.fragment.feedback.manager.ContactQrcodeManager
import com.ralbetec.jalnoren.pc.fragment.feedback.manager.FeedbackApi
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeedbackFragment : BaseFragment<BasePresenter<*>>() {

    private lateinit var binding: FragmentFeedbackBinding

    private var loadingDialog: LoadingDialog? = null
    /**
     * Zero means no successful submit yet. Only onSuccess sets it, so failed or rejected attempts
     * never start the 30-second wait.
     */
    private var lastSubmitTime: Long = 0
    /**
     * Stays null until the user taps a grid item, and submitFeedback refuses to send while it is
     * null.
     */
    private var selectedItem: FeedbackItemData? = null
    /**
     * Starts true and is overwritten by the callback given to configContactQrcode. onQrcodeClick
     * passes the current value to clickContactQrcode.
     */
    private var qrcodeEnabled = true

    /**
     * Adapter positions index this list directly, because initListener builds the titles in this
     * order. The boolean decides whether the suggestion and contact fields are shown and
     * validated; only the last two items set it.
     */
    private val feedbackItemList = arrayListOf(
        FeedbackItemData("应用很卡", false),
        FeedbackItemData("没有声音", false),
        FeedbackItemData("不能播动画", false),
        FeedbackItemData("黑屏闪退", false),
        FeedbackItemData("下载失败", false),
        FeedbackItemData("其他", true),
        FeedbackItemData("购买了会员但未生效", true),
    )

    override fun onCreateView(inflater: LayoutInflater): View {
        binding = FragmentFeedbackBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Hides the keyboard when the fragment is hidden, so it does not stay open over whatever is
     * shown next.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            ViewUtil.hideSoftInput(binding.suggestEdit)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Returns early when neither a qq nor a wechat_group bean is found, leaving the title text and
     * the QR layout's click handling unchanged. A type other than those two keeps the layout's
     * default title text.
     */
    private fun loadContactQrcode() {
        val contactQrcodeBean = findContactQrcodeBean() ?: return
        // 根据二维码类型修改文案
        val type = contactQrcodeBean.type
        if (type == "qq") {
            binding.contactTitleText.text = "感谢您对我们提供宝贵的意见，点击二维码，\n加入星星乐园用户QQ交流群，随时解决您的问题。"
        } else if (type == "wechat_group") {
            binding.contactTitleText.text = "感谢您对我们提供宝贵的意见，微信扫描二维码，\n加入星星乐园交流群，随时解决您的问题。"
        }
        ContactQrcodeManager.configContactQrcode(
            contactQrcodeBean,
            binding.qqGroupImage,
            null
        ) { enabled -> qrcodeEnabled = enabled }
        // 添加点击事件
        binding.qqGroupLayout.setOnClickListener {
            onQrcodeClick(contactQrcodeBean, it)
        }
    }

    private fun initViews() {
        loadingDialog = LoadingDialog(requireContext())
        // Every position spans one of three columns, so the seven items lay out in rows of 3, 3
        // and 1.
        val layoutManager = GridLayoutManager(activity, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        binding.list.layoutManager = layoutManager
        initListener()
        loadContactQrcode()
    }

    fun initListener() {
        val list = ArrayList<String>()
        feedbackItemList.forEach {
            list.add(it.title)
        }
        val adapter = FeedBackAdapter(requireActivity(), list)
        binding.list.adapter = adapter
        adapter.setItemOnClick(object : FeedBackAdapter.OnItemOnClick {
            override fun item(position: Int) {
                BBSoundUtil.get().playClickSound()
                val feedbackItemData = feedbackItemList[position]
                selectedItem = feedbackItemData
                // Picking a preset item hides both fields, but any text already typed stays in
                // them. submitFeedback reads that text only for items with isShowInput true.
                if (feedbackItemData.isShowInput) {
                    binding.suggestEdit.visibility = View.VISIBLE
                    binding.phoneEdit.visibility = View.VISIBLE
                } else {
                    binding.suggestEdit.visibility = View.GONE
                    binding.phoneEdit.visibility = View.GONE
                }
            }
        })
        binding.closePage.setOnClickListener {
            onCloseClick(it)
        }
        // Unlike the close and success-close handlers, onCancelClick plays no click sound of its
        // own.
        binding.closeSuccessImage.setOnClickListener { onBackClick(it) }
        BBAnimatorUtil.setClickScaleAndSound(binding.backButton)
        binding.backButton.setOnClickListener {
            onCancelClick(it)
        }
        // The empty handler still makes successLayout clickable, so taps on it are consumed
        // instead of reaching views underneath.
        binding.successLayout.setOnClickListener { onEmptyClick(it) }
        BBAnimatorUtil.setClickScaleAndSound(binding.confirmText)
        binding.confirmText.setOnClickListener {
            onSubmitClick(it)
        }
        // Returning false lets the EditText still handle the touch for focus and cursor; the sound
        // plays only on ACTION_UP.
        binding.phoneEdit.setOnTouchListener { view, event ->
            playSoundWhenClick(view, event)
            return@setOnTouchListener false
        }
        binding.suggestEdit.setOnTouchListener { view, event ->
            playSoundWhenClick(view, event)
            return@setOnTouchListener false
        }
    }

    private fun onCloseClick(view: View?) {
        BBSoundUtil.get().playClickSound()
        close()
    }

    private fun onBackClick(view: View?) {
        BBSoundUtil.get().playClickSound()
        close()
    }

    private fun onCancelClick(view: View?) {
        close()
    }

    private fun onEmptyClick(view: View?) {}

    private fun onSubmitClick(view: View?) {
        // The event is recorded before the double-click check, so every tap is counted, including
        // those that are then ignored.
        AnalysisRecorder.recordAiolosEvent("点击提交问题反馈")
        if (ClickUtils.isFastDoubleClick()) return
        ViewUtil.hideSoftInput(binding.suggestEdit)
        val submitTime = lastSubmitTime
        // Example: a success at 100000 ms blocks until 130000 ms inclusive (100000 + 30000 >=
        // now), and a tap at 130001 ms goes through.
        if (submitTime != 0L && submitTime + 30 * 1000 >= System.currentTimeMillis()) {
            ToastUtil.showToastShort("提交过于频繁，请等待30秒再提交")
            return
        }
        if (NetUtil.isNetActive()) {
            // Disabled before validation runs, so every early return in submitFeedback has to
            // re-enable it.
            binding.confirmText.isEnabled = false
            submitFeedback()
        } else {
            ToastUtil.showToastShort("当前网络不可用")
        }
    }

    private fun submitFeedback() {
        val feedbackItemSelectData = selectedItem
        if (feedbackItemSelectData == null) {
            ToastUtil.showToastShort("请选择您要反馈的问题~")
            binding.confirmText.isEnabled = true
            return
        }
        var phone = ""
        var suggest = ""
        // Checks apply only to items that show input. The suggestion must be non-empty with
        // chineseLength at most 800, and the contact must be non-empty with chineseLength at most
        // 200. Both are trimmed first.
        if (feedbackItemSelectData.isShowInput) {
            phone = binding.phoneEdit.editableText.toString().trim()
            suggest = binding.suggestEdit.editableText.toString().trim()
            if (TextUtils.isEmpty(suggest)) {
                ToastUtil.showToastShort("请输入您的意见")
                binding.confirmText.isEnabled = true
                return
            } else {
                val length = StringUtil.chineseLength(suggest)
                if (length > 800) {
                    ToastUtil.showToastShort("意见字数不能超过800字")
                    binding.confirmText.isEnabled = true
                    return
                }
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToastShort("联系方式不能为空")
                binding.confirmText.isEnabled = true
                return
            } else {
                val length2 = StringUtil.chineseLength(phone)
                if (length2 > 200) {
                    ToastUtil.showToastShort("联系方式字数不能超过200字")
                    binding.confirmText.isEnabled = true
                    return
                }
            }
        }
        // For preset items both fields are still empty here. The contact falls back to
        // LoginManager.getUserContent(), or an empty string if that is null, and the suggestion
        // falls back to the item title, so the title is sent twice.
        if (TextUtils.isEmpty(phone)) {
            val account = LoginManager.getUserContent()
            phone = account ?: ""
        }
        if (TextUtils.isEmpty(suggest)) {
            suggest = feedbackItemSelectData.title
        }
        // The description sent is always the selected item's title, whatever the user typed.
        val suggestDesc = feedbackItemSelectData.title
        loadingDialog?.show()
        val url = FeedbackApi.getSetFeedbackUrl()
        val api = FeedbackApiProvider.getFeedbackApi()
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // binding and the dialog are updated.
        api.submitFeedback(url, suggestDesc, phone, suggest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BBResponseObserver<BBResponse<Any>>() {
                // Any failure shows the same network-unavailable toast, re-enables the button and
                // leaves lastSubmitTime untouched, so the user can retry at once.
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    binding.confirmText.isEnabled = true
                    ToastUtil.showToastShort("当前网络不可用")
                    loadingDialog?.dismiss()
                }

                override fun onSuccess(t: BBResponse<Any>) {
                    super.onSuccess(t)
                    lastSubmitTime = System.currentTimeMillis()
                    binding.confirmText.isEnabled = true
                    // Hides contentLayout, so the form and its submit button are no longer visible
                    // after a success.
                    showSuccessState()
                    ToastUtil.showToastShort("提交成功")
                    loadingDialog?.dismiss()
                    AnalysisRecorder.recordAiolosEvent("提交反馈完成")
                }
            })
    }

    private fun close() {
        removeFragment(this)
    }

    private fun showSuccessState() {
        binding.successLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
    }

    /**
     * Always returns false; both touch listeners ignore this and return false themselves.
     */
    private fun playSoundWhenClick(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            BBSoundUtil.get().playClickSound()
        }
        return false
    }

    private fun onQrcodeClick(contactQrcodeBean: ContactQrcodeBean, view: View) {
        // The double-click guard runs before the sound, so a suppressed tap stays silent.
        if (ClickUtils.isFastDoubleClick(view)) return
        BBSoundUtil.get().playClickSound()
        ContactQrcodeManager.clickContactQrcode(context, contactQrcodeBean, qrcodeEnabled)
    }

    /**
     * 优先显示QQ，没有QQ时显示微信
     */
    private fun findContactQrcodeBean(): ContactQrcodeBean? {
        // 首先找QQ群
        val qqBean = ContactQrcodeManager.findContactQrcodeBeanInList("qq")
        if (qqBean != null) {
            return qqBean
        }
        // 其次找微信群
        val wechatBean = ContactQrcodeManager.findContactQrcodeBeanInList("wechat_group")
        if (wechatBean != null) {
            return wechatBean
        }
        return null
    }

    /**
     * isShowInput marks items that require the free-text suggestion and contact instead of sending
     * the title alone.
     */
    private data class FeedbackItemData(val title: String, val isShowInput: Boolean)

}
