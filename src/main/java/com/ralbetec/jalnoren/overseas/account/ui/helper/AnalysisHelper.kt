/*
 * Reports analytics events for the account dialogs through AiolosManager. Each method builds an
 * event under a fixed key, sets zero, one or two string parameters, and sends it at once. The
 * object holds no state, so the methods are independent and can be called in any order.
 * Result-style events put a fixed outcome label in param1 and a detail in param2, and fall back to
 * the label when no usable detail is given.
 */
package com.ralbetec.jalnoren.overseas.account.ui.helper

import com.ralbetec.jalnoren.overseas.account.base.manager.AiolosManager

object AnalysisHelper {

    //登录弹框曝光事件，用 pv 来表示
    fun reportLoginDialogExploreEvent() {
        AiolosManager.builder("babyID_loginpop_pv")
            .send()
    }

    //登录弹框点击事件，用 click 来表示
    fun reportLoginDialogClickEvent(event: String) {
        AiolosManager.builder("babyID_loginpop_click")
            .setParam1(event)
            .send()
    }

    //登录弹框的结果事件，未传详情时以结果作为详情
    fun reportLoginDialogResultEvent(p1: String, detail: String? = null) {
        // param2 falls back to p1 only when detail is null, and an empty string is sent unchanged.
        // For example, reportLoginDialogResultEvent("x") sends "x" in both parameters.
        AiolosManager.builder("babyID_LoginResults")
            .setParam1(p1)
            .setParam2(detail ?: p1)
            .send()
    }

    //注册弹框的展示事件，用pv来表示
    fun reportRegisterDialogExploreEvent() {
        AiolosManager.builder("babyID_register_pv")
            .send()
    }

    //注册弹框的点击事件，用click来表示
    fun reportRegisterDialogClickEvent(p1: String) {
        AiolosManager.builder("babyID_register_click")
            .setParam1(p1)
            .send()
    }

    //注册弹框的结果事件，用注册成功，注册失败 来表示
    fun reportRegisterDialogResultEvent(success: Boolean, message: String? = null) {
        // On success both parameters carry the success label and message is ignored. On failure
        // param2 carries message unless it is null or empty, in which case the failure label is
        // used. For example, (false, "") sends the failure label twice, and (false, "timeout")
        // sends the failure label and then "timeout".
        AiolosManager.builder("babyID_registerResult")
            .setParam1(if (success) "注册成功" else "注册失败")
            .setParam2(if (success) "注册成功" else if (message.isNullOrEmpty()) "注册失败" else message)
            .send()
    }

    //同步弹框的用户选择事件，用同意，不同意 表示
    fun reportSyncDialogUserChoseEvent(agree: Boolean) {
        // Only the boolean choice is reported, so param1 is always one of two fixed labels.
        AiolosManager.builder("babyID_Sync_click")
            .setParam1(if (agree) "同意" else "不同意")
            .send()
    }

    //同步弹框的检测结果事件，未传详情时以结果作为详情
    fun reportSyncDialogCheckResultEvent(p1: String, detail: String? = null) {
        // Follows the same null-only fallback as the login result event: a null detail copies p1
        // into param2.
        AiolosManager.builder("babyID_Sync")
            .setParam1(p1)
            .setParam2(detail ?: p1)
            .send()
    }

    //同步弹框的同步结果事件，用同步完成，同步失败 表示
    fun reportSyncDialogSyncResultEvent(success: Boolean, message: String? = null) {
        // Uses the same success and failure mapping as the register result: a null or empty
        // message on failure is replaced by the failure label.
        AiolosManager.builder("babyID_SyncResults")
            .setParam1(if (success) "同步完成" else "同步失败")
            .setParam2(if (success) "同步完成" else if (message.isNullOrEmpty()) "同步失败" else message)
            .send()
    }

    //获取验证码的发送
    fun reportSendCodeEvent(p1: String) {
        AiolosManager.builder("babyID_sendcode")
            .setParam1(p1)
            .send()
    }

    //退出登录的成功事件上报
    fun reportLogoutSuccessEvent() {
        AiolosManager.builder("babyID_logout_success")
            .send()
    }

    //注册后，弹出同步提示框事件上报
    fun reportSyncCheckDialogExploreByRegister() {
        // Register-triggered sync prompts use their own keys, separate from the plain sync dialog
        // events, so the two are counted apart.
        AiolosManager.builder("babyID_register_syncPV")
            .send()
    }

    //注册后，提示框点击同步事件上报，同意/不同意
    fun reportSyncCheckDialogClickByRegister(agree: Boolean) {
        AiolosManager.builder("babyID_register_syncClick")
            .setParam1(if (agree) "同意" else "不同意")
            .send()
    }

    //欢迎弹框曝光事件
    fun reportWelcomeDialogExploreEvent() {
        // The key is passed to the builder exactly as written, like the readable keys.
        AiolosManager.builder("DD354DC19_5F6C_886A_3D57_E04FEC0F5227")
            .send()
    }

    //欢迎弹框点击事件
    fun reportWelcomeDialogClickEvent(p1: String) {
        AiolosManager.builder("XD0958C44_E29D_CABB_11A9_86B28D718314")
            .setParam1(p1)
            .send()
    }

    //展示「忘记密码」弹窗
    fun reportForgetPwdDialogExploreEvent() {
        AiolosManager.builder("FDC9312C5_C063_7CEE_E384_6548BFECE23F")
            .send()
    }

    //点击忘记密码
    fun reportForgetPwdDialogClickEvent(p1: String) {
        AiolosManager.builder("IABFBF678_F709_9D35_EEBB_ACDCFF55D7DF")
            .setParam1(p1)
            .send()
    }

    //「修改密码」弹框展示
    fun reportModifyPwdDialogExploreEvent(p1: String) {
        AiolosManager.builder("babyID_ChangePassword")
            .setParam1(p1)
            .send()
    }

    //「修改密码」弹框点击
    fun reportModifyPwdDialogClickEvent(p1: String) {
        AiolosManager.builder("babyID_ChangePasswordClick")
            .setParam1(p1)
            .send()
    }

    //修改密码结果事件
    fun reportModifyPwdDialogResultEvent(success: Boolean, message: String? = null) {
        // Uses the same success and failure mapping as the register and sync results, with the
        // modify-password labels.
        AiolosManager.builder("babyID_ChangePasswordResult")
            .setParam1(if (success) "修改成功" else "修改失败")
            .setParam2(if (success) "修改成功" else if (message.isNullOrEmpty()) "修改失败" else message)
            .send()
    }

    //账号冻结弹窗展示
    fun reportFrozenDialogExploreEvent() {
        AiolosManager.builder("account_frozen_poppv")
            .send()
    }

    //账号冻结弹窗点击
    fun reportFrozenDialogExploreEvent(p1: String) {
        // This overload shares its name with the parameterless method above but sends the popclick
        // key with p1. Kotlin picks between the two by argument count.
        AiolosManager.builder("account_frozen_popclick")
            .setParam1(p1)
            .send()
    }
}
