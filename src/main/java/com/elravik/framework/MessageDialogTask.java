/*
 * Shows an alert on PluginManager.context whose title and message are resource names resolved as
 * strings, with an Ok button handled by DialogClickListener.
 */
package com.elravik.framework;

import android.app.AlertDialog;

final class MessageDialogTask implements Runnable {
    final String title;
    final String message;

    MessageDialogTask(String titleName, String messageName) {
        title = titleName;
        message = messageName;
    }

    /**
     * Building and showing a dialog needs Android's UI thread, so run this task there.
     */
    public final void run() {
        (new AlertDialog.Builder(PluginManager.context))
                .setTitle(PluginManager.getResource(title, "string"))
                .setMessage(PluginManager.getResource(message, "string"))
      .setPositiveButton("Ok", new DialogClickListener(this)).create().show();
    }
}
