package com.ralbetec.android.analysis.sharjah.bean;

/**
 * Stand-in (Sharjah SDK): where on a page an event happened.
 */
public final class PagePathDataEntry {
    private String sectionCode;
    private String pageCode;
    private String areaCode;

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    @Override
    public String toString() {
        return sectionCode + "/" + pageCode + "/" + areaCode;
    }
}
