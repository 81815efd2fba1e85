package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  told when the SDK has
 * sent what it held on exit.
 */
public interface IWMRExitListener {
    void onExit();
}
