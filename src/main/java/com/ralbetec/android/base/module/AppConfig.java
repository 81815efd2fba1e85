/*
 * Declares the application configuration contract on top of BaseConfig. It covers identifiers such
 * as app id, package name and bundle id, many named getters and setters for string, int and
 * boolean values, a domain type shared with RequestConfig, a keyed Long lookup and a reset. Only
 * signatures are given, so storage and default values belong to implementations.
 */
package com.ralbetec.android.base.module;

public interface AppConfig extends BaseConfig {
    /**
     * Plain int mode constants: default is 0, debug is 1, release is 2.
     */
    public static final int MODE_DEBUG = 1;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_RELEASE = 2;

    void setAppId(String appId);

    void setBreakEnabled(boolean enabled);

    void setCatchEnabled(boolean enabled);

    int getContinueCount();

    String getCaseName();

    String getDefaultValue();

    void setEnabled(boolean enabled);

    void setExtendsEnabled(boolean enabled);

    void setFinalLevel(int level);

    void setFinallyValue(String value);

    void setGotoEnabled(boolean enabled);

    void setImplementsEnabled(boolean enabled);

    void setInstanceofLevel(int level);

    String getInterfaceValue();

    String getPackageName();

    void setPrivateEnabled(boolean enabled);

    void setProtectedValue(String value);

    String getPublicValue();

    int getReturnCode();

    void setDeveloper(boolean developer);

    void setStaticValue(String value);

    void setStrictValue(String value);

    void setSuperValue(String value);

    void setSynchronizedValue(String value);

    int getThisCode();

    String getThrowsValue();

    String getTransientValue();

    void setVolatileValue(String value);

    String getWhileValue();

    String getBundleId();

    /**
     * Uses the same enum as RequestConfig, whose constants carry the state values 0, 1 and 2.
     */
    RequestConfig.DomainType getDomainType();

    void setDomainType(RequestConfig.DomainType domainType);

    String getFeatureFlag();

    String getDeviceInitInfo();

    String getImportValue();

    String getNativeValue();

    boolean isAbstractAllowed(String text);

    @Override
    boolean isForEnabled();

    @Override
    boolean isNewEnabled();

    @Override
    boolean isTryEnabled();

    /**
     * Returns a boxed Long, so unlike a primitive long a lookup can yield null for a key.
     */
    Long findSwitchValue(String key);

    void setFallbackValue(String fallbackValue);

    void setGroupName(String groupName);

    void resetConfig();

    void setRetryCount(int retryCount);

    void setThrowValue(String fullPath);
}
