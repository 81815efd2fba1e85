/*
 * Registers the full-screen video module: during SDK initialization it adds the
 * videool/playLocalVideo route action, which builds a VideoData from the request and starts
 * FullScreenVideoActivity from the current activity.
 */
package com.jalnoren.plugin.videool

import android.content.Context
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugin.videool.activity.FullScreenVideoActivity
import com.jalnoren.plugin.videool.model.VideoOlFullScreenViewModel.VideoData
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.route.BBRoute
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule

/**
 * 全屏视频插件：游戏通过路由 videool/playLocalVideo 打开全屏视频页，播放结果由页面以广播
 * PLAY_LOCAL_VIDEO_RESULT 回传。
 */
class PluginVideoOl(context: Context?) : BaseAppModule<PluginVideoOl>(context) {

    override fun getModuleName(): String = AppModuleName.VideoOl

    override fun desc(): String = "全屏视频"

    override fun getModuleImpl(): PluginVideoOl = this

    override fun initSDK() {
        super.initSDK()
        // 参数：path 视频地址，leftBtnPath/rightBtnPath 左右按钮图片，removeBanner 是否不展示 banner
        BBRoute.addAction("videool", "playLocalVideo") { request ->
            val activity = BBHelper.getCurrentActivity()
                ?: return@addAction BBRoute.getRequestFailed("Activity 为空")
            // Reached only when there is a current activity, else the route answers failed; a
            // missing path becomes an empty string, missing button images stay null and
            // removeBanner defaults to false.
            FullScreenVideoActivity.start(
                activity, VideoData(
                    request.getStringParam("path", ""),
                    request.getStringParam("leftBtnPath", null),
                    request.getStringParam("rightBtnPath", null),
                    request.getBooleanParam("removeBanner", false)
                )
            )
            // Success here means only that the page was started.
            BBRoute.getRequestSuccess()
        }
    }
}
