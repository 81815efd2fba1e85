package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import java.util.Map;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  the app hears which
 * action a click leads to (1 store, 2 install, 3 open, 4 download, 5 downloading) and answers
 * through the click's IRecommendsAppCallback.
 */
public interface IClickActionCallback {
    void actionState(int state, Map<String, String> extras);

    boolean filterCallback();
}
