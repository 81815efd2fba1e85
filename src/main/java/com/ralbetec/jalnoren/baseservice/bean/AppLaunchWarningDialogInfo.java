package com.ralbetec.jalnoren.baseservice.bean;

/**
 * Text of the launch warning: prefix, a highlighted keyword, suffix.
 */
public class AppLaunchWarningDialogInfo {
    private final String prefix;
    private final String keyword;
    private final String suffix;
    private final boolean useActivity;

    public AppLaunchWarningDialogInfo(String prefix, String keyword, String suffix, boolean useActivity) {
        this.prefix = prefix;
        this.keyword = keyword;
        this.suffix = suffix;
        this.useActivity = useActivity;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSuffix() {
        return suffix;
    }

    /** True when confirming leaves the closing to the owner (an activity shows the dialog). */
    public boolean isUseActivity() {
        return useActivity;
    }
}
