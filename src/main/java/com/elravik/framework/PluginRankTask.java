/*
 * Runnable that, when run, passes the action name "plugin_rank" twice to
 * PluginManager.handleAction.
 */
package com.elravik.framework;

class PluginRankTask implements Runnable {
    final PluginManager session;

    PluginRankTask(PluginManager session) {
        this.session = session;
    }

    @Override
    public void run() {
        PluginManager.handleAction("plugin_rank", "plugin_rank");
    }
}
