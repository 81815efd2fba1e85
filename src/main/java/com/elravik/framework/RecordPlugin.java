/*
 * Contract for record plugins, marked by TYPE 7, holding string items that can be replaced, added,
 * removed or reset, then committed.
 */
package com.elravik.framework;

import java.util.ArrayList;

/**
 * @RecordPlugin Interface
 *
 */
public interface RecordPlugin {
    public static final int TYPE = 7;
    String getPluginId();
    
    String getSDKVersion();

    void setDebugMode(boolean isDebug);

    void setItems(ArrayList<String> items);
    void addItem(String item);
    void addItems(ArrayList<String> items);
    void removeItem(String item);
    void reset();
    void commit();
}
