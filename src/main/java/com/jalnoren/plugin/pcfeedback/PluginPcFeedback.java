/*
 * Registers the parent center help and feedback module, whose only work is configuring the shared
 * FeedbackUnit. initSDK hands FeedbackUnit a fixed callback object. That object turns off contact,
 * account cancellation, refund and personalized recommendation support, selects the overseas
 * question set, and routes app rating to EventTracker. Its other hooks do nothing or return null.
 * getModuleImpl returns the module itself, typed as Object.
 */
package com.jalnoren.plugin.pcfeedback;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnoren.base.AppModule;
import com.jalnoren.plugins.pao.EventTracker;
import com.ralbetec.jalnoren.pc.fragment.feedback.FeedbackUnit;
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.ContactQrcodeBean;
import com.ralbetec.jalnoren.pc.fragment.feedback.interfaces.ICustomServiceLogic;
import com.ralbetec.jalnoren.pc.fragment.feedback.interfaces.IFeedbackInitCallback;

import java.util.List;

public class PluginPcFeedback extends AppModule<Object> {

    public PluginPcFeedback(Context context) {
        super(context);
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "PcFeedback";
    }

    @Override
    public String desc() {
        return "家长中心-帮助反馈。";
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // Runs after the base setup, so FeedbackUnit receives this configuration each time the
        // module's initSDK runs.
        FeedbackUnit.Companion.init(new IFeedbackInitCallback() {

            @Override
            public int getTitleResID() {
                // Returns 0 in place of a title resource id, and 0 as the image click type below.
                return 0;
            }

            @Override
            public int feedBackImgClickType() {
                return 0;
            }

            @Override
            public boolean isSupportContact() {
                // This flag and the ones that follow return false, which turns off contact,
                // account cancellation and both refund flags.
                return false;
            }

            @Override
            public boolean isSupportCancellationAccount() {
                return false;
            }

            @Override
            public boolean isSupportRefund() {
                return false;
            }

            @Override
            public boolean enableRefund() {
                return false;
            }

            // Ad data updates, logout navigation and refund navigation are accepted and ignored,
            // in line with the flags above.
            @Override
            public void updateAdData(boolean enable) {

            }

            @Override
            public void gotoLoginOutActivity() {

            }

            @Override
            public void gotoRefundActivity() {

            }

            @Override
            public boolean isUseOverSeaQuestion() {
                // The only flag in this callback that returns true.
                return true;
            }

            @Override
            public ICustomServiceLogic getCustomServiceLogic() {
                // Returns null, so FeedbackUnit gets no custom service logic. getContactQrcodeData
                // below likewise returns null.
                return null;
            }

            @Override
            public void rateTheApp() {
                // Each rating request is tracked with a fixed parent center label.
                EventTracker.rateApp("家长中心");
            }

            @Override
            public void showPersonalizedRecommendationsPage(@NonNull Activity activity) {

            }

            // Requests to show the personalized recommendation or customer service pages, and
            // exposure of the former, do nothing.
            @Override
            public boolean isSupportPersonalizedRecommendation() {
                return false;
            }

            @Override
            public void showCustomerServicePage(@NonNull Activity activity) {

            }

            @Override
            public void onPersonalizedRecommendationsPageExplore() {

            }

            @Nullable
            @Override
            public List<ContactQrcodeBean> getContactQrcodeData() {
                return null;
            }
        });
    }
}
