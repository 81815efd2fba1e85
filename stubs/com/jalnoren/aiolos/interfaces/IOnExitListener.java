package com.jalnoren.aiolos.interfaces;

/**
 * Stand-in (Aiolos SDK): told when the SDK has finished its exit work.
 */
public interface IOnExitListener {
    void onExit();
}
