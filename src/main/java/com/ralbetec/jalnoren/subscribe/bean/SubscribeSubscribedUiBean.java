/*
 * Holds two drawable resource ids for the subscribed button, buttonBg and buttonBgHigher, both
 * null until set; SubscribeUiFactory.createSubscribed fills both.
 */
package com.ralbetec.jalnoren.subscribe.bean;

public final class SubscribeSubscribedUiBean {
    private Integer buttonBg;
    private Integer buttonBgHigher;

    public final Integer getButtonBg() {
        return this.buttonBg;
    }

    public final void setButtonBg(Integer buttonBg) {
        this.buttonBg = buttonBg;
    }

    public final Integer getButtonBgHigher() {
        return this.buttonBgHigher;
    }

    public final void setButtonBgHigher(Integer buttonBgHigher) {
        this.buttonBgHigher = buttonBgHigher;
    }
}
