package com.ralbetec.jalnoren.wmrecommend.core.bean;

/**
 * 自媒体推荐数据（放在广告素材的 object 里交给渲染视图）。
 */
public class RecommendsData {
    private RecommendsBean recommendsBean;

    public RecommendsBean getRecommendsBean() {
        return recommendsBean;
    }

    public void setRecommendsBean(RecommendsBean recommendsBean) {
        this.recommendsBean = recommendsBean;
    }
}
