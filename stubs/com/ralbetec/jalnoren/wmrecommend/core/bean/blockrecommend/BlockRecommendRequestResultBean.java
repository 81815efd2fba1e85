package com.ralbetec.jalnoren.wmrecommend.core.bean.blockrecommend;

import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;

import java.util.List;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  the apps recommended for a
 * block (AppPromote/BlockRecommendInfo's data).
 */
public class BlockRecommendRequestResultBean {
    private int blockId;
    private String blockType;
    private int recommendId;
    private List<RecommendsBean> list;

    public List<RecommendsBean> getList() {
        return list;
    }
}
