/*
 * Builds a settings screen from one view binding: entries for permissions, agreements, privacy
 * lists, data download and policy withdrawal, a two-option verification strategy, a three-option
 * verify type picker, optional switches and filing numbers. initViews wires everything once per
 * view creation, reading and writing stored preferences through AppSettingHelper. Exposure events
 * are not sent on display; they are triggered from the scroll listener, which calls reportExposure
 * on the listed item views. Choosing a verify type updates the UI first, then saves it through a
 * callback that rolls the UI back to the stored type if saving fails. All option highlighting goes
 * through setOptionChecked, which expects a fixed child layout in each option group.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.manager.BusinessConfigManager
import com.ralbetec.jalnoren.pc.base.EnterInfo
import com.ralbetec.jalnoren.pc.core.helper.AgreementHelper
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.utils.PermissionUtil
import com.ralbetec.jalnoren.pc.core.utils.UIUtil
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.AppSettingUnit
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.activity.PersonalizedRecommendationsActivity
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.AnalysisHelper
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.AppSettingHelper
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.FragmentTrafficProtectionBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.dialog.WithdrawPolicyDialog
import com.ralbetec.jalnoren.pc.fragment.appsetting.manager.AppSettingAnalysisManager
import com.ralbetec.jalnoren.utils.ApkUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil

/**
 * 流量防护
 */
class TrafficProtectionFragment : BaseFragment<BasePresenter<*>>() {

    /**
     * Assigned in onCreateView before initViews runs; every listener below reads it, so touching
     * it before inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTrafficProtectionBinding

    override fun onCreateView(inflater: LayoutInflater): View {
        // Binding must be set before initViews, because that method and all the listeners it
        // installs read from it.
        binding = FragmentTrafficProtectionBinding.inflate(inflater)
        initViews()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back from a page this screen opens, such as the
        // permission page, records the event again.
        AiolosAnalysisManager.getInstance().recordEvent("F1833C238_49AA_47C8_A8F2_11ED07620E02")
    }

    private fun initViews() {
        // White background with a corner radius of 20.
        GradientShapeBuilder.create().cornerRadius(20f).solidColorRes(android.R.color.white)
            .applyTo(binding.flowParentLayout)

        // The verify type block is set up before the strategy options; if no verify type is
        // stored, it hides itself and installs no listeners.
        initVerifyTypeView()
        initVerifyListeners()
        //权限管理
        binding.permissionManageItemView.setItemClick {
            AiolosAnalysisManager.getInstance().recordEvent("PD4AD127D_E378_417D_97E0_75EE871480E2")
            PermissionUtil.jumpToPermissionPage()
        }
        //应用服务协议及隐私协议
        binding.agreementSummaryItemView.setItemClick {
            // A null activity means the fragment is detached, so the click is dropped instead of
            // opening the summary.
            AgreementHelper.showSummary(activity ?: return@setItemClick)
        }
        //内容推荐管理
        if (AppSettingHelper.Common.adPersonalizedState != null ||
            AppSettingHelper.Common.mediaPersonalizedState != null
        ) {
            // This entry is wired only when at least one of the two personalized states is
            // non-null; otherwise it is hidden below and the scroll listener skips its exposure.
            binding.personalizedRecommendationsView
                .onReportExposureFunction = {
                    AppSettingUnit.onPersonalizedRecommendationsPageExplore()
                }
            binding.personalizedRecommendationsView.setItemClick {
                PersonalizedRecommendationsActivity.toActivity(
                    activity ?: return@setItemClick,
                    "内容推荐管理入口"
                )
            }
        } else {
            binding.personalizedRecommendationsView.visibility = View.GONE
        }

        //个人信息收集清单
        binding.infoPermissionItemView
            .onReportExposureFunction = {
                AiolosAnalysisManager.getInstance().recordEvent(
                    "H77BA55AA_1901_4756_AA38_8CB00271A188",
                    "个人信息收集清单"
                )
            }
        // The three list entries share one exposure event ID and one click event ID; the second
        // argument, the entry's label, tells them apart.
        binding.infoPermissionItemView.setItemClick {
            AiolosAnalysisManager.getInstance().recordEvent(
                "N41A58F16_F6C3_492B_AE3A_4F8E3B66244A",
                "个人信息收集清单"
            )
            AppSettingHelper.Common.showUserInfoProtocolView()
        }

        //第三方信息共享清单
        binding.infoShareThirdItemView
            .onReportExposureFunction = {
                AiolosAnalysisManager.getInstance().recordEvent(
                    "H77BA55AA_1901_4756_AA38_8CB00271A188",
                    "第三方信息共享清单"
                )
            }
        binding.infoShareThirdItemView.setItemClick {
            AiolosAnalysisManager.getInstance().recordEvent(
                "N41A58F16_F6C3_492B_AE3A_4F8E3B66244A",
                "第三方信息共享清单"
            )
            AppSettingHelper.Common.showShareInfoProtocolView()
        }

        //儿童隐私保护指引
        binding.childAgreementItemView
            .onReportExposureFunction = {
                AiolosAnalysisManager.getInstance().recordEvent(
                    "H77BA55AA_1901_4756_AA38_8CB00271A188",
                    "儿童隐私保护指引"
                )
            }
        binding.childAgreementItemView.setItemClick {
            AiolosAnalysisManager.getInstance().recordEvent(
                "N41A58F16_F6C3_492B_AE3A_4F8E3B66244A",
                "儿童隐私保护指引"
            )
            AppSettingHelper.Common.showChildAgreementView()
        }

        //个人信息下载
        binding.personalInfoDownloadItemView.setItemClick {
            AppSettingHelper.Common.showPersonInfoDownloadView()
        }

        binding.withdrawPolicyItemView.setItemClick {
            // As with the other entries, a detached fragment ignores the click rather than
            // building a dialog without an activity.
            WithdrawPolicyDialog(activity ?: return@setItemClick).show()
        }

        //下载管理
        if (BusinessConfigManager.getInstance().isShowDownloadManagerSwitch() &&
            EnterInfo.enterFrom != 2
        ) {
            // Wired and shown only when the business config enables it and EnterInfo.enterFrom is
            // not 2; otherwise the view keeps its layout default visibility.
            binding.openDownloadManagerItemView.setItemClick {
                AppSettingHelper.Common.openDownloadManager()
            }
            binding.openDownloadManagerItemView.visibility = View.VISIBLE
        }

        //背景音乐开关
        if (BusinessConfigManager.getInstance().isShowGameBgSoundSwitch()) {
            // The switch starts from the stored value, and each click writes the lambda's value
            // straight back, so the stored flag and the switch stay in step.
            binding.bgmSwitchItemView.setIsSelect(AppSettingHelper.Common.bgmSelect)
            binding.bgmSwitchItemView.setItemClick {
                AppSettingHelper.Common.bgmSelect = it
            }
            binding.bgmSwitchItemView.visibility = View.VISIBLE
        }
        //音效开关
        if (BusinessConfigManager.getInstance().isShowGameSoundSwitch()) {
            // Same pattern as the music switch, gated by its own config flag.
            binding.sfxSwitchItemView.setIsSelect(AppSettingHelper.Common.sfxSelect)
            binding.sfxSwitchItemView.setItemClick {
                AppSettingHelper.Common.sfxSelect = it
            }
            binding.sfxSwitchItemView.visibility = View.VISIBLE
        }
        //app备案信息
        val appVersionName = try {
            // Any Throwable here is caught and treated like a missing value, so the row is hidden
            // exactly as for null or an empty string.
            BBHelper.getAppVersion()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (appVersionName == null || appVersionName.isEmpty()) {
            binding.appCaseNumberItemView.visibility = View.GONE
        } else {
            binding.appCaseNumberItemView
                .onReportExposureFunction = {
                    AnalysisManager.recordEvent(
                        "N5D74AAAE_3016_A2B3_24B9_B8E0323C3D50",
                        "曝光"
                    )
                }
            // The title shows the value returned by BBHelper.getAppVersion after the label prefix.
            binding.appCaseNumberItemView.setTitle("APP备案号：$appVersionName")
            binding.appCaseNumberItemView.setItemClick {
                // The exposure and click events share one ID and differ only in the second
                // argument.
                AnalysisManager.recordEvent(
                    "N5D74AAAE_3016_A2B3_24B9_B8E0323C3D50",
                    "点击"
                )
                // Opens the filing site in a browser; the second argument is passed through as
                // given.
                ApkUtil.openBrowser("https://beian.miit.gov.cn/#/home", 0)
            }
        }
        //影视备案信息
        val movieCaseNumber = AppSettingHelper.Common.movieCaseNumber
        // Shown only for a non-null value; there is no click handler, and the scroll listener does
        // not report exposure for this row.
        if (movieCaseNumber != null) {
            binding.moviesCaseNumberItemView.visibility = View.VISIBLE
            binding.moviesCaseNumberItemView.setTitle("视听备案号：$movieCaseNumber")
        }
        //滑动监听
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, _: Int, _: Int, _: Int ->
            //内容推荐管理
            if (binding.personalizedRecommendationsView.visibility == View.VISIBLE) {
                // Called on every scroll change with no throttling here, so each scroll step may
                // trigger another exposure report.
                binding.personalizedRecommendationsView.reportExposure()
            }
            //个人信息收集清单
            binding.infoPermissionItemView.reportExposure()
            //第三方信息共享清单
            binding.infoShareThirdItemView.reportExposure()
            //儿童隐私保护指引
            binding.childAgreementItemView.reportExposure()
            //app备案信息
            binding.appCaseNumberItemView.reportExposure()
        }
    }

    /**
     * 初始化验证方式点击监听事件
     */
    private fun initVerifyListeners() {
        // Same white rounded background as set in initViews, applied again to the same layout.
        GradientShapeBuilder.create().cornerRadius(20f).solidColorRes(android.R.color.white)
            .applyTo(binding.flowParentLayout)

        // The UI is updated before the stored value and the analytics call, and the stored
        // strategy string is "need" here and "no_need" below.
        binding.flowNeedVerifyLayout.setOnClickListener {
            //需要验证
            BBSoundUtil.get().playClickSound()
            setStrategySelected(true)
            AppSettingHelper.Normal.verifyStrategyType = "need"
            AppSettingAnalysisManager.setClickPCFlowProtectSetting(true)
        }
        binding.flowNoNeedVerifyLayout.setOnClickListener {
            //不需要验证
            BBSoundUtil.get().playClickSound()
            setStrategySelected(false)
            AppSettingHelper.Normal.verifyStrategyType = "no_need"
            AppSettingAnalysisManager.setClickPCFlowProtectSetting(true)
        }

        // "undefined" and "need" both show the need-verify option; any other string, such as
        // "no_need" or an unknown value, shows the no-verify option.
        when (AppSettingHelper.Normal.verifyStrategyType) {
            "undefined", "need" -> {
                setStrategySelected(true)
            }

            else -> {
                setStrategySelected(false)
            }
        }
    }

    /**
     * 标签和验证方式设置选中态
     */

    private fun setStrategySelected(needVerify: Boolean) {
        // Keeps the two strategy options mutually exclusive: exactly one is checked for either
        // input.
        setOptionChecked(binding.flowNeedVerifyLayout, needVerify)
        setOptionChecked(binding.flowNoNeedVerifyLayout, !needVerify)
    }

    /**
     * 初始化验证方式框点击事件
     */
    private fun initVerifyTypeView() {
        // A null verifyType hides the whole block and returns early, so none of the option click
        // listeners below are installed.
        val verifyType = AppSettingHelper.Normal.verifyType
        if (verifyType == null) {
            binding.verifyTypeLayout.visibility = View.GONE
            return
        } else {
            binding.verifyTypeLayout.visibility = View.VISIBLE
        }

        GradientShapeBuilder.create().cornerRadius(20f).solidColorRes(android.R.color.white)
            .applyTo(binding.verifyTypeLayout)

        binding.verifyTypeImageLayout.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            setVerifyType(0)
        }
        // Appends the default marker to the image option's text; because the binding is freshly
        // inflated each time, it is appended once per view.
        binding.verifyImageText.text = "${binding.verifyImageText.text}（默认）"
        binding.verifyTypeMultiLayout.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            setVerifyType(1)
        }
        binding.verifyTypePasswordLayout.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            setVerifyType(2)
        }
        binding.modifyPwdText.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            AppSettingHelper.Normal.modifyPassword()
        }

        // Applies the stored type with record false, so opening the screen neither logs a
        // selection event nor saves again.
        setVerifyType(verifyType, false)
    }

    /**
     * 设置验证方式
     *
     * @param type   0 图文; 1 算术; 2 密码
     * @param record 是否保存配置
     */
    private fun setVerifyType(type: Int, record: Boolean = true) {
        // Each branch checks one option and unchecks the other two; the modify-password link is
        // visible only for type 2. A type outside 0..2 changes no views.
        when (type) {
            1 -> {
                setOptionChecked(binding.verifyTypeImageLayout, false)
                setOptionChecked(binding.verifyTypeMultiLayout, true)
                setOptionChecked(binding.verifyTypePasswordLayout, false)
                binding.modifyPwdText.visibility = View.GONE
                if (record) {
                    AnalysisHelper.recordSelectVerifyTypeEvent("乘法")
                }
            }

            2 -> {
                setOptionChecked(binding.verifyTypeImageLayout, false)
                setOptionChecked(binding.verifyTypeMultiLayout, false)
                setOptionChecked(binding.verifyTypePasswordLayout, true)
                binding.modifyPwdText.visibility = View.VISIBLE
                if (record) {
                    AnalysisHelper.recordSelectVerifyTypeEvent("密码")
                }
            }

            0 -> {
                setOptionChecked(binding.verifyTypeImageLayout, true)
                setOptionChecked(binding.verifyTypeMultiLayout, false)
                setOptionChecked(binding.verifyTypePasswordLayout, false)
                binding.modifyPwdText.visibility = View.GONE
                if (record) {
                    AnalysisHelper.recordSelectVerifyTypeEvent("图文")
                }
            }
        }
        if (record) {
            // On failure, the stored type is read again and re-applied with record false, undoing
            // the UI without a second save or event. Example: stored 0, user taps 2, the UI shows
            // password and the link, saving fails, then setVerifyType(0, false) re-checks image
            // and hides the link. If the stored type is null, the UI keeps the failed choice.
            AppSettingHelper.Normal.setVerifyType(type) { success: Boolean ->
                if (!success) {
                    val originalType = AppSettingHelper.Normal.verifyType
                    if (originalType != null) {
                        setVerifyType(originalType, false)
                    }
                }
            }
        }
    }

    /**
     * 设置验证方式框选中态
     *
     * @param group   ViewGroup 包含TextView和CheckView
     * @param checked CheckView背景
     */
    private fun setOptionChecked(group: ViewGroup?, checked: Boolean) {
        if (group != null) {
            // Expects the first child to be a TextView (otherwise the cast throws) and the last
            // child to be the check indicator; a null group is skipped without any change.
            val text = group.getChildAt(0) as TextView
            val check = group.getChildAt(group.childCount - 1)
            if (checked) {
                // Checked and unchecked states differ only in the indicator drawable and the text
                // color resource.
                check.setBackgroundResource(R.drawable.pc_iv_button_check)
                text.setTextColor(UIUtil.getColor(R.color.pc_comm_text_focus))
            } else {
                check.setBackgroundResource(R.drawable.pc_iv_button_uncheck)
                text.setTextColor(UIUtil.getColor(R.color.pc_comm_text_normal))
            }
        }
    }
}
