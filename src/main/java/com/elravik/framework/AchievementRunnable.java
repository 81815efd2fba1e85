/*
 * A task that, when run, reports one fixed achievement through the static
 * PluginManager.reportAchievement call.
 */
package com.elravik.framework;

class AchievementRunnable implements Runnable {
    final PluginManager pluginManager;

    AchievementRunnable(PluginManager manager) {
        this.pluginManager = manager;
    }

    public void run() {
        PluginManager.reportAchievement( "plugin_achievement", "plugin_achievement");
    }
}
