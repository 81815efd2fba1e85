/*
 * Holds the analytics context of one purchase: where it started, its key, and the pay and action
 * events. The from-view label starts as the page name chosen by homePage and may be replaced
 * later. The event getters derive new events from the stored ones and return null when none was
 * passed in.
 */
package com.ralbetec.jalnoren.eshop.bean;

/**
 * Analytics context of one purchase: where it started and the events reported along the way.
 */
public class EshopAnalyse {
    private final boolean homePage;
    private final SharjahEvent payEvent;
    private final SharjahEvent actionEvent;
    private final String aioKey;
    private String fromView;

    public EshopAnalyse(boolean homePage, SharjahEvent payEvent, SharjahEvent actionEvent, String aioKey) {
        this.homePage = homePage;
        this.payEvent = payEvent;
        this.actionEvent = actionEvent;
        this.aioKey = aioKey;
        // Computed once here. A later setFromView replaces it without touching homePage.
        this.fromView = getFromPage();
    }

    public boolean isHomePage() {
        return homePage;
    }

    public String getFromPage() {
        return homePage ? "商城首页" : "商城详情页";
    }

    public String getFromView() {
        return fromView;
    }

    public void setFromView(String fromView) {
        this.fromView = fromView;
    }

    public String getAioKey() {
        return aioKey;
    }

    public SharjahEvent getPayEvent() {
        return payEvent;
    }

    public SharjahEvent getActionEvent(String action) {
        return actionEvent == null ? null : actionEvent.withAction(action);
    }

    public SharjahEvent getPayEventWithFailMsg(String failMsg) {
        return payEvent == null ? null : payEvent.withFailMsg(failMsg);
    }
}
