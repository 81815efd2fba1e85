/*
 * Drives a parental time-limit settings screen with two modes: one daily limit, or separate
 * weekday and weekend limits. Each seek bar's progress is an index into RestTimeHelper.USETIME or
 * RESTTIME, and each string read or written is an entry of those arrays. onViewCreated registers
 * an account listener, labels the bars and wires the handlers. onResume then loads the stored mode
 * and values into the UI before setting isResumed, which lets later bar movements write back to
 * RestTimeHelper and report to analytics. The lower bar pair is shared between weekday and
 * weekend, and isWeekdayMode chooses which stored values it reads and writes.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.SeekBar

import com.ralbetec.jalnoren.account.base.AccountCallback
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.interfaces.IAccountListener
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper
import com.ralbetec.jalnoren.pc.core.manager.LoginManager
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.utils.ClickUtils
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.FragmentTimeconventionBinding
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils

class TimeConventionFragment : BaseFragment<BasePresenter<*>>() {
    /**
     * Gate for the seek bar handlers, which ignore every progress change until the first onResume
     * has finished. Nothing in this class sets it back to false, so later resumes, refreshes and
     * day-type switches all reach the handlers.
     */
    private var isResumed = false;
    /**
     * Kept so onDestroy can unregister the same instance that onViewCreated added to
     * AccountCallback.
     */
    private var accountListener: IAccountListener? = null
    //是否为工作日 true:工作日
    private var isWeekdayMode = true

    /**
     * Assigned in onCreateView, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTimeconventionBinding

    override fun onCreateView(inflater: LayoutInflater): View {
        binding = FragmentTimeconventionBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Unregisters the account listener so login changes after destruction no longer reach a
     * callback that touches binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        accountListener?.let {
            AccountCallback.removeAccountListener(it)
            accountListener = null
        }
    }

    override fun onResume() {
        super.onResume()
        if (AccountManager.getData().isLogin) {
            binding.loginInfoText?.visibility = View.GONE
        } else {
            binding.loginInfoText?.visibility = View.VISIBLE
        }

        // Re-reads the stored mode on every resume, so a change made while the screen was hidden
        // shows up here.
        updateModeUi(RestTimeHelper.isTSDaily())
        refreshSeekBars()

        // Set only after refreshSeekBars, so on the first resume the programmatic progress updates
        // return early and write nothing back.
        isResumed = true;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a login state change, updates the login hint and reloads the mode and all bar
        // positions, since the stored values may differ for the new account state.
        val listener = object : IAccountListener {
            override fun loginStateChange(isLogin: Boolean, isOther: Boolean) {
                if (isLogin) {
                    binding.loginInfoText.visibility = View.GONE
                } else {
                    binding.loginInfoText.visibility = View.VISIBLE
                }

                updateModeUi(RestTimeHelper.isTSDaily())
                refreshSeekBars()
            }

        }
        AccountCallback.addAccountListener(listener)
        accountListener = listener

        AutoLayoutUtils.setTextSize(binding.workdayTitleRadio, 46)
        AutoLayoutUtils.setTextSize(binding.weekendTitleRadio, 46)


        // Gives each custom bar its label list: USETIMES for the use-time bars and RESTTIMES for
        // the rest-time bars.
        binding.sbEverydayUsetime.setStr(RestTimeHelper.USETIMES)
        binding.sbWorkendUsetime.setStr(RestTimeHelper.USETIMES)
        binding.sbEverydayResttime.setStr(RestTimeHelper.RESTTIMES)
        binding.sbWorkendResttime.setStr(RestTimeHelper.RESTTIMES)

        // Shows the daily layout until onResume replaces it with the stored mode.
        updateModeUi(true)
        setListeners()
    }

    /**
     * Styles the left tab as selected and shows the daily layout when isDaily is true; otherwise
     * it selects the right tab and shows the split layout. It returns without changes when the
     * fragment is detached, because the colours need a Context.
     */
    private fun updateModeUi(isDaily: Boolean) {
        val ctx = context ?: return
        if (isDaily) {
            binding.topLeftLinear.setBackgroundResource(R.drawable.bg_time_control_left_click)
            binding.topLeftImage.setBackgroundResource(R.drawable.pc_iv_button_check)
            binding.topLeftText.setTextColor(ctx.resources.getColor(android.R.color.white))
            binding.topRightLinear.setBackgroundResource(R.drawable.bg_time_control_right)
            binding.topRightImage.setBackgroundResource(R.drawable.pc_iv_button_uncheck)
            binding.topRightText.setTextColor(ctx.resources.getColor(R.color.pc_gray_color))
            binding.everydayLayout.visibility = View.VISIBLE
            binding.workendLayout.visibility = View.GONE
        } else {
            binding.topLeftLinear.setBackgroundResource(R.drawable.bg_time_control_left)
            binding.topLeftImage.setBackgroundResource(R.drawable.pc_iv_button_uncheck)
            binding.topLeftText.setTextColor(ctx.resources.getColor(R.color.pc_gray_color))
            binding.topRightLinear.setBackgroundResource(R.drawable.bg_time_control_right_click)
            binding.topRightImage.setBackgroundResource(R.drawable.pc_iv_button_check)
            binding.topRightText.setTextColor(ctx.resources.getColor(android.R.color.white))
            binding.everydayLayout.visibility = View.GONE
            binding.workendLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Sets all four bars from stored values. The daily pair is always set, and the lower pair
     * shows weekday or weekend values depending on isWeekdayMode.
     */
    private fun refreshSeekBars() {
        // 日常设置
        val dailyUseTime = RestTimeHelper.getDailyUseTime()
        selectUseTime(dailyUseTime, binding.sbEverydayUsetime)
        val dailyRestTime = RestTimeHelper.getDailyRestTime()
        selectRestTime(dailyRestTime, binding.sbEverydayResttime)

        // 工作日或周末
        if (isWeekdayMode) {
            val weekdayUseTime = RestTimeHelper.getWeekdayUseTime()
            selectUseTime(weekdayUseTime, binding.sbWorkendUsetime)
            val weekdayRestTime = RestTimeHelper.getWeekdayRestTime()
            selectRestTime(weekdayRestTime, binding.sbWorkendResttime)
        } else {
            val weekendUseTime = RestTimeHelper.getWeekendUseTime()
            selectUseTime(weekendUseTime, binding.sbWorkendUsetime)
            val weekendRestTime = RestTimeHelper.getWeekendRestTime()
            selectRestTime(weekendRestTime, binding.sbWorkendResttime)
        }
    }

    private fun setListeners() {
        // The left tab switches to daily mode and the right tab to split mode.
        binding.topLeftLinear.setOnClickListener {
            onDisableClick(it)
        }
        binding.topRightLinear.setOnClickListener {
            onEnableClick(it)
        }

        // Switching between the weekday and weekend radio buttons changes which stored values the
        // shared lower bars show and edit.
        binding.titleGroup.setOnCheckedChangeListener { group, checkId ->
            onDayTypeChanged(group, checkId)
        }

        binding.sbEverydayUsetime.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!isResumed) {
                    return
                }

                // Reports to analytics only when the value actually changes, so a refresh that
                // sets the same position sends no event.
                if (RestTimeHelper.getDailyUseTime() != RestTimeHelper.USETIME[progress]) {
                    AiolosAnalysisManager.getInstance()
                        .setCS("eut", RestTimeHelper.USETIME[progress])
                }
                // Stores the value even when it is unchanged. A progress outside the bounds of
                // USETIME would throw here.
                RestTimeHelper.setDailyUseTime(RestTimeHelper.USETIME[progress])
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }


        })

        binding.sbEverydayResttime.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!isResumed) {
                    return
                }

                if (RestTimeHelper.getDailyRestTime() != RestTimeHelper.RESTTIME[progress]) {
                    AiolosAnalysisManager.getInstance()
                        .setCS("ert", RestTimeHelper.RESTTIME[progress])
                }
                // Same pattern as the daily use-time bar, but uses RESTTIME and the "ert" key.
                RestTimeHelper.setDailyRestTime(RestTimeHelper.RESTTIME[progress])

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }


        })

        binding.sbWorkendUsetime.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!isResumed) {
                    return
                }

                // The same lower bar saves to the weekday or the weekend setting, depending on
                // which radio button was last chosen.
                if (isWeekdayMode) {
                    if (RestTimeHelper.getWeekdayUseTime() != RestTimeHelper.USETIME[progress]) {
                        AiolosAnalysisManager.getInstance()
                            .setCS("eut", RestTimeHelper.USETIME[progress])
                    }
                    RestTimeHelper.setWeekdayUseTime(RestTimeHelper.USETIME[progress])
                } else {
                    if (RestTimeHelper.getWeekendUseTime() != RestTimeHelper.USETIME[progress]) {
                        AiolosAnalysisManager.getInstance()
                            .setCS("eut", RestTimeHelper.USETIME[progress])
                    }
                    RestTimeHelper.setWeekendUseTime(RestTimeHelper.USETIME[progress])
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.sbWorkendResttime.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!isResumed) {
                    return
                }

                // Same weekday-or-weekend routing as the use-time bar, applied to rest time.
                if (isWeekdayMode) {
                    if (RestTimeHelper.getWeekdayRestTime() != RestTimeHelper.RESTTIME[progress]) {
                        AiolosAnalysisManager.getInstance()
                            .setCS("ert", RestTimeHelper.RESTTIME[progress])
                    }
                    RestTimeHelper.setWeekdayRestTime(RestTimeHelper.RESTTIME[progress])
                } else {
                    if (RestTimeHelper.getWeekendRestTime() != RestTimeHelper.RESTTIME[progress]) {
                        AiolosAnalysisManager.getInstance()
                            .setCS("ert", RestTimeHelper.RESTTIME[progress])
                    }
                    RestTimeHelper.setWeekendRestTime(RestTimeHelper.RESTTIME[progress])
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * Split mode needs a logged-in account. A fast double click is ignored. A logged-out user gets
     * a toast and the login flow, and neither the stored setting nor the UI changes; if the
     * fragment is detached, nothing happens after the click sound.
     */
    private fun onEnableClick(v: View) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        BBSoundUtil.get().playClickSound()

        if (AccountManager.getData().isLogin) {
            RestTimeHelper.setTimeSetting("1")
            updateModeUi(false)
        } else {
            val activity = activity ?: return
            ToastUtil.showToastShort("请先登录")
            LoginManager.login(activity, "家长中心-使用时间控制")
        }

    }


    /**
     * Switching back to daily mode has no login check and no double-click guard, so it always
     * stores "0" and shows the daily layout.
     */
    private fun onDisableClick(v: View) {
        BBSoundUtil.get().playClickSound()
        RestTimeHelper.setTimeSetting("0")
        updateModeUi(true)
    }


    /**
     * Flips isWeekdayMode first, so the lower bars' handlers save to the newly chosen day type
     * when the repositioning fires them. Both values are reported to analytics unconditionally,
     * even if they have not changed. Any other checkedId leaves everything as it was.
     */
    private fun onDayTypeChanged(group: RadioGroup?, checkedId: Int) {
        BBSoundUtil.get().playClickSound()
        when (checkedId) {
            R.id.tv_workday_title -> { //点击工作日
                isWeekdayMode = true

                val weekdayUseTime = RestTimeHelper.getWeekdayUseTime()
                selectUseTime(weekdayUseTime, binding.sbWorkendUsetime)


                val weekdayRestTime = RestTimeHelper.getWeekdayRestTime()
                selectRestTime(weekdayRestTime, binding.sbWorkendResttime)

                AiolosAnalysisManager.getInstance().setCS("eut", weekdayUseTime)
                AiolosAnalysisManager.getInstance().setCS("ert", weekdayRestTime)
            }
            R.id.tv_weekend_title -> { // 点击周末
                isWeekdayMode = false

                val weekendUseTime = RestTimeHelper.getWeekendUseTime()
                selectUseTime(weekendUseTime, binding.sbWorkendUsetime)

                val weekendRestTime = RestTimeHelper.getWeekendRestTime()
                selectRestTime(weekendRestTime, binding.sbWorkendResttime)

                AiolosAnalysisManager.getInstance().setCS("eut", weekendUseTime)
                AiolosAnalysisManager.getInstance().setCS("ert", weekendRestTime)
            }
        }


    }

    /**
     * Scans every entry of USETIME and moves the bar to the index of each match. For example, a
     * time equal to the entry at index 3 sets progress to 3. With duplicate entries the last match
     * wins, and a time that matches no entry leaves the bar where it was.
     */
    private fun selectUseTime(time: String, seekBar: SeekBar) {

        var index = 0
        for (useTime in RestTimeHelper.USETIME) {
            if (useTime == time) {
                seekBar.progress = index
            }
            index++
        }
    }

    /**
     * Same linear scan as selectUseTime, but over RESTTIME.
     */
    private fun selectRestTime(time: String, seekBar: SeekBar) {
        var index = 0
        for (restTime in RestTimeHelper.RESTTIME) {
            if (restTime == time) {
                seekBar.progress = index
            }
            index++
        }
    }
}
