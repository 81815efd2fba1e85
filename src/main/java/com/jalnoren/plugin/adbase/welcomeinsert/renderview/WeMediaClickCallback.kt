/*
 * Forwards click-action handling to the callback registered under "21" in WeMediaManager, looked
 * up on every call. With none registered, actionState runs next at once and filterCallback returns
 * false.
 */
package com.jalnoren.plugin.adbase.welcomeinsert.renderview

import com.jalnoren.plugin.adbase.wemedia.WeMediaManager
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean

/**
 * 欢迎页 / 插屏自媒体素材的点击动作交给广告位 21 登记的 WeMediaClickCallbackImpl。
 */
class WeMediaClickCallback : AdNativeContentBean.IWeMediaClickCallback {
    override fun actionState(state: Int, attach: MutableMap<String, String>?, next: Runnable?, cancel: Runnable?) {
        val impl = WeMediaManager.getInstance().get("21")
        if (impl == null) {
            next?.run()
            return
        }
        impl.actionState(state, attach, next, cancel)
    }

    override fun filterCallback(): Boolean = WeMediaManager.getInstance().get("21")?.filterCallback() ?: false
}
