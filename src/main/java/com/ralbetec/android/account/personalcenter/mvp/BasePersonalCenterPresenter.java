/*
 * Extends the shared presenter's failure handling by mapping the error's type string to
 * account-specific reactions: clearing the user and asking for re-login, prompting SMS login,
 * showing toasts, and reporting unregistered, deleting or redirected accounts. The extra hooks are
 * reached only when the callback is an AccountCallback2. Any type not matched here falls back to
 * the parent handler. After whichever branch runs, the full error bean is also forwarded to the
 * callback.
 */
package com.ralbetec.android.account.personalcenter.mvp;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;
import com.ralbetec.android.account.base.mvp.BasePresenter;
import com.ralbetec.android.account.personalcenter.PersonalManager;
import com.ralbetec.android.account.personalcenter.R;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.AccountCallback2;
import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

public class BasePersonalCenterPresenter extends BasePresenter {
    public BasePersonalCenterPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * Parses the error's data field as a UserBean and hands its domain to onNewAccount. If parsing
     * throws or yields null, the callback still fires, with an empty string. Callbacks that are
     * not AccountCallback2 get nothing.
     */
    private void resolveDomain(ErrorBean bean, BaseCallback baseCallback) {
        if (baseCallback instanceof AccountCallback2) {
            String domain_sub = "";
            try {
                UserBean userBean = GsonUtils.fromJson(bean.data, UserBean.class);
                if (userBean != null) {
                    domain_sub = userBean.getDomain();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((AccountCallback2) baseCallback).onNewAccount(domain_sub);
        }
    }

    //extend error
    @Override
    protected void handleFailure(ErrorBean bean, BaseCallback baseCallback) {
        // Without both a callback and an error bean there is nothing to dispatch, so neither the
        // type handling nor fullErrorInfo runs.
        if (baseCallback == null || bean == null) {
            return;
        }

        // Matching is exact and case-sensitive. Each literal sits on the left of equals, so a null
        // type matches nothing and reaches the parent handler.
        String type = bean.type;

        if ("Login".equals(type)) {
            // The user held by PersonalManager is set to null before the callback's reLogin is
            // called.
            PersonalManager.getInstance().setUser(null);
            baseCallback.reLogin();

        } else if ("Register".equals(type)) {
            if (baseCallback instanceof AccountCallback2) {
                ((AccountCallback2) baseCallback).onImportAccount(bean.data);
            }
        } else if ("ApplyDelete".equals(type)) {
            if (baseCallback instanceof AccountCallback2) {
                // A non-empty server message wins. Otherwise data is passed, even if it is empty
                // too.
                String msg = !TextUtils.isEmpty(bean.message) ? bean.message : bean.data;
                ((AccountCallback2) baseCallback).accountApplyDelete(msg);
            }
        } else if ("CaptchaLogin".equals(type)) {
            baseCallback.needSmsCodeCheckLogin();
        } else if ("Phone_Exists".equals(type)) {

            // Message order is a non-empty server message, then the local tip string, then data
            // only if that resource string is itself empty. Example: with message "" and a
            // non-empty tip, the tip is shown and data is ignored.
            String msg = ModuleManager.getContext().getString(R.string.personal_center_phone_exists_tip);
            if (!TextUtils.isEmpty(bean.message)) {
                msg = bean.message;
            } else if (TextUtils.isEmpty(msg)) {
                msg = bean.data;
            }

            baseCallback.showToast(msg);
        } else if ("Account_NoPhone".equals(type)) {

            String msg = ModuleManager.getContext().getString(R.string.personal_center_no_register_tip);
            if (!TextUtils.isEmpty(bean.message)) {
                msg = bean.message;
            } else if (TextUtils.isEmpty(msg)) {
                msg = bean.data;
            }

            // An AccountCallback2 receives the text through unRegister. Any other callback only
            // shows it as a toast.
            if (baseCallback instanceof AccountCallback2) {
                ((AccountCallback2) baseCallback).unRegister(msg);
            } else {
                baseCallback.showToast(msg);
            }
        } else if ("Email_Not_Registered".equals(type)) {

            String msg = ModuleManager.getContext().getString(R.string.personal_center_no_register_email_tip);
            if (!TextUtils.isEmpty(bean.message)) {
                msg = bean.message;
            } else if (TextUtils.isEmpty(msg)) {
                msg = bean.data;
            }

            if (baseCallback instanceof AccountCallback2) {
                ((AccountCallback2) baseCallback).unRegister(msg);
            } else {
                baseCallback.showToast(msg);
            }
        } else if ("Password_Failure".equals(type)) {

            String msg = ModuleManager.getContext().getString(R.string.personal_center_pwd_failure_tip);
            if (!TextUtils.isEmpty(bean.message)) {
                msg = bean.message;
            } else if (TextUtils.isEmpty(msg)) {
                msg = bean.data;
            }
            baseCallback.showToast(msg);
        } else if ("RestrictUser".equals(type)) {
            //用户被限制登录
            String msg = "";
            // There is no local default in this branch. When message and data are both empty, an
            // empty string is still passed to showToast.
            if (!TextUtils.isEmpty(bean.message)) {
                msg = bean.message;
            } else if (!TextUtils.isEmpty(bean.data)) {
                msg = bean.data;
            }
            baseCallback.showToast(msg);
        } else if ("RedirectDomain".equals(type)) {
            //重定向域名
            resolveDomain(bean, baseCallback);
        } else if ("ServiceDeleting".equals(type)) {
            if (baseCallback instanceof AccountCallback2) {
                String msg = !TextUtils.isEmpty(bean.message) ? bean.message : bean.data;
                ((AccountCallback2) baseCallback).seviceDeleting(msg);
            }
        } else {
            // Types not listed above, including null, get the base presenter's handling.
            super.handleFailure(bean, baseCallback);
        }

        // Runs after every branch, including the parent fallback, so for any non-null bean and
        // callback the raw ErrorBean is always delivered.
        baseCallback.fullErrorInfo(bean);
    }
}
