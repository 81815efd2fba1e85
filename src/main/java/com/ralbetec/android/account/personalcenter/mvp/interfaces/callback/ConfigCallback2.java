/*
 * Listener for config results, which can arrive as a string key-value map, a single count, a code
 * with a message, or a list of integer switches.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

import java.util.List;
import java.util.Map;

public interface ConfigCallback2 extends BaseCallback {
    void onConfigMap(Map<String, String> configMap);

    void onCount(int count);

    void onCodeMessage(int code, String message);

    void onSwitchList(List<Integer> switchList);
}
