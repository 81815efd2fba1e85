/*
 * A config item as read from JSON. Each field accepts either a capitalised or a lowercase key on
 * read and is written under the capitalised one.
 */
package com.ralbetec.android.config.library.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One config item: its key and its fields as a JSON object text.
 */
public class ServerCommonBean {
    @SerializedName(value = "Key", alternate = {"key"})
    private String key;
    @SerializedName(value = "Value", alternate = {"value"})
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Equality and hash use both key and value. Calling setValue on a bean held in a hash-based
     * collection therefore hides it from later lookups.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServerCommonBean)) return false;
        ServerCommonBean b = (ServerCommonBean) o;
        return java.util.Objects.equals(key, b.key) && java.util.Objects.equals(value, b.value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key, value);
    }
}
