/*
 * A switch for eye care mode whose starting state comes from stored preferences and whose toggles
 * show or hide the mode through AppSettingUnit.
 */
package com.jalnoren.plugin.appsetting

import com.jalnoren.app.App
import com.ralbetec.jalnoren.pc.core.utils.SpUtil
import com.ralbetec.jalnoren.pc.fragment.appsetting.AppSettingUnit
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.Keychain
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.SwitchWidget
import com.ralbetec.jalnoren.utils.BBSoundUtil

class EyeCareWidget(iconResId: Int, titleResId: Int) :
    SwitchWidget(iconResId, titleResId, -1) {

    /**
     * Only the stored value 1 means on; the default 0 or any other value reads as off. The value
     * is read once per widget instance.
     */
    private var eyeCareEnabled = SpUtil.getString(Keychain.PC_EYECAREREST, "0") == "1"

    override fun isSelected(): Boolean {
        return eyeCareEnabled
    }

    override fun onSelectedChange(voiceEnabled: Boolean): Boolean {
        BBSoundUtil.get().playClickSound()
        this.eyeCareEnabled = voiceEnabled
        if (voiceEnabled) {
            AppSettingUnit.showEyeCareModel("1", App.getInstance().curAct);
        }else{
            AppSettingUnit.hideEyeCareModelWithSwitch();
        }
        return true
    }

}
