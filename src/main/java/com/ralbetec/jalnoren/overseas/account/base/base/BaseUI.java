/*
 * Abstract factory for the account dialogs. Each public method returns a builder that a subclass
 * makes with the protected helpers, which give it a BaseViewBuilder type constant and this UI.
 * Callers chain setters and call show(), which comes back to this instance's showView with the
 * builder's context, type and listener. commonWaringDialog stands apart and shows an error message
 * without any builder.
 */
package com.ralbetec.jalnoren.overseas.account.base.base;

import android.content.Context;

import com.ralbetec.jalnoren.overseas.account.base.builder.BaseViewBuilder;
import com.ralbetec.jalnoren.overseas.account.base.builder.LoginViewBuilder;

/**
 * The account dialogs. Each builder opens its dialog through {@link #showView} on show().
 */
public abstract class BaseUI {
    public abstract LoginViewBuilder login(Context context);

    public abstract LoginViewBuilder register(Context context);

    public abstract LoginViewBuilder modifyPassword(Context context);

    public abstract BaseViewBuilder logout(Context context);

    public abstract BaseViewBuilder syncOrder(Context context);

    public abstract void commonWaringDialog(Context context, String errorMsg);

    public abstract void showView(BaseViewBuilder builder);

    protected LoginViewBuilder loginViewBuilder(Context context) {
        return new LoginViewBuilder(context, BaseViewBuilder.LOGIN, this);
    }

    protected LoginViewBuilder registerViewBuilder(Context context) {
        return new LoginViewBuilder(context, BaseViewBuilder.REGISTER, this);
    }

    protected LoginViewBuilder modifyPasswordViewBuilder(Context context) {
        return new LoginViewBuilder(context, BaseViewBuilder.MODIFY_PASSWORD, this);
    }

    /**
     * Logout and order sync use the plain builder, as they take no e-mail or password.
     */
    protected BaseViewBuilder logoutViewBuilder(Context context) {
        return new BaseViewBuilder(context, BaseViewBuilder.LOGOUT, this);
    }

    protected BaseViewBuilder syncOrderViewBuilder(Context context) {
        return new BaseViewBuilder(context, BaseViewBuilder.SYNC_ORDER, this);
    }
}
