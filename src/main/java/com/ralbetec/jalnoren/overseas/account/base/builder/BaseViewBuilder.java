/*
 * Holds the values that BaseUI.showView reads: the context, the type constant and an optional
 * listener. All are fixed at construction except the listener.
 */
package com.ralbetec.jalnoren.overseas.account.base.builder;

import android.content.Context;

import com.ralbetec.jalnoren.overseas.account.base.base.BaseUI;
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback;

/**
 * Describes one account dialog to open; {@link #show()} hands it to the UI that made it.
 */
public class BaseViewBuilder {
    /**
     * Type values 0 to 4 that BaseUI's helpers pass in; the first three are used with
     * LoginViewBuilder.
     */
    public static final int LOGIN = 0;
    public static final int REGISTER = 1;
    public static final int MODIFY_PASSWORD = 2;
    public static final int LOGOUT = 3;
    public static final int SYNC_ORDER = 4;

    private final Context context;
    private final int type;
    private final BaseUI ui;
    /**
     * Protected and null until setListener is called, so showView may receive a null listener.
     */
    protected RequestCallback<Object> listener;

    public BaseViewBuilder(Context context, int type, BaseUI ui) {
        this.context = context;
        this.type = type;
        this.ui = ui;
    }

    public BaseViewBuilder setListener(RequestCallback<Object> listener) {
        this.listener = listener;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }

    public RequestCallback<Object> getListener() {
        return listener;
    }

    /**
     * Each call runs showView again with this same builder.
     */
    public void show() {
        ui.showView(this);
    }
}
