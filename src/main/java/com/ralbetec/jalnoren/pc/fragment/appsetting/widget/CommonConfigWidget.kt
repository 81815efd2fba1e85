/*
 * Builds the rows of a privacy, personal information and filing section of the settings list; the
 * section has no view of its own and supplies only child widgets. getChildWidgets calls the
 * companion's add helpers in a fixed order, and each helper appends to one shared list or returns
 * early when its data is missing or the layout rules it out. Each row is a ButtonWidget or
 * SwitchWidget whose click lambda goes to a private handler that records analytics and opens a
 * page, dialog or browser. Anonymous subclasses override onExposure to record an event after the
 * base behaviour, and pickIconResId chooses icons by layout orientation.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.widget

import android.app.Activity
import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.pc.core.ParentCenterConfigManager
import com.ralbetec.jalnoren.pc.core.helper.AgreementHelper
import com.ralbetec.jalnoren.pc.core.utils.PermissionUtil
import com.ralbetec.jalnoren.pc.fragment.appsetting.AppSettingUnit
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.activity.PersonalizedRecommendationsActivity
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.AppSettingHelper
import com.ralbetec.jalnoren.pc.fragment.appsetting.dialog.WithdrawPolicyDialog
import com.ralbetec.jalnoren.pc.fragment.appsetting.manager.AppSettingAnalysisManager
import com.ralbetec.jalnoren.utils.ApkUtil

open class CommonConfigWidget : BaseWidget() {

    /**
     * 个性化推荐类型开关
     */
    var isPersonalizedRecommendTypeSwitch = false

    /**
     * When true, getChildWidgets leaves out the permission manager, privacy summary, personal info
     * download and withdraw consent rows; it must also be set before the list is built.
     */
    var isV1 = false

    override fun getCustomView(context: Context): View? {
        // Null means this section contributes only the rows from getChildWidgets.
        return null
    }

    override fun getChildWidgets(): List<BaseWidget>? {
        // Insertion order below is display order, since every helper appends to this same list.
        val data = arrayListOf<BaseWidget>()
        // 隐私政策
        addPrivacyAgreementWidget(data)
        // 权限管理与隐私协议摘要
        if (!isV1) {
            addPermissionManagerWidget(data)
            addSummaryOfPrivacyPolicyWidget(data)
        }
        // 个性化推荐
        addPersonalizedRecommendations(data, isPersonalizedRecommendTypeSwitch)
        addUserInfoListWidget(data)
        addInfoShareWidget(data)
        addChildrenAgreementWidget(data)
        if (!isV1) {
            addPersonalInfoDownloadWidget(data)
            addWithdrawConsentToPrivacyPolicy(data)
        }
        // The two filing rows come last, and each is skipped when its number is null or empty.
        addCaseNumberWidget(data)
        addMovieCaseNumberWidget(data)
        return data
    }

    /**
     * 个性化推荐：仅在广告或内容个性化状态存在时添加
     * */
    private fun addPersonalizedRecommendations(data: ArrayList<BaseWidget>, typeSwitch: Boolean) {
        val adAuthorized = AppSettingHelper.Common.adPersonalizedState
        val mediaAuthorized = AppSettingHelper.Common.mediaPersonalizedState
        // When neither state is known, no personalization row is added at all.
        if (adAuthorized != null || mediaAuthorized != null) {
            if (!typeSwitch) {
                addPersonalizedRecommendationsWidget(data, false)
                return
            }
            // With typeSwitch true only the ad state counts: for ad = null and media = true
            // nothing is added, while with typeSwitch false the same states give the entry button.
            if (adAuthorized != null) {
                addPersonalizedRecommendationsWidget(data, true)
            }
        }
    }

    /**
     * 权限设置入口点击
     * */
    open fun onPermissionManagerClick() {

    }

    companion object {
        /**
         * 添加 - 隐私政策
         * */
        fun addPrivacyAgreementWidget(data: ArrayList<BaseWidget>) {
            // The privacy policy row appears only in the non-horizontal layout.
            if (ParentCenterConfigManager.isHorizontal()) {
                return
            }
            data.add(
                ButtonWidget(
                    R.drawable.pc_setting_icon_privacy,
                    "隐私政策",
                    null,
                    { onPrivacyClick(it) })
            )
        }

        private fun onPrivacyClick(view: View) {
            val context = view.context
            // The privacy page needs an Activity; with any other context type the click does
            // nothing.
            if (context is Activity) {
                AgreementHelper.showPrivacy(context)
            }
        }


        /**
         * 权限设置入口
         * */
        fun addPermissionManagerWidget(data: ArrayList<BaseWidget>) {
            data.add(
                ButtonWidget(
                    pickIconResId(R.drawable.pc_ic_permission_manage, R.drawable.pc_ic_permission_manage_v),
                    R.string.pc_setting_manager_permission,
                    R.string.pc_parents_control_permission_manage_describe,
                    { onPermissionManageClick(it) }
                )
            )
        }

        /**
         * 隐私协议摘要
         * */
        fun addSummaryOfPrivacyPolicyWidget(data: ArrayList<BaseWidget>) {
            data.add(
                ButtonWidget(
                    pickIconResId(R.drawable.pc_ic_agreement_summary, R.drawable.pc_ic_agreement_summary_v),
                    R.string.pc_setting_agreement_summary,
                    -1,
                    { onSummaryOfPrivacyPolicyClick(it) }
                )
            )
        }

        private fun onPermissionManageClick(view: View) {
            // Records the analytics event first, then leaves for the permission page.
            AiolosAnalysisManager.getInstance().recordEvent("PD4AD127D_E378_417D_97E0_75EE871480E2")
            PermissionUtil.jumpToPermissionPage()
        }

        private fun onSummaryOfPrivacyPolicyClick(view: View) {
            // Needs an Activity context, otherwise the click is ignored.
            if (view.context is Activity) {
                AgreementHelper.showSummary(view.context as Activity)
            }
        }

        // -------------------------------------------个人信息保护-----------------------------------------

        fun addUserInfoListWidget(data: ArrayList<BaseWidget>) {
            data.add(
                object : ButtonWidget(
                    pickIconResId(R.drawable.pc_icon_info_permission, R.drawable.pc_icon_info_permission_v),
                    "个人信息收集清单",
                    null, { onUserInfoClick(it) }
                ) {
                    // Exposure records the event shared with the info share and child agreement
                    // rows, passing the row title as the extra value, so the title is what tells
                    // the three apart.
                    override fun onExposure() {
                        super.onExposure()
                        AiolosAnalysisManager.getInstance().recordEvent(
                            "H77BA55AA_1901_4756_AA38_8CB00271A188",
                            "个人信息收集清单"
                        )
                    }
                },
            )
        }

        /**
         * 个人信息收集清单
         */
        private fun onUserInfoClick(view: View) {
            // Click counterpart of the exposure event, keyed by the same title, recorded before
            // the protocol view is shown.
            AiolosAnalysisManager.getInstance().recordEvent(
                "N41A58F16_F6C3_492B_AE3A_4F8E3B66244A",
                "个人信息收集清单"
            )
            AppSettingHelper.Common.showUserInfoProtocolView()
        }

        // -------------------------------------------信息共享--------------------------------------------

        fun addInfoShareWidget(data: ArrayList<BaseWidget>) {
            data.add(object : ButtonWidget(
                pickIconResId(R.drawable.pc_icon_info_share_third, R.drawable.pc_icon_info_share_third_v),
                "第三方信息共享清单", null, { onInfoShareClick(it) }
            ) {
                override fun onExposure() {
                    super.onExposure()
                    AiolosAnalysisManager.getInstance().recordEvent(
                        "H77BA55AA_1901_4756_AA38_8CB00271A188",
                        "第三方信息共享清单"
                    )
                }
            },
            )
        }

        /**
         * 第三方信息共享清单
         */
        private fun onInfoShareClick(view: View) {
            AiolosAnalysisManager.getInstance().recordEvent(
                "N41A58F16_F6C3_492B_AE3A_4F8E3B66244A",
                "第三方信息共享清单"
            )
            AppSettingHelper.Common.showShareInfoProtocolView()
        }

        // -------------------------------------------儿童隐私保护----------------------------------------

        fun addChildrenAgreementWidget(data: ArrayList<BaseWidget>) {
            data.add(object : ButtonWidget(
                pickIconResId(R.drawable.pc_icon_child_agreement, R.drawable.pc_icon_child_agreement_v),
                "儿童隐私保护指引",
                null,
                { onChildAgreementClick(it) }
            ) {
                override fun onExposure() {
                    super.onExposure()
                    AiolosAnalysisManager.getInstance().recordEvent(
                        "H77BA55AA_1901_4756_AA38_8CB00271A188",
                        "儿童隐私保护指引"
                    )
                }
            },
            )
        }

        /**
         * 儿童隐私保护指引
         */
        private fun onChildAgreementClick(view: View) {
            AiolosAnalysisManager.getInstance().recordEvent(
                "N41A58F16_F6C3_492B_AE3A_4F8E3B66244A",
                "儿童隐私保护指引"
            )
            AppSettingHelper.Common.showChildAgreementView()
        }

        /**
         * True builds an ad personalization switch bound to
         * AppSettingHelper.Common.adPersonalizedState; false, the default, builds a button that
         * opens the personalized recommendations page.
         */
        fun addPersonalizedRecommendationsWidget(data: ArrayList<BaseWidget>, adPersonalizedState: Boolean = false) {
            if (adPersonalizedState) {
                data.add(object : SwitchWidget(
                    R.drawable.pc_iv_ad_per,
                    R.string.pc_setting_personalized_advertising_recommendations,
                    -1
                ) {
                    override fun isSelected(): Boolean {
                        // A null state reads as off, and each call also sends an open or closed
                        // event matching the returned value, so the event fires every time the
                        // state is queried.
                        val selected = AppSettingHelper.Common.adPersonalizedState ?: false
                        if (selected) {
                            AppSettingAnalysisManager.sendPersonalizedRecommendationPageClickEvent("广告个性化管理开启")
                        } else {
                            AppSettingAnalysisManager.sendPersonalizedRecommendationPageClickEvent("广告个性化管理关闭")
                        }
                        return selected
                    }

                    override fun onExposure() {
                        super.onExposure()
                        // Both variants report the same page exposure through AppSettingUnit.
                        AppSettingUnit.onPersonalizedRecommendationsPageExplore()
                    }

                    override fun onSelectedChange(selected: Boolean): Boolean {
                        // Writes the new value to the shared state that isSelected reads back, and
                        // returns true.
                        AppSettingHelper.Common.adPersonalizedState = selected
                        return true
                    }
                })
            } else {
                data.add(
                    object : ButtonWidget(
                        pickIconResId(R.drawable.pc_icon_personalized_recommendations, R.drawable.pc_icon_personalized_recommendations_v),
                        "个性化推荐管理",
                        null,
                        { onPersonalizedRecommendationsClick(it) }
                    ) {
                        override fun onExposure() {
                            super.onExposure()
                            AppSettingUnit.onPersonalizedRecommendationsPageExplore()
                        }
                    }
                )
            }
        }

        /**
         * 内容推荐管理
         */
        private fun onPersonalizedRecommendationsClick(view: View) {
            // Opening the page needs an Activity context; otherwise nothing happens.
            if (view.context is Activity) {
                // The second argument is a fixed label naming this entry point.
                PersonalizedRecommendationsActivity.toActivity(view.context as Activity, "内容推荐管理入口")
            }
        }

        // -------------------------------------------个人信息下载------------------------------------------

        fun addPersonalInfoDownloadWidget(data: ArrayList<BaseWidget>) {
            data.add(
                ButtonWidget(
                    pickIconResId(R.drawable.pc_icon_personal_info_download, R.drawable.pc_icon_personal_info_download_v),
                    "个人信息下载",
                    null,
                    { onPersonInfoDownloadClick(it) })
            )
        }

        /**
         * 个人信息下载
         */
        private fun onPersonInfoDownloadClick(view: View) {
            AppSettingHelper.Common.showPersonInfoDownloadView()
        }

        // -------------------------------------------备案信息--------------------------------------------

        fun addCaseNumberWidget(data: ArrayList<BaseWidget>) {
            // Any Throwable from getAppVersion is printed and treated as null, so a failure drops
            // this row instead of breaking the whole list.
            val appVersion = try {
                BBHelper.getAppVersion()
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            // A null or empty value skips the row.
            if (appVersion.isNullOrEmpty()) {
                return
            }
            // getAppVersion gives the app's filing number.
            data.add(object : ButtonWidget(
                pickIconResId(R.drawable.pc_icon_case_number_app, R.drawable.pc_icon_case_number_app_v),
                "APP备案号：$appVersion",
                null,
                { onCaseNumberClick(it) }
            ) {
                // Exposure records the filing event with the exposure value; onCaseNumberClick
                // records the same event with the click value.
                override fun onExposure() {
                    super.onExposure()
                    AnalysisManager.recordEvent("N5D74AAAE_3016_A2B3_24B9_B8E0323C3D50", "曝光")
                }
            })
        }

        private fun addMovieCaseNumberWidget(data: ArrayList<BaseWidget>) {
            // A null or empty number skips the row.
            val caseNumber = AppSettingHelper.Common.movieCaseNumber
            if (caseNumber.isNullOrEmpty()) {
                return
            }
            // The click action is null, so this row is display only.
            data.add(object : ButtonWidget(
                pickIconResId(R.drawable.pc_icon_case_number_movie, R.drawable.pc_icon_case_number_movie),
                "视听备案号：$caseNumber",
                null,
                null
            ) {
            })
        }


        /**
         * 备案信息
         */
        private fun onCaseNumberClick(view: View) {
            // Records the click event, then opens a fixed web page in the browser.
            AnalysisManager.recordEvent("N5D74AAAE_3016_A2B3_24B9_B8E0323C3D50", "点击")
            ApkUtil.openBrowser("https://beian.miit.gov.cn/#/home", 0)
        }

        /**
         * 撤回同意隐私政策
         * */
        private fun onWithdrawPolicyClick(view: View) {
            // Uses the current foreground activity, not the view's context; with none, the click
            // does nothing.
            val activity = BBHelper.getCurrentActivity() ?: return
            WithdrawPolicyDialog(activity).show()
        }


        /**
         * Returns the first id in horizontal layout and the second otherwise; callers pass the _v
         * drawable second.
         */
        private fun pickIconResId(horizontalResId: Int, verticalResId: Int): Int {
            return if (ParentCenterConfigManager.isHorizontal()) {
                horizontalResId
            } else {
                verticalResId
            }
        }

        /**
         * Called by getChildWidgets only when isV1 is false.
         */
        fun addWithdrawConsentToPrivacyPolicy(data: ArrayList<BaseWidget>) {
            data.add(
                ButtonWidget(
                    pickIconResId(R.drawable.pc_ic_withdraw_consent_policy, R.drawable.pc_ic_withdraw_consent_policy_v),
                    "撤回同意隐私政策",
                    null,
                    { onWithdrawPolicyClick(it) },
                )
            )
        }
    }
}
