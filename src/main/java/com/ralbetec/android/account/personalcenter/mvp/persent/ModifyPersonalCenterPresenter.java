/*
 * Profile and credential updates exposed as EmailApi operations, all built by one PasswordModel.
 * Each method checks its string arguments and, where needed, that PersonalManager holds a user. It
 * then sends a request whose success is mirrored into that UserBean before modifySuccess is
 * called. Empty required arguments give error 3001 and a missing user gives 3002;
 * resetEmailPassword first rejects a string ValidateUtils does not accept as an email, with 3003.
 * Request paths call showLoading first and finishCallback from onAfter, and errors go through
 * handleFailure. User updates mutate the stored object in place and then hand it back to
 * PersonalManager with setUser.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.NicknameInfo;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.base.util.ValidateUtils;
import com.ralbetec.android.account.personalcenter.PersonalManager;
import com.ralbetec.android.account.personalcenter.bean.ModifyPwdBean;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.EmailApi;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.EmailCallback;
import com.ralbetec.android.account.personalcenter.mvp.model.PasswordModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;
import com.ralbetec.jalnoren.network.encrypt.EncryptUtils;

public class ModifyPersonalCenterPresenter extends BasePersonalCenterPresenter implements EmailApi {
    /**
     * Creates the request for every operation in this presenter.
     */
    private PasswordModel model = new PasswordModel();

    public ModifyPersonalCenterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void sendEmailCode(String email, String code, String scene, EmailCallback callback) {
        // All three arguments are required; if any one is empty, the request is skipped and 3001
        // is reported.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(code) &&
                !TextUtils.isEmpty(scene)) {
            // The user is captured before the request, so onData writes back this same instance
            // rather than whatever PersonalManager holds when the response arrives.
            final UserBean user = PersonalManager.getInstance().getUser();
            if (user != null) {
                showLoading(callback);
                request(model.changeAccountPhone2(email, code, scene),
                        new BaseResultObserver() {
                            @Override
                            public void onAfter() {
                                finishCallback(callback);
                            }

                            @Override
                            public void onData(DefaultApiResponse defaultJalnoRenApiResponse) {
                                if (defaultJalnoRenApiResponse.isSuccess()) {
                                    if (user != null) {
                                        // The email argument is written through setPhone, and the
                                        // mutated user is handed back to PersonalManager before
                                        // modifySuccess.
                                        user.setPhone(email);
                                        PersonalManager.getInstance().setUser(user);
                                        if (callback != null) {
                                            callback.modifySuccess();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(ErrorBean errorBean) {
                                handleFailure(errorBean, callback);
                            }
                        });
            } else {
                handleFailure(new ErrorBean("3002",
                        "请登录之后再操作", ""), callback);
            }
        } else {
            handleFailure(new ErrorBean("3001",
                    "参数不能为空，请检查", ""), callback);
        }
    }

    @Override
    public void verifyEmailCode(String email, String code, String scene, EmailCallback callback) {
        if (!TextUtils.isEmpty(email) && (!TextUtils.isEmpty(code) ||
                !TextUtils.isEmpty(scene))) {
            showLoading(callback);
            request(model.forgetPassword2(email, code, scene),
                    new BaseResultObserver<ModifyPwdBean>() {
                        @Override
                        public void onAfter() {
                            finishCallback(callback);
                        }

                        @Override
                        public void onData(DefaultApiResponse<ModifyPwdBean> modifyPwdBeanJalnoRenApiResponse) {
                            if (modifyPwdBeanJalnoRenApiResponse.isSuccess()) {
                                // The user is read at response time because this request does not
                                // require a stored user to start. Without one, only modifySuccess
                                // fires.
                                UserBean user = PersonalManager.getInstance().getUser();
                                if (user != null) {
                                    // isPassword moves from 0 to 1; any other value is left as it
                                    // is.
                                    if (user.getIsPassword() == 0) {
                                        user.setIsPassword(1);
                                    }
                                    // A response without data keeps the user's existing login
                                    // signature.
                                    if (modifyPwdBeanJalnoRenApiResponse.getData() != null) {
                                        user.setLoginSignature(modifyPwdBeanJalnoRenApiResponse.getData().getLoginSignature());
                                    }
                                    PersonalManager.getInstance().setUser(user);
                                }
                                // modifySuccess fires on any success response, whether or not a
                                // user was stored.
                                if (callback != null) {
                                    callback.modifySuccess();
                                }
                            }
                        }

                        @Override
                        public void onError(ErrorBean errorBean) {
                            handleFailure(errorBean, callback);
                        }
                    });
        } else {
            handleFailure(new ErrorBean("3001",
                    "参数不能为空，请检查", ""), callback);
        }
    }

    @Override
    public void bindEmail(String email, String code, EmailCallback callback) {
        // Both email and code are required; scene is not part of this request.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(code)) {
            final UserBean user = PersonalManager.getInstance().getUser();
            if (user != null) {
                showLoading(callback);
                request(model.changePhone2(email, code),
                        new BaseResultObserver() {
                            @Override
                            public void onAfter() {
                                finishCallback(callback);
                            }

                            @Override
                            public void onData(DefaultApiResponse defaultJalnoRenApiResponse) {
                                if (defaultJalnoRenApiResponse.isSuccess()) {
                                    if (user != null) {
                                        // Same write-back pattern as sendEmailCode: the email goes
                                        // into the phone field and the user is stored again.
                                        user.setPhone(email);
                                        PersonalManager.getInstance().setUser(user);
                                        if (callback != null) {
                                            callback.modifySuccess();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(ErrorBean errorBean) {
                                handleFailure(errorBean, callback);
                            }
                        });
            } else {
                handleFailure(new ErrorBean("3002",
                        "请登录之后再操作", ""), callback);
            }
        } else {
            handleFailure(new ErrorBean("3001",
                    "参数不能为空，请检查", ""), callback);
        }
    }

    @Override
    public void unbindEmail(String email, String code, EmailCallback callback) {
        // Requires email, code and a stored user; the response updates isPassword and the login
        // signature on the captured user.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(code)) {
            final UserBean user = PersonalManager.getInstance().getUser();
            if (user != null) {
                showLoading(callback);
                request(model.changePassword2(email, code),
                        new BaseResultObserver<ModifyPwdBean>() {
                            @Override
                            public void onAfter() {
                                finishCallback(callback);
                            }

                            @Override
                            public void onData(DefaultApiResponse<ModifyPwdBean> modifyPwdBeanJalnoRenApiResponse) {
                                if (modifyPwdBeanJalnoRenApiResponse.isSuccess()) {
                                    if (user != null) {
                                        // Only a 0 flag is raised to 1, matching verifyEmailCode.
                                        if (user.getIsPassword() == 0) {
                                            user.setIsPassword(1);
                                        }
                                        if (modifyPwdBeanJalnoRenApiResponse.getData() != null) {
                                            user.setLoginSignature(modifyPwdBeanJalnoRenApiResponse.getData().getLoginSignature());
                                        }
                                        PersonalManager.getInstance().setUser(user);
                                    }
                                    if (callback != null) {
                                        callback.modifySuccess();
                                    }
                                }
                            }

                            @Override
                            public void onError(ErrorBean errorBean) {
                                handleFailure(errorBean, callback);
                            }
                        });
            } else {
                handleFailure(new ErrorBean("3002",
                        "请登录之后再操作", ""), callback);
            }
        } else {
            handleFailure(new ErrorBean("3001",
                    "参数不能为空，请检查", ""), callback);
        }
    }

    @Override
    public void resetEmailPassword(String email, String code, String scene, EmailCallback callback) {
        // The format check runs before the emptiness check. It reports 3003 directly through
        // callback.fail instead of handleFailure and returns before any loading starts.
        if (!ValidateUtils.isEmail(email)) {
            if (callback != null) {
                callback.fail(new ErrorBean("3003",
                        "请检查邮箱是否正常", ""));
            }
            return;
        }
        // The same either-or rule as verifyEmailCode: email plus at least one of code or scene.
        if (!TextUtils.isEmpty(email) && (!TextUtils.isEmpty(code) ||
                !TextUtils.isEmpty(scene))) {
            showLoading(callback);
            // Only code is passed through EncryptUtils.encrypt; email and scene are sent as given.
            request(model.forgetPasswordByEmail2(email,
                    EncryptUtils.encrypt(code), scene),
                    new BaseResultObserver<ModifyPwdBean>() {
                        @Override
                        public void onAfter() {
                            finishCallback(callback);
                        }

                        @Override
                        public void onData(DefaultApiResponse<ModifyPwdBean> modifyPwdBeanJalnoRenApiResponse) {
                            if (modifyPwdBeanJalnoRenApiResponse.isSuccess()) {
                                // The user changes only when the response carries a non-empty
                                // signature. A success without one leaves isPassword and the
                                // signature untouched but still calls modifySuccess.
                                if (modifyPwdBeanJalnoRenApiResponse.getData() != null &&
                                        !TextUtils.isEmpty(modifyPwdBeanJalnoRenApiResponse.getData().getLoginSignature())) {
                                    UserBean user = PersonalManager.getInstance().getUser();
                                    if (user != null) {
                                        if (user.getIsPassword() == 0) {
                                            user.setIsPassword(1);
                                        }
                                        user.setLoginSignature(modifyPwdBeanJalnoRenApiResponse.getData().getLoginSignature());
                                        PersonalManager.getInstance().setUser(user);
                                    }
                                }
                                if (callback != null) {
                                    callback.modifySuccess();
                                }
                            }
                        }

                        @Override
                        public void onError(ErrorBean errorBean) {
                            handleFailure(errorBean, callback);
                        }
                    });
        } else {
            handleFailure(new ErrorBean("3001",
                    "参数不能为空，请检查", ""), callback);
        }
    }

    @Override
    public void checkEmailRegistered(String code, EmailCallback callback) {
        // The single code argument is required, and a stored user is captured for the update in
        // onData.
        if (!TextUtils.isEmpty(code)) {
            final UserBean user = PersonalManager.getInstance().getUser();
            if (user != null) {
                showLoading(callback);
                request(model.changeNickName2(code),
                        new BaseResultObserver<NicknameInfo>() {
                            @Override
                            public void onAfter() {
                                finishCallback(callback);
                            }

                            @Override
                            public void onData(DefaultApiResponse<NicknameInfo> nicknameInfoJalnoRenApiResponse) {
                                if (nicknameInfoJalnoRenApiResponse.isSuccess()) {
                                    if (user != null) {
                                        // The code argument becomes the nickname, and
                                        // nickNameStatus is copied from the response data before
                                        // the user is stored again.
                                        user.setNickName(code);
                                        user.setNickNameStatus(nicknameInfoJalnoRenApiResponse.getData().getNickNameStatus());
                                        PersonalManager.getInstance().setUser(user);
                                        if (callback != null) {
                                            callback.modifySuccess();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(ErrorBean errorBean) {
                                handleFailure(errorBean, callback);
                            }
                        });
            } else {
                handleFailure(new ErrorBean("3002",
                        "请登录之后再操作", ""), callback);
            }
        } else {
            handleFailure(new ErrorBean("3001",
                    "参数不能为空，请检查", ""), callback);
        }
    }

    @Override
    public void queryEmail(String code, EmailCallback callback) {
        // Requires code and a stored user; success marks the account as having a password.
        if (!TextUtils.isEmpty(code)) {
            final UserBean user = PersonalManager.getInstance().getUser();
            if (user != null) {
                showLoading(callback);
                request(model.setPassword2(code),
                        new BaseResultObserver<ModifyPwdBean>() {
                            @Override
                            public void onAfter() {
                                finishCallback(callback);
                            }

                            @Override
                            public void onData(DefaultApiResponse<ModifyPwdBean> modifyPwdBeanJalnoRenApiResponse) {
                                if (modifyPwdBeanJalnoRenApiResponse.isSuccess()) {
                                    if (user != null) {
                                        // Unlike the other password paths, this sets isPassword to
                                        // 1 whatever its previous value.
                                        user.setIsPassword(1);
                                        if (modifyPwdBeanJalnoRenApiResponse.getData() != null) {
                                            // As elsewhere, a response without data leaves the
                                            // login signature unchanged.
                                            user.setLoginSignature(modifyPwdBeanJalnoRenApiResponse.getData().getLoginSignature());
                                        }
                                        PersonalManager.getInstance().setUser(user);
                                        if (callback != null) {
                                            callback.modifySuccess();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(ErrorBean errorBean) {
                                handleFailure(errorBean, callback);
                            }
                        });
            } else {
                handleFailure(new ErrorBean("3002",
                        "请登录之后再操作", ""), callback);
            }
        } else {
            handleFailure(new ErrorBean("3001",
                    "参数不能为空，请检查", ""), callback);
        }
    }
}
