/*
 * Runnable that logs the given PluginManager out if it is logged in; otherwise it reports result 6
 * with "not need logout" and logs a debug line.
 */
package com.elravik.framework;

class LogoutTask implements Runnable {
    final PluginManager session;

    LogoutTask(PluginManager session) {
        this.session = session;
    }

    @Override
    public void run() {
        if (this.session.isLogined()) {
            this.session.doLogout();
            return;
        }
        SocialWrapper.onActionResult(PluginManager.instance, 6, "not need logout");
        PluginManager.logD("User not logined!");
    }
}
