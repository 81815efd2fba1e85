package com.ralbetec.jalnoren.subscribe.base.api;

import androidx.core.util.Consumer;

/**
 * Account actions the subscribe page asks of the host app.
 */
public interface IAccountAction {
    IAccountAction NO_OP = new IAccountAction() {
        @Override
        public void addLoginChangeCallback(Runnable runnable) {
        }

        @Override
        public void removeLoginChangeCallback() {
        }

        @Override
        public void login() {
        }

        @Override
        public void login(Consumer<Integer> consumer) {
            consumer.accept(0);
        }

        @Override
        public void refreshLogin(Runnable runnable) {
            runnable.run();
        }
    };

    void addLoginChangeCallback(Runnable runnable);

    void removeLoginChangeCallback();

    void login();

    /**
     * The consumer gets 1 when logged in, -1 on failure or cancel, 0 when undefined.
     */
    void login(Consumer<Integer> consumer);

    void refreshLogin(Runnable runnable);
}
