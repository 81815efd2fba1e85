package com.ralbetec.android.config.library.bean;

import com.google.gson.JsonParser;

/**
 * Prepares a config item for use: its value is checked to be a JSON object and stored compact; a
 * value that is not one is dropped (set to null).
 */
public class ConfigDataProcess {

    public void process(ServerCommonBean bean) {
        try {
            bean.setValue(JsonParser.parseString(bean.getValue()).getAsJsonObject().toString());
        } catch (Exception e) {
            bean.setValue(null);
        }
    }
}
