/*
 * Holds the account module's shared constants: status codes, Chinese warning texts, preference
 * keys and default hosts. AccountStore reads and writes its host and check settings under these
 * keys and falls back to the host defaults when nothing is stored, and AccountManager2 uses the
 * minimum check interval as its own fallback.
 */
package com.ralbetec.android.account.base;

public class AccountConstants {
    // 状态码
    public final static String statusCode3001 = "3001";
    public final static String statusCode3002 = "3002";
    public final static String statusCode3003 = "3003";
    public final static String warnMessageA = "参数不能为空，请检查";
    public final static String warnMessageB = "请登录之后再操作";
    public final static String warnMessageC = "请检查邮箱是否正常";

    public static final String serviceDeleting = "ServiceDeleting";

    // 两次校验的最小间隔（毫秒）
    public static final long minCheckInterval = 15000L;
    public static final long oneSecondMillis = 1000L;

    // spf 相关

    public static final String lastCheckTime = "spf_personal_last_check_time";
    public static final String loginUserDataKey = "login_user_data";
    public static final String babyInfoDataKey = "baby_info_data";

    public static final String payDebugHost = "spf_pay_debug_host";
    public static final String payReleaseHost = "spf_pay_release_host";
    public static final String orderReleaseHost = "spf_order_release_host";
    public static final String personalReleaseHost = "spf_personal_release_host";
    public static final String personalDebugHost = "spf_personal_debug_host";
    public static final String personalCheckOnlyDevice = "spf_personal_check_only_device";
    public static final String personalCheckOnlyDeviceInterval = "spf_personal_check_only_device_interval";

    public static final String xxTeaHeaderClassName = "com.ralbetec.android.account.base.header.AccountXXTeaHeader";

    /**
     * Built from xxTeaHeaderClassName, so the prefixed form always matches the class name above.
     */
    public static final String dynamicXxTeaHeader = "dynamic-header:" + xxTeaHeaderClassName;


    // 环境相关
    public static final String udbDevHost = "http://udb.Development.platform.vendor.example/";
    /**
     * The udb defaults end with a slash and the pay defaults do not; AccountStore appends the
     * slash when it reads a host.
     */
    public static final String payApiDevHost = "https://payapi.development.platform.vendor.example";


    public static final String payApiHost = "https://payapi.vendor.example";
    public static final String udbHost = "https://udb.vendor.example/";

}
