package com.ralbetec.jalnoren.wmrecommend.core.network.bean;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  AppPromote/Recommends's
 * request: the child's age and the places (comma-separated ids) asked for.
 */
public class RequestBean {
    private int adAge;
    private String placeIDs;

    public void setAdAge(int adAge) {
        this.adAge = adAge;
    }

    public void setPlaceIDs(String placeIDs) {
        this.placeIDs = placeIDs;
    }
}
