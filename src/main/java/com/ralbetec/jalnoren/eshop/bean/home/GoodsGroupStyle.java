/*
 * Holds the look of a goods area or tab, with setters so values can change after reading.
 * fieldData keeps extra style fields as free key/value text that callers look up by name.
 */
package com.ralbetec.jalnoren.eshop.bean.home;

import java.util.HashMap;
import java.util.Map;

/**
 * Look of a goods area or tab: header kind, title, icon and free-form style fields.
 */
public class GoodsGroupStyle {
    private int headerShow;
    private String headerTitle = "";
    private String headerIco;
    /**
     * Starts as an empty map, but setFieldData accepts any map, including null.
     */
    private Map<String, String> fieldData = new HashMap<>();

    public int getHeaderShow() {
        return headerShow;
    }

    public void setHeaderShow(int headerShow) {
        this.headerShow = headerShow;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public String getHeaderIco() {
        return headerIco;
    }

    public void setHeaderIco(String headerIco) {
        this.headerIco = headerIco;
    }

    public Map<String, String> getFieldData() {
        return fieldData;
    }

    public void setFieldData(Map<String, String> fieldData) {
        this.fieldData = fieldData;
    }
}
