/*
 * Logs the results of an SMS code request. On success it also bumps the sent-code count that
 * SendCodeHelper keeps under this callback's mailType.
 */
package com.ralbetec.jalnoren.overseas.account.core.callback;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.SmsCallback;
import com.ralbetec.jalnoren.overseas.account.core.helper.SendCodeHelper;
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager;

import org.jetbrains.annotations.Nullable;

public class SmsCodeCallback extends CommonCallback implements SmsCallback {
    /**
     * Key handed to SendCodeHelper.addCodeCount when the send succeeds, so it must be set before
     * the success callback arrives.
     */
    public int mailType;

    @Override
    public void sendSmsCodeSuccess(@Nullable String info) {
        LogManager.INSTANCE.log("sendSmsCodeSuccess info:" + info);
        SendCodeHelper.INSTANCE.addCodeCount(mailType);
    }

    @Override
    public void smsCheckPass() {
        LogManager.INSTANCE.log("smsCheckPass");
    }

    public final int getMailType() {
        return mailType;
    }

    public final void setMailType(int mailType) {
        this.mailType = mailType;
    }
}
