package com.ralbetec.jalnoren.pc.core.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object ThirdUtil {
    private const val WECHAT = "com.tencent.mm"

    fun isWechatInstalled(context: Context): Boolean =
        runCatching { context.packageManager.getPackageInfo(WECHAT, 0) }.isSuccess

    /** Opens WeChat, where the user looks up [appName]. */
    fun turnWechat(context: Context, appName: String): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(WECHAT) ?: return false
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return runCatching { context.startActivity(intent) }.isSuccess
    }

    /** Opens QQ on the group of [key]; false when QQ can't take it. */
    fun joinQQGroup(activity: Activity, key: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key"))
        return runCatching { activity.startActivity(intent) }.isSuccess
    }
}
