/*
 * Hooks for the account views: read whether login privacy starts checked, and draw delete-account
 * with a tips text.
 */
package com.ralbetec.jalnoren.overseas.account.ui.callback;

import org.jetbrains.annotations.NotNull;

public interface AccountViewInitCallback {
    //是否定默认勾选登录隐私
    boolean isLoginPrivacyDefaultChecked();
    //主动绘制注销账号
    void doDrawDeleteAccount(@NotNull String tips);
}
