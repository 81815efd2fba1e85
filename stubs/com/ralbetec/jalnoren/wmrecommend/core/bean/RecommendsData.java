package com.ralbetec.jalnoren.wmrecommend.core.bean;

import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRecommendsAppCallback;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources): a recommended app as
 * the app hands it back (in an ad's material, or on a click), with the click's answer callback;
 * onlyReportData counts the click without acting on it.
 */
public class RecommendsData {
    private RecommendsBean recommendsBean;
    private boolean onlyReportData;
    private IRecommendsAppCallback iRecommendsAppCallback;

    public RecommendsBean getRecommendsBean() {
        return recommendsBean;
    }

    public void setRecommendsBean(RecommendsBean recommendsBean) {
        this.recommendsBean = recommendsBean;
    }

    public boolean isOnlyReportData() {
        return onlyReportData;
    }

    public void setOnlyReportData(boolean onlyReportData) {
        this.onlyReportData = onlyReportData;
    }

    public IRecommendsAppCallback getIRecommendsAppCallback() {
        return iRecommendsAppCallback;
    }

    public void setIRecommendsAppCallback(IRecommendsAppCallback iRecommendsAppCallback) {
        this.iRecommendsAppCallback = iRecommendsAppCallback;
    }
}
