/*
 * Portrait counterpart of PersonalizedRecommendationsActivity, opened by that class's toActivity
 * when the layout is not horizontal. It toggles the same two nullable states in
 * AppSettingHelper.Common and sends the same click events. Here each option is a whole row with an
 * HTML-formatted description, and the row is hidden when its state is null. Closing fades out
 * through the overridden finish, and the notch inset pads the top bar down instead of shifting the
 * back button.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.AppSettingHelper
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcFragmentPersonalizedRecommendationsVBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.manager.AppSettingAnalysisManager
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil

class PersonalizedRecommendationsVActivity : BaseActivity(){
    private lateinit var binding: PcFragmentPersonalizedRecommendationsVBinding

    /**
     * Null is read as true, so the first click on a null media state stores false. The listener
     * exists only if the state was non-null in onCreate.
     */
    private fun onMediaPersonalizedClick(view: View) {
        BBSoundUtil.get().playClickSound()
        AppSettingHelper.Common.mediaPersonalizedState =
            !(AppSettingHelper.Common.mediaPersonalizedState ?: true)
        // Reads the stored value back to set the switch, and a null read shows it as selected.
        val mediaSwitch = AppSettingHelper.Common.mediaPersonalizedState ?: true
        binding.mediaRecommendSwitchView.isSelected = mediaSwitch
        if (mediaSwitch) {
            AppSettingAnalysisManager.sendPersonalizedRecommendationPageClickEvent("内容个性化管理开启")
        } else {
            AppSettingAnalysisManager.sendPersonalizedRecommendationPageClickEvent("内容个性化管理关闭")
        }
    }

    private fun onAdPersonalizedClick(view: View) {
        BBSoundUtil.get().playClickSound()
        // A null ad state ends the click early, with no switch update and no analytics event.
        val state = AppSettingHelper.Common.adPersonalizedState ?: return
        AppSettingHelper.Common.adPersonalizedState = !state
        val adSwitch = AppSettingHelper.Common.adPersonalizedState ?: return
        binding.adRecommendSwitchView.isSelected = adSwitch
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
        // overridePendingTransition comes after super.finish so that the fade applies to this
        // close.
        super.finish()
        //转场动画
        overridePendingTransition(R.anim.pc_base_fade_in, R.anim.pc_base_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PcFragmentPersonalizedRecommendationsVBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adSwitch = AppSettingHelper.Common.adPersonalizedState
        // The whole row, with its switch and description, is shown only for a non-null state.
        if (adSwitch != null) {
            binding.adRecommendLayout.visibility = View.VISIBLE
            // The description resource is parsed with Html.fromHtml, so its markup is rendered
            // rather than shown as plain text.
            binding.adDescText.setText(Html.fromHtml(getString(R.string.pc_setting_ad_recommend_des)))

            binding.adRecommendSwitchView.isSelected = adSwitch
            binding.adRecommendSwitchView.setOnClickListener {
                onAdPersonalizedClick(it)
            }
        } else {
            // Hiding the row also hides its switch, which never receives a listener.
            binding.adRecommendLayout.visibility = View.GONE
        }

        val mediaSwitch = AppSettingHelper.Common.mediaPersonalizedState
        if (mediaSwitch != null) {
            binding.mediaRecommendLayout.visibility = View.VISIBLE
            binding.mediaDescText.setText(Html.fromHtml(getString(R.string.pc_setting_media_recommend_des)))

            binding.mediaRecommendSwitchView.isSelected = mediaSwitch
            binding.mediaRecommendSwitchView.setOnClickListener {
                onMediaPersonalizedClick(it)
            }
        } else {
            binding.mediaRecommendLayout.visibility = View.GONE
        }

        // Same back behavior as the landscape screen: a scale-and-sound effect, then finish.
        BBAnimatorUtil.setClickScaleAndSound(binding.backView)
        binding.backView.setOnClickListener {
            onCloseClick(it)
        }
    }

    override fun registerOrientationEventListener(): Boolean {
        return true
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // Only the top inset is used, as top padding on the menu bar; for example, top = 60 pushes
        // its contents 60 px down and sets the left, right and bottom padding to 0.
        binding.menuTopRootLayout.setPadding(0, top, 0, 0)
    }
}
