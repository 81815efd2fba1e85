/*
 * Receives the outcomes of a config dialog: a confirm choice, a check result, and an action with
 * its download address, package and channel code.
 */
package com.ralbetec.android.config.library.interfaces;

public interface ActionCallback {


    void onConfirm(boolean check);

    /**
     * 通知当前弹窗的逻辑结果
     */
    void onCheckResult(boolean check);

    /**
     * 需要进行操作的响应
     */
    void onAction(String actionCode, String url, String packageName, String channelCode);

}
