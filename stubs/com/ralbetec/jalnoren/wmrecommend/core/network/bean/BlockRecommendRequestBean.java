package com.ralbetec.jalnoren.wmrecommend.core.network.bean;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  AppPromote/BlockRecommendInfo's
 * request: the block, its type, and the place whose apps are recommended for it.
 */
public class BlockRecommendRequestBean {
    private int blockId;
    private String blockType;
    private int recommendId;

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }
}
