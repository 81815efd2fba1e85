package com.ralbetec.jalnoren.eshop.bean.home;

/**
 * Limited-time offer of one goods: free type 0 is a limited-time free sale between the two dates,
 * open to the users of userTag (0 all, 1 normal, 2 vip).
 */
public class GoodsFreeConfigBean {
    private int freeType = -1;
    private long startDate;
    private long endDate;
    private int userTag;
    private String freeConfig;

    public int getFreeType() {
        return freeType;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getUserTag() {
        return userTag;
    }

    public void setUserTag(int userTag) {
        this.userTag = userTag;
    }

    public String getFreeConfig() {
        return freeConfig;
    }

    public void setFreeConfig(String freeConfig) {
        this.freeConfig = freeConfig;
    }
}
