/*
 * Shows a settings page where the personalized-content and personalized-ads options are each
 * backed by a nullable Boolean in AppSettingHelper.Common. toActivity records two analytics events
 * and then opens either this landscape screen or PersonalizedRecommendationsVActivity, depending
 * on ParentCenterConfigManager.isHorizontal(), with a fade transition. onCreate hides any switch
 * whose stored state is null and attaches click handlers only to the others. Each handler flips
 * the stored value, sets the switch's selected state from the value it reads back, and sends an on
 * or off click event. finish is overridden so that every close, including the back button, fades
 * out.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.pc.core.ParentCenterConfigManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.AppSettingHelper
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcFragmentPersonalizedRecommendationsBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.manager.AppSettingAnalysisManager
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil

/**
 * 个性化推荐设置
 */
class PersonalizedRecommendationsActivity : BaseActivity() {
    companion object {
        fun toActivity(activity: Activity, from: String) {
            // The first event takes no argument, while the second also passes the caller's from
            // string.
            AnalysisManager.recordEvent("H2DB4617E_4A85_3F2B_4C61_BEE7C120DD34")
            AnalysisManager.recordEvent("E66B9E914_E559_3AE3_F0EF_65C0CC15F548", from)
            // Both branches get the same launch and the same transition; only the Intent's target
            // class differs.
            activity.startActivity(
                if (ParentCenterConfigManager.isHorizontal()) {
                    Intent(activity, PersonalizedRecommendationsActivity::class.java)
                } else {
                    Intent(activity, PersonalizedRecommendationsVActivity::class.java)
                }
            )

            //转场动画
            activity.overridePendingTransition(R.anim.pc_base_fade_in, R.anim.pc_base_fade_out)
        }
    }

    /**
     * Assigned in onCreate and read later by the click handlers and onNotchUpdate.
     */
    private lateinit var binding: PcFragmentPersonalizedRecommendationsBinding

    private fun onMediaPersonalizedClick(view: View) {
        BBSoundUtil.get().playClickSound()
        // Null is read as true, so a null state becomes false on the first click. The listener is
        // attached only when the state was non-null in onCreate.
        AppSettingHelper.Common.mediaPersonalizedState =
            !(AppSettingHelper.Common.mediaPersonalizedState ?: true)
        // The switch follows the value read back from the helper, not the local negation, and a
        // null read shows it as selected.
        val mediaSwitch = AppSettingHelper.Common.mediaPersonalizedState ?: true
        binding.mediaSwitch.isSelected = mediaSwitch
        if (mediaSwitch) {
            AppSettingAnalysisManager.sendPersonalizedRecommendationPageClickEvent("内容个性化管理开启")
        } else {
            AppSettingAnalysisManager.sendPersonalizedRecommendationPageClickEvent("内容个性化管理关闭")
        }
    }

    private fun onAdPersonalizedClick(view: View) {
        BBSoundUtil.get().playClickSound()
        // Unlike the media toggle, a null ad state ends the click here, leaving the switch and
        // analytics untouched.
        val state = AppSettingHelper.Common.adPersonalizedState ?: return
        AppSettingHelper.Common.adPersonalizedState = !state
        val adSwitch = AppSettingHelper.Common.adPersonalizedState ?: return
        binding.adSwitch.isSelected = adSwitch
        if (adSwitch) {
            AppSettingAnalysisManager.sendPersonalizedRecommendationPageClickEvent("广告个性化管理开启")
        } else {
            AppSettingAnalysisManager.sendPersonalizedRecommendationPageClickEvent("广告个性化管理关闭")
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun finish() {
        // Calling overridePendingTransition after super.finish gives the closing fade.
        super.finish()
        //转场动画
        overridePendingTransition(R.anim.pc_base_fade_in, R.anim.pc_base_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PcFragmentPersonalizedRecommendationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adSwitch = AppSettingHelper.Common.adPersonalizedState
        // A null state hides the switch with GONE and leaves it without a click listener.
        if (adSwitch != null) {
            binding.adSwitch.visibility = View.VISIBLE
            binding.adSwitch.isSelected = adSwitch
            binding.adSwitch.setOnClickListener {
                onAdPersonalizedClick(it)
            }
        } else {
            binding.adSwitch.visibility = View.GONE
        }

        val mediaSwitch = AppSettingHelper.Common.mediaPersonalizedState
        if (mediaSwitch != null) {
            binding.mediaSwitch.visibility = View.VISIBLE
            binding.mediaSwitch.isSelected = mediaSwitch
            binding.mediaSwitch.setOnClickListener {
                onMediaPersonalizedClick(it)
            }
        } else {
            binding.mediaSwitch.visibility = View.GONE
        }

        // The return button gets the shared scale-and-sound effect, and its listener only closes
        // the page.
        BBAnimatorUtil.setClickScaleAndSound(binding.returnView)
        binding.returnView.setOnClickListener {
            onCloseClick(it)
        }
    }

    override fun registerOrientationEventListener(): Boolean {
        return true
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // Shifts the return button right by the left inset; for example, left = 80 moves it 80 px
        // from its layout position.
        binding.returnView.translationX = left.toFloat()
    }
}
