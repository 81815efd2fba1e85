package com.elravik.framework;

/**
 * @LoginPlugin Interface
 */
public interface LoginPlugin {
    /**
     * Interface fields are implicitly public static final, so this matches the explicit form used
     * elsewhere.
     */
    int TYPE = 5;
    String getPluginId();
    
    String getSDKVersion();

    void setDebugMode(boolean isDebug);

    /**
     * @brief Check the specified permission.
     * @param permission The permission want to check.
     * @return "true", if permission is checked, "false", if permission is not checked.
     */
    boolean checkPermission(String permission);

    /**
     *  Do login
     */
    void login();

    /**
     * @brief check whether user is logined or not.
     * @return "true", if user is logined, "false" otherwise
     */
    boolean isLoggedIn();

    /**
     * @brief Get the user id.
     * @return user id
     */
    String getUserId();

    /**
     * @brief Get the token of user request.
     * @return the token of user request.
     */
    String getToken();
}
