/*
 * Adds a Google UMP debug page to DebugSystem with five buttons. They print countries, run an
 * age-verification dialog, request a consent-info update from the UMP SDK, and ask
 * UmpDebugController to reset debugging or refresh consent status. The buttons are built inside
 * the page's init() override. Every result is only written to the log under one tag through log().
 */
package com.jalnoren.plugin.ump.manager;

import android.app.Activity;

import com.jalnoren.app.App;
import com.jalnoren.helper.CountryHelper;
import com.jalnoren.managers.verify.ParentVerifyDialog;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.module.verify.IVerifyCompleteListener;
import com.ralbetec.jalnoren.baseservice.module.verify.IVerifyFailListener;
import com.ralbetec.jalnoren.baseservice.module.verify.IVerifySuccessListener;
import com.ralbetec.jalnoren.ds.base.DebugSystem;
import com.ralbetec.jalnoren.ds.base.page.GuidePage;
import com.ralbetec.jalnoren.ds.base.widget.ButtonWidget2;

/**
 * desc   : Ump 调试入口
 */
public class UmpDebugManager {

    /**
     * Tag used for every line this class logs.
     */
    private static final String logTag = "UmpManagerDebugManager";

    public static void initDebugMenu() {
        DebugSystem.getInstance().addPage(new GuidePage("谷歌UMP", "谷歌UMP调试入口") {
            @Override
            public void init() {
                ButtonWidget2 printAppropriateCountriesWidget = new ButtonWidget2("打印适合的国家") {
                    @Override
                    public void onClick() {
                        CountryHelper.printCountry();
                    }
                };
                addWidget(printAppropriateCountriesWidget);

                ButtonWidget2 ageValidationAndResultWidget = new ButtonWidget2("年龄选择验证") {
                    @Override
                    public void onClick() {
                        // Opens the parent-verification dialog on the current activity with
                        // minimum age 16, verify type 8 and an age close button. The listeners log
                        // only the flag they receive and the end of verification.
                        ParentVerifyDialog.create()
                                .setMinAge(16)
                                .setVerifyType(8)
                                .setShowAgeClose(true)
                                .addSuccessListener(new IVerifySuccessListener() {
                                    @Override
                                    public void onVerifySuccess(boolean b) {
                                        log("onVerifySuccess 是否是免验证触发:" + b);
                                    }
                                })
                                .addFailListener(new IVerifyFailListener() {
                                    @Override
                                    public void onVerifyFail(boolean b) {
                                        log("onVerifyFail 是否是取消验证" + b);
                                    }
                                })
                                .addCompleteListener(new IVerifyCompleteListener() {
                                    @Override
                                    public void onVerifyComplete() {
                                        log("onVerifyComplete");
                                    }
                                })
                                .show(BBHelper.getCurrentActivity());

                    }
                };
                addWidget(ageValidationAndResultWidget);

                ButtonWidget2 requestInformationWidget = new ButtonWidget2("获取调试信息") {
                    private static void onConsentInfoFail(FormError formError) {
                        log("requestConsentInfoUpdate_Fail,errorCode =" + formError.getErrorCode() + ",errorMessage =" + formError.getMessage());
                    }

                    private static void onConsentInfoSuccess() {
                        log("requestConsentInfoUpdate_Success");
                    }

                    @Override
                    public void onClick() {
                        log("requestConsentInfoUpdate");

                        // Consent information is taken from the application context, while the
                        // update request further down needs an Activity.
                        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(App.get());


                        // Marks the request as coming from a user under the age of consent. The
                        // flag is read back and logged to show what the built parameters carry.
                        ConsentRequestParameters params1 = new ConsentRequestParameters
                                .Builder()
                                .setTagForUnderAgeOfConsent(true)
                                .build();
                        Activity currentActivity = App.get().getCurrentActivity();
                        log("setTagForUnderAgeOfConsent--->" + params1.isTagForUnderAgeOfConsent());
                        // With no current activity, the request cannot be sent, so the click only
                        // logs a marker and returns.
                        if (currentActivity == null) {
                            log("requestConsentInfoUpdate1");
                            return;
                        }
                        // Success and failure are both only logged; on failure, the log holds the
                        // FormError's code and message.
                        consentInformation.requestConsentInfoUpdate(currentActivity, params1, () -> onConsentInfoSuccess(), formError -> onConsentInfoFail(formError));
                    }
                };
                addWidget(requestInformationWidget);
                ButtonWidget2 resetDebugWidget = new ButtonWidget2("重置调试") {
                    @Override
                    public void onClick() {
                        log("重置");
                        // Resetting is delegated entirely to the UmpDebugController singleton.
                        UmpDebugController.getInstance().resetDebug();
                    }
                };
                addWidget(resetDebugWidget);

                ButtonWidget2 updateConsentWidget = new ButtonWidget2("更新用户同意情况") {
                    @Override
                    public void onClick() {
                        log("更新用户同意情况");
                        // Refreshing consent status is also delegated to the controller; this
                        // button itself only logs.
                        UmpDebugController.getInstance().refreshConsentStatus();
                    }
                };
                addWidget(updateConsentWidget);
            }
        });
    }


    /**
     * Package-private; it passes the message through logDebug to LogUtil.d under logTag.
     */
    static void log(String log) {
        logDebug(log);
    }

    private static void logDebug(String str) {
        LogUtil.d(logTag, str);
    }
}
