/*
 * Runs AgentManager's one-time setup: copies the server URL and UAPI key and secret from the
 * shared ConfigStore config into AgentManager's static state, then reports the outcome through
 * notifyResult.
 */
package com.elravik.framework;

class AgentInitTask implements Runnable {
    final AgentManager agentManager;

    AgentInitTask(AgentManager manager) {
        this.agentManager = manager;
    }

    public void run() {
        // Later runs return here at once and send no second notification.
        if (AgentManager.initialized) {
            return;
        }

        AgentManager.initialized = true;
        AgentManager.setServerUrl((String) ConfigStore.getConfig().get("server_url"));
        AgentManager.uapiKey = (String) ConfigStore.getConfig().get("uapi_key");
        AgentManager.uapiSecret = (String) ConfigStore.getConfig().get("uapi_secret");

        int i = 5;
        String str = null;
        // The result is code 6 with a message only when no credential is found anywhere; otherwise
        // code 5 with a null message.
        if ((AgentManager.getUapiKey() == null)
                && (AgentManager.getUapiSecret() == null)
                && (AgentManager.getPrivateKey() == null)
                && (ConfigStore.getConfig().get("private_key") == null)) {
            i = 6;
            str = "fail to  call init of AgentManager";
        }

        AgentManager.notifyResult(i, str);
    }
}
