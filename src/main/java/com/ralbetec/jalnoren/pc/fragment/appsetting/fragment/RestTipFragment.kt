/*
 * Shows and edits the parent-centre reminder settings: a night-rest switch with sleep and wake
 * times, and an eye-care switch with three exclusive modes. initState reads the stored values from
 * RestTimeHelper and SpUtil into the views, and the click listeners from initListener write each
 * change back. Eye-care on/off is stored as "0"/"1" under PC_EYECAREREST and the mode as "1", "2",
 * "3" or "" under PC_EYECAREMODEL, with modes "2" and "3" needing a logged-in account. An account
 * listener, added when the view is created and removed in onDestroy, re-runs initState whenever
 * the login state changes, so the views follow login and logout.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.ralbetec.jalnoren.account.base.AccountCallback
import com.ralbetec.jalnoren.account.base.interfaces.IAccountListener
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper
import com.ralbetec.jalnoren.pc.core.manager.LoginManager
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.utils.ClickUtils
import com.ralbetec.jalnoren.pc.core.utils.SpUtil
import com.ralbetec.jalnoren.pc.core.utils.UIUtil
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.Keychain
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.FragmentResttipBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.SelectTimeInterface
import com.ralbetec.jalnoren.pc.fragment.appsetting.popup.TimeSelectPopupWindow
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.ToastUtil

/**
 * 提醒设置
 */
class RestTipFragment : BaseFragment<BasePresenter<*>>() {

    /**
     * Set in onCreateView; every helper below reads it, so none of them may run before the view is
     * inflated.
     */
    private lateinit var binding :FragmentResttipBinding

    /**
     * Keeps the one registered account listener so it can be unregistered later; null when nothing
     * is registered.
     */
    private var accountListener:IAccountListener?=null

    override fun onCreateView(inflater: LayoutInflater): View {
        binding = FragmentResttipBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops login callbacks from touching the binding after the fragment is
        // gone, and nulling the field makes a second removal a no-op.
        accountListener?.let {
            AccountCallback.removeAccountListener(it)
            accountListener=null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initState()
        initListener()

        val listener = object : IAccountListener {
            override fun loginStateChange(isLogin: Boolean, isLock: Boolean) {
                initState()
            }
        }

        // onViewCreated can run again on the same fragment instance, so any earlier listener is
        // removed first to keep a single registration.
        accountListener?.let { AccountCallback.removeAccountListener(it) }
        AccountCallback.addAccountListener(listener)
        accountListener=listener
    }

    private fun initState() {
        // 夜间休息开关
        val nightRestSwitch =
            RestTimeHelper.getNightRestSwitch()
        binding.nightRestCheck.setSelected(nightRestSwitch)
       // The time fields are enabled only while night rest is on, matching the switch state just
       // restored.
       setTimeSettingsEnabled(nightRestSwitch)
        //休眠时间
        binding.sleepTimeText.text= RestTimeHelper.getSleepTime()
        // 起床时间
        binding.wakeTimeText.text=RestTimeHelper.getWakeUpTime()
        if(!LoginManager.isLogin()){
            val spannableStringBuilder = SpannableStringBuilder("（注册用户专享：帮您提醒在玩产品的宝宝按时吃饭/午休/刷牙）")
            val colorSpan = ForegroundColorSpan(resources.getColor(R.color.color_red))
            spannableStringBuilder.setSpan(
                colorSpan,
                1,
                8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        //默认为0
        val eyecareState = SpUtil.getString(Keychain.PC_EYECAREREST, "0")
        // Only the exact string "1" counts as on; a missing key falls back to "0", so eye care
        // starts off.
        val isEyecareEnabled = "1" == eyecareState
        binding.eyecareCheck.setSelected(isEyecareEnabled)
        binding.recommendedModel.updateEnabled(isEyecareEnabled)
        binding.outdoorModel.updateEnabled(isEyecareEnabled)
        binding.sleepingModel.updateEnabled(isEyecareEnabled)

        if (isEyecareEnabled) {
            val mode = SpUtil.getString(Keychain.PC_EYECAREMODEL, "1")
            // A stored mode is kept only when it is non-empty and the user is logged in. For
            // example, stored "2" while logged out falls through to "1", and setEyecareMode then
            // writes "1" over it.
            if (!(TextUtils.isEmpty(mode) || !LoginManager.isLogin())) {
                setEyecareMode(mode)
                return
            }
            setEyecareMode("1")
            return
        }
        // With eye care off every mode is cleared, and "" is persisted as the mode.
        setEyecareMode("")
    }

    private fun initListener() {
        // Flips the switch first, then enables or disables the three mode views from the new state
        // before choosing a mode.
        binding.eyecareCheck.setOnClickListener(View.OnClickListener { view ->
            BBSoundUtil.get().playClickSound()
            view.setSelected(!view.isSelected())
            binding.recommendedModel.updateEnabled(view.isSelected)
            binding.outdoorModel.updateEnabled(view.isSelected)
            binding.sleepingModel.updateEnabled(view.isSelected)
            if (!view.isSelected) {
                SpUtil.putString(Keychain.PC_EYECAREREST, "0")
                setEyecareMode("")
            } else {
                // The toast is shown only when the recommended mode was not already marked
                // selected.
                if (!binding.recommendedModel.modelSelected) {
                    ToastUtil.showToastShort("默认模式已打开，退出家长中心即可查看护眼效果")
                }
                SpUtil.putString(Keychain.PC_EYECAREREST, "1")
                setEyecareMode("1")
            }
        })
        // 推荐模式
        binding.recommendedModel.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            if (binding.recommendedModel.isEyecareEnabled) {
                if (!binding.recommendedModel.modelSelected) {
                    ToastUtil.showToastShort("推荐模式已打开，退出家长中心即可查看护眼效果")
                }
                setEyecareMode("1")
            } else {
                ToastUtil.showToastShort("请打开护眼模式")
            }
        }
        // 户外模式
        binding.outdoorModel.setOnClickListener(View.OnClickListener { view ->
            if (ClickUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            BBSoundUtil.get().playClickSound()
            if (binding.outdoorModel.isEyecareEnabled) {
                // Outdoor mode needs a login; a logged-out user gets promptLogin instead and the
                // selection stays unchanged.
                if (LoginManager.isLogin()) {
                    if (!binding.outdoorModel.modelSelected) {
                        ToastUtil.showToastShort("户外模式已打开，退出家长中心即可查看护眼效果")
                    }
                    setEyecareMode("2")
                    return@OnClickListener
                }
                promptLogin()
                return@OnClickListener
            }
            ToastUtil.showToastShort("请打开护眼模式")
        })
        //助眠模式
        binding.sleepingModel.setOnClickListener(View.OnClickListener { view ->
            if (ClickUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            BBSoundUtil.get().playClickSound()
            if (binding.sleepingModel.isEyecareEnabled) {
                // Same login rule as outdoor mode, selecting mode "3" on success.
                if (LoginManager.isLogin()) {
                    if (!binding.sleepingModel.modelSelected) {
                        ToastUtil.showToastShort("助眠模式已打开，退出家长中心即可查看护眼效果")
                    }
                    setEyecareMode("3")
                    return@OnClickListener
                }
                promptLogin()
                return@OnClickListener
            }
            ToastUtil.showToastShort("请打开护眼模式")
        })

        // 夜间休息开关
        binding.nightRestCheck.setOnClickListener(View.OnClickListener {
            BBSoundUtil.get().playClickSound()
            nightRestCheckCheck()
        })

        // 起床时间
        binding.wakeTimeText.setOnClickListener(View.OnClickListener {
            BBSoundUtil.get().playClickSound()
            popupWindow()
        })

        //休眠时间
        binding.sleepTimeText.setOnClickListener(View.OnClickListener {
            BBSoundUtil.get().playClickSound()
            popupSleepWindow()
        })


    }

    /**
     * Opens the wake-time picker anchored below the wake-time text. It returns early when the
     * fragment has no context.
     */
    private fun popupWindow() {
        val context = context ?: return

        val timeSelectPopupWindow = TimeSelectPopupWindow(
            context,
            RestTimeHelper.WEAKUP_TIME,
            binding.wakeTimeText.bottom,
            binding.wakeTimeText.getText().toString()
        )
        // Dropped 2 dp below the anchor, with no horizontal offset.
        timeSelectPopupWindow.showAsDropDown(
            binding.wakeTimeText,
            0,
            UIUtil.dp2px(context, 2)
        )
        // A chosen time updates the label, persists it through RestTimeHelper, reports it under
        // the "net" key, and closes the popup.
        timeSelectPopupWindow.setSelectTimeInterface(object : SelectTimeInterface {
            override fun selectTime(time: String) {
                binding.wakeTimeText.text = time
                RestTimeHelper.setWakeUpTime(time)
                AiolosAnalysisManager.getInstance().setCS("net", time)
                timeSelectPopupWindow.dismiss()
            }
        })
        timeSelectPopupWindow.update()
    }


    /**
     * Sleep-time counterpart of popupWindow, using SLEEP_TIME and the sleep-time label. The
     * position argument is taken from the wake-time text's bottom.
     */
    private fun popupSleepWindow() {
        val context = context ?: return
        val selectTimeInterface = TimeSelectPopupWindow(
            context,
            RestTimeHelper.SLEEP_TIME,
            binding.wakeTimeText.bottom,
            binding.sleepTimeText.text.toString()

        )
        selectTimeInterface.showAsDropDown(
            binding.sleepTimeText,
            0,
            UIUtil.dp2px(context, 2)
        )
        // A chosen time is shown, persisted with setSleepTime, reported under "nst", and the popup
        // is dismissed.
        selectTimeInterface.setSelectTimeInterface(object : SelectTimeInterface {

            override fun selectTime(time: String) {
                binding.sleepTimeText.text = time
                RestTimeHelper.setSleepTime(time)
                AiolosAnalysisManager.getInstance().setCS("nst", time)
                selectTimeInterface.dismiss()
            }

        })
        selectTimeInterface.update()
    }

    /**
     * Toggles night rest from the switch's current selection and enables or disables the time
     * fields to match.
     */
    private fun nightRestCheckCheck() {
        val selected = binding.nightRestCheck.isSelected()
        val nightRestState= !selected
        binding.nightRestCheck.setSelected(nightRestState)
        setTimeSettingsEnabled(nightRestState)
      // The message is chosen from the old state: if the switch was unselected, it is now on, so
      // the "opened" text is shown.
      val messageText =  if (!selected) {
             "夜间休息已开启"
        } else {
             "夜间休息已关闭"
        }
        ToastUtil.showToastShort(messageText)
        // The new switch value is persisted last, after the views and the toast.
        RestTimeHelper.setNightRestSwitch(nightRestState)

    }

    /**
     * The toast always appears, but the login flow starts only while the fragment is attached to
     * an activity. The string passed to login labels where the request came from.
     */
    private fun promptLogin() {
        ToastUtil.showToastShort("使用该模式请先登录")
        val activity = activity ?: return
        LoginManager.login(activity, "家长中心-护眼模式")
    }

    /**
     * Modes "1", "2" and "3" select exactly one of the recommended, outdoor and sleeping views;
     * any other value, including "", deselects all three. The given mode is always persisted, even
     * when it is empty.
     */
    private fun setEyecareMode(mode: String) {
        when (mode) {
            "1" -> {
                binding.recommendedModel.updateSelected( true)
                binding.outdoorModel.updateSelected( false)
                binding.sleepingModel.updateSelected(false)
            }
            "2" -> {
                binding.recommendedModel.updateSelected(false)
                binding.outdoorModel.updateSelected( true)
                binding.sleepingModel.updateSelected(false)
            }
            "3" -> {
                binding.recommendedModel.updateSelected(false)
                binding.outdoorModel.updateSelected(false)
                binding.sleepingModel.updateSelected(true)
            }
            else -> {
                binding.recommendedModel.updateSelected(false)
                binding.outdoorModel.updateSelected( false)
                binding.sleepingModel.updateSelected(false)
            }
        }
        SpUtil.putString(Keychain.PC_EYECAREMODEL, mode)
    }

    /**
     * Turns the two rest label texts and both time fields on or off together; disabled labels are
     * expected to show as greyed out.
     */
    private fun setTimeSettingsEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.restDescribeText.setEnabled(true)
            binding.restUptimeText.setEnabled(true)
            binding.wakeTimeText.setEnabled(true)
            binding.sleepTimeText.setEnabled(true)
        } else {
            binding.restDescribeText.setEnabled(false)
            binding.restUptimeText.setEnabled(false)
            binding.wakeTimeText.setEnabled(false)
            binding.sleepTimeText.setEnabled(false)
        }
    }


}
