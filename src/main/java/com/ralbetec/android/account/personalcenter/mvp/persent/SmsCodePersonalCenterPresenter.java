/*
 * Sends verification codes through several channels and checks the codes the user enters,
 * reporting to an SmsCallback. Each public method checks its input, takes an observable from the
 * captcha model, and routes it through sendSmsCode, sendSmsCodeTyped or an inline observer for the
 * two check methods. The send paths treat an error whose resultCode is HintMessage as a success
 * that carries text. Empty input is reported as error 3001 through handleFailure and no request is
 * made. Loading is shown before each request and finished in the observer's onAfter.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.base.util.EmailUtils;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.SmsCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.SecurityApi;
import com.ralbetec.android.account.personalcenter.mvp.model.AccountCaptchaModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

import io.reactivex.Observable;

/**
 * 用途：短信验证码相关接口P层实现
 */
public class SmsCodePersonalCenterPresenter extends BasePersonalCenterPresenter implements SecurityApi {
    /**
     * Every observable used by this class comes from this one model instance.
     */
    private AccountCaptchaModel model = new AccountCaptchaModel();

    public SmsCodePersonalCenterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Shared send path for untyped observables, used by every sending method except
     * verifyIdentity. Success reports an empty message, a HintMessage error reports its text, and
     * any other error goes to handleFailure.
     */
    private void sendSmsCode(Observable observableApi, SmsCallback callback) {
        showLoading(callback);
        request(observableApi, new BaseResultObserver<DefaultApiResponse>() {

            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse bean) {
                // A response with isSuccess false triggers no callback here; only onAfter's
                // finishCallback reaches the caller.
                if (bean.isSuccess()) {
                    if (callback != null) {
                        callback.sendSmsCodeSuccess("");
                    }
                }
            }

            @Override
            public void onError(ErrorBean error) {
                //特殊处理HintMessage错误类型
                if (error.resultCode.equalsIgnoreCase("HintMessage")) {
                    if (callback != null) {
                        // The hint text prefers detailMessage, falls back to resultMessage, and
                        // stays empty if both are empty; for example, an empty detail and a result
                        // of "x" give "x".
                        String message = "";
                        if (!TextUtils.isEmpty(error.detailMessage)) {
                            message = error.detailMessage;
                        } else if (!TextUtils.isEmpty(error.resultMessage)) {
                            message = error.resultMessage;
                        }
                        // The hint is delivered through sendSmsCodeSuccess rather than fail, so a
                        // caller can tell it from a plain success only by the non-empty message.
                        callback.sendSmsCodeSuccess(message);
                    }
                } else {
                    // Every resultCode other than HintMessage, in any letter case, takes the
                    // normal failure path.
                    handleFailure(error, callback);
                }
            }
        });
    }

    /**
     * Same flow as sendSmsCode, but it takes an Observable typed to DefaultApiResponse;
     * verifyIdentity is its only caller.
     */
    private void sendSmsCodeTyped(Observable<DefaultApiResponse> observableApi, SmsCallback callback) {
        showLoading(callback);
        request(observableApi, new BaseResultObserver<DefaultApiResponse>() {

            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse bean) {
                if (bean.isSuccess()) {
                    if (callback != null) {
                        callback.sendSmsCodeSuccess("");
                    }
                }
            }

            @Override
            public void onError(ErrorBean error) {
                //特殊处理HintMessage错误类型
                if (error.resultCode.equalsIgnoreCase("HintMessage")) {
                    if (callback != null) {
                        String message = "";
                        if (!TextUtils.isEmpty(error.detailMessage)) {
                            message = error.detailMessage;
                        } else if (!TextUtils.isEmpty(error.resultMessage)) {
                            message = error.resultMessage;
                        }
                        callback.sendSmsCodeSuccess(message);
                    }
                } else {
                    handleFailure(error, callback);
                }
            }
        });
    }

    @Override
    public void verifyIdentity(String telephone, SmsCallback callback) {
        // TextUtils.isEmpty is true for both null and "", so either one skips the voice-captcha
        // request and fails with 3001.
        if (!TextUtils.isEmpty(telephone)) {
            sendSmsCodeTyped(model.sendVoiceCaptcha2(telephone), callback);
        } else {
            handleFailure(new ErrorBean("3001", "参数不能为空，请检查", ""), callback);
        }
    }

    /**
     * Checks the entered code with checkAccountCaptcha2. Unlike the send paths, a response with
     * isSuccess false is turned into a failure here, so the caller receives either smsCheckPass or
     * a failure.
     */
    @Override
    public void reportError(String code, SmsCallback callback) {
        if (!TextUtils.isEmpty(code)) {
            showLoading(callback);
            request(model.checkAccountCaptcha2(code),
                    new BaseResultObserver<DefaultApiResponse>() {

                        @Override
                        public void onAfter() {
                            finishCallback(callback);
                        }

                        @Override
                        public void onData(DefaultApiResponse bean) {
                            if (bean.isSuccess()) {
                                if (callback != null) {
                                    callback.smsCheckPass();
                                }
                            } else {
                                // Code 1002 carries the server's result message on to
                                // handleFailure, in the same way as the transport errors.
                                ErrorBean error = new ErrorBean("1002",
                                        bean.getResultMessage());
                                handleFailure(error, callback);
                            }
                        }

                        @Override
                        public void onError(ErrorBean error) {
                            handleFailure(error, callback);
                        }
                    });
        } else {
            handleFailure(new ErrorBean("3001", "参数不能为空，请检查", ""), callback);
        }
    }
    @Override
    public void loadSecurityInfo(SmsCallback callback) {
        // This call takes no argument, so no check comes before it and it goes straight to the
        // shared send path.
        sendSmsCode(model.requestAccountEmailCaptcha(), callback);
    }

    @Override
    public void setSecurityLevel(String emailAddress, int appType, SmsCallback callback) {
        if (!TextUtils.isEmpty(emailAddress)) {
            // The emailAddress value is passed to sendSmsCaptcha together with appType; only
            // emptiness is checked first.
            sendSmsCode(model.sendSmsCaptcha(emailAddress, appType), callback);
        } else {
            handleFailure(new ErrorBean("3001", "参数不能为空，请检查", ""), callback);
        }
    }

    @Override
    public void loadDevices(SmsCallback callback) {
        // This call takes no argument and goes straight to the shared send path.
        sendSmsCode(model.sendAccountCaptcha2(), callback);
    }

    @Override
    public void lockAccount(String emailAddress, SmsCallback callback) {
        if (!TextUtils.isEmpty(emailAddress)) {
            // The address is passed to sendUpdatePhoneCaptcha2 after the emptiness check.
            sendSmsCode(model.sendUpdatePhoneCaptcha2(emailAddress), callback);
        } else {
            handleFailure(new ErrorBean("3001", "参数不能为空，请检查", ""), callback);
        }
    }

    @Override
    public void verifyLock(String emailAddress, int appType, int useCarmena, SmsCallback callback) {
        // The format check runs first. A malformed address fails with 3003 through callback.fail
        // directly, and showLoading has not been called at this point.
        if (!EmailUtils.isEmail(emailAddress)) {
            if (callback != null) {
                callback.fail(new ErrorBean("3003",  "请检查邮箱是否正常", ""));
            }
            return;
        }
        if (!TextUtils.isEmpty(emailAddress)) {
            Observable<DefaultApiResponse> observableApi = null;
            // Selects the email captcha request by appType and passes useCarmena on unchanged: 0,
            // 1, 2, 3 and 4 each map to a different model method.
            if (appType == 0) {
                observableApi = model.sendEmailCaptcha2(emailAddress, useCarmena);
            } else if (appType == 1) {
                observableApi = model.sendForgetPasswordEmailCaptcha(emailAddress, useCarmena);
            } else if (appType == 2) {
                observableApi = model.applyDeleteAccountEmailCaptcha2(emailAddress, useCarmena);
            } else if (appType == 3) {
                observableApi = model.sendLoginEmailCaptcha(emailAddress, useCarmena);
            } else if (appType == 4) {
                observableApi = model.sendRegisterEmailCaptcha2(emailAddress, useCarmena);
            }
            // An appType outside 0 to 4, for example 5, leaves the observable null and is reported
            // as 3001 without a request.
            if (observableApi == null) {
                handleFailure(new ErrorBean("3001", "参数不能为空，请检查", ""), callback);
            } else {
                sendSmsCode(observableApi, callback);
            }
        } else {
            handleFailure(new ErrorBean("3001", "参数不能为空，请检查", ""), callback);
        }
    }

    @Override
    public void unlockAccount(String code, SmsCallback callback) {
        // Checks the code with checkAccountUseCaptcha, following the same pattern as reportError:
        // smsCheckPass on success and a 1002 failure otherwise.
        if (!TextUtils.isEmpty(code)) {
            showLoading(callback);
            request(model.checkAccountUseCaptcha(code), new BaseResultObserver<DefaultApiResponse>() {
                @Override
                public void onAfter() {
                    finishCallback(callback);
                }

                @Override
                public void onData(DefaultApiResponse bean) {
                    if (bean.isSuccess()) {
                        if (callback != null) {
                            callback.smsCheckPass();
                        }
                    } else {
                        // This form of ErrorBean takes only a code and a message, unlike the
                        // three-argument form used for the 3001 errors.
                        ErrorBean errorBean = new ErrorBean("1002", bean.getResultMessage());
                        handleFailure(errorBean, callback);
                    }
                }

                @Override
                public void onError(ErrorBean error) {
                    handleFailure(error, callback);
                }

            });
        } else {
            handleFailure(new ErrorBean("3001", "参数不能为空，请检查", ""), callback);
        }
    }
}
