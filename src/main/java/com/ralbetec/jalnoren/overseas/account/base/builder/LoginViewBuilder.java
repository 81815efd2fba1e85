/*
 * Adds an optional e-mail and password to the dialog description. Both stay null unless set, and
 * the setters return this builder for chaining.
 */
package com.ralbetec.jalnoren.overseas.account.base.builder;

import android.content.Context;

import com.ralbetec.jalnoren.overseas.account.base.base.BaseUI;
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback;

/**
 * A login, register or password dialog, optionally filled in with an e-mail and password.
 */
public class LoginViewBuilder extends BaseViewBuilder {
    private String email;
    private String pwd;

    public LoginViewBuilder(Context context, int type, BaseUI ui) {
        super(context, type, ui);
    }

    /**
     * Overridden only to narrow the return type, so a chain can still call setEmail or setPwd
     * after setListener.
     */
    @Override
    public LoginViewBuilder setListener(RequestCallback<Object> listener) {
        super.setListener(listener);
        return this;
    }

    public String getEmail() {
        return email;
    }

    public LoginViewBuilder setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getPwd() {
        return pwd;
    }

    public LoginViewBuilder setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }
}
