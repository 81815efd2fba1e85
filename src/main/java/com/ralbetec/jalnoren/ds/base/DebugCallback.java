package com.ralbetec.jalnoren.ds.base;

/**
 * A module's commands for the debug system: "registerCommands" answers the JSON array of command
 * names, every other name runs that command.
 */
public interface DebugCallback {
    String onCall(String methodName, String jsonParam);
}
