/*
 * Debug logger: each public e/eP/i/iP variant takes a LogRunnable, so the message is built only
 * when isDebug is true. The message is then prefixed with the caller's file, line and method taken
 * from the stack. It may also get a placement description. It is dropped if its tag is in
 * ignoreList, and otherwise is given a tag starting with "JalnoRenAd". The message is cut into
 * chunks, and each chunk goes either to a proxy LogUtil class found by reflection or to
 * android.util.Log, and also to FileLogUtil when logInFile is set. The static block looks up the
 * proxy once, when the class is first used.
 */
package com.ralbetec.jalnoren.ad.core.internal.util.log;

import android.text.TextUtils;
import android.util.Log;

import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.internal.util.DefaultThreadFactory;
import com.ralbetec.jalnoren.ad.core.internal.util.FileLogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.UIUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogUtil {
    private static final String TAG = "JalnoRenAd";
    private static ExecutorService mTask =
            Executors.newSingleThreadExecutor(new DefaultThreadFactory("JalnorenAd_LogSingleThread"));

    /**
     * Each chunk holds this many characters minus the tag length. For example, the plain
     * "JalnoRenAd" tag (9 chars) gives 1992-char chunks, and a padded 20-char tag gives 1981.
     */
    private static int LIMIT_LENGTH = 2001;
    private static boolean debug = false;
    /**
     * Read by isDebug: 0 defers to the debug flag, 1 forces logging on, and any other value forces
     * it off.
     */
    public static int enableLog = 0;
    public static boolean enableHttp = false;
    private static boolean logInFile = false;
    /**
     * Base index into the current thread's stack trace used by formatLog; a caller's targetLevel
     * is added to it, so a larger targetLevel reports a frame further up the call chain.
     */
    private static final int DEFAULT_INVOKE_LEVEL = 6;
    /**
     * True only when the proxy class and both its i and e methods were found; when true and not in
     * demo mode, output goes through reflection instead of android.util.Log.
     */
    private static boolean userProxyLog = false;
    private static Class logUtilClazz;
    private static Method eMethod;
    private static Method iMethod;
    private static boolean isDemoMode = false;
    /**
     * Tags listed here are dropped by eForIgnore, iForIgnore and i_debug. The list stays empty
     * until clearIgnoreLog(false) fills it.
     */
    private static List<String> ignoreList = new ArrayList<>();

    /**
     * Each call with false adds the three tags again, so duplicates pile up; contains still finds
     * them. Passing true clears the whole list, including the tags just added, so every tag logs.
     */
    public static void clearIgnoreLog(boolean isClearAll) {
        ignoreList.add("Send");
        ignoreList.add("Debug");
        ignoreList.add("Track");
        if (isClearAll) {
            ignoreList.clear();
        }

    }

    static {
        // Needs UIUtil.getCurApplication to be non-null when the class loads. Otherwise the
        // resulting exception is swallowed and output falls back to android.util.Log.
        getProxyLogClass();
    }

    public static boolean isEnableHttp() {
        return enableHttp;
    }

    public static void setIsDemoMode(boolean is) {
        isDemoMode = is;
    }

    private static void getProxyLogClass() {
        try {
            Class cls = UIUtil.getCurApplication().getClassLoader().
                    loadClass("com.ralbetec.jalnoren.base.proxy.LogUtil");
            logUtilClazz = cls;
            if (cls != null) {
                // Looks up i(String, Object...). The varargs parameter is why logInfo and logError
                // wrap the message in an Object[].
                iMethod = logUtilClazz.getMethod("i", String.class, Object[].class);
                eMethod = logUtilClazz.getMethod("e", String.class, Object[].class);
                if (iMethod != null && eMethod != null) {
                    userProxyLog = true;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Defers building a message until isDebug has passed, so callers do no string work when
     * logging is off.
     */
    public interface LogRunnable {
        String getMessage();
    }

    public static void e(LogRunnable logRunnable, Throwable throwable) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            e(logRunnable.getMessage(), throwable, 0);
        }
    }

    private static void e(String message, Throwable throwable, int targetLevel) {
        message = formatLog(message, targetLevel);
        e_split(TAG, throwable, message);
    }


    /**
     * Gives "PlacementId:<id> <description>," with the description from the ad config. For
     * example, id "123" gives "PlacementId:123 " plus the description and a comma. An empty id
     * gives "", so no config lookup happens.
     */
    private static String getPlacementIdMessage(String placementId) {
        String strMessage = "";
        if (!TextUtils.isEmpty(placementId)) {
            strMessage = "PlacementId:" + placementId + " "
                    + BBAdPlatform.getInstance().getAdConfig().getPlacementDesc(placementId) + ",";
        }
        return strMessage;
    }

    public static void eP(String placementId, LogRunnable logRunnable, Throwable throwable) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            e(getPlacementIdMessage(placementId)
                    + logRunnable.getMessage(), throwable, 0);
        }
    }

    public static void eP(String placementId, LogRunnable logRunnable) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            e(getPlacementIdMessage(placementId)
                    + logRunnable.getMessage(), 0);
        }
    }

    public static void e(LogRunnable logRunnable) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            e(logRunnable.getMessage(), 0);
        }
    }

    private static void e(String message, int targetLevel) {
        message = formatLog(message, targetLevel);
        e_split(TAG, message);
    }

    public static void eP(String placementId, String tag, LogRunnable logRunnable, int targetLevel) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            eForIgnore(tag, placementId, getPlacementIdMessage(placementId) + logRunnable.getMessage(), targetLevel);
        }
    }

    public static void eP(String placementId, String tag, LogRunnable logRunnable, Throwable throwable) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            eForIgnore(tag, placementId, getPlacementIdMessage(placementId) + logRunnable.getMessage(),
                    throwable, 0);
        }
    }

    public static void eP(String placementId, String tag, LogRunnable logRunnable) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            eForIgnore(tag, placementId, getPlacementIdMessage(placementId) + logRunnable.getMessage(),
                    0);
        }
    }

    public static void e(String tag, LogRunnable logRunnable) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            eForIgnore(tag, "", logRunnable.getMessage(), 0);
        }
    }

    public static void e(String tag, LogRunnable logRunnable, int targetLevel) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            eForIgnore(tag, "", logRunnable.getMessage(), targetLevel);
        }
    }


    private static void eForIgnore(String tag, String placementId, String message, int targetLevel) {
        if (ignoreList.contains(tag)) {
            return;
        }
        message = formatLog(message, targetLevel);
        // The ignore check above uses the bare tag. Only afterwards is the tag prefixed with the
        // placement id, for example "123" and "Load" become "123_Load", which getTag then cuts to
        // ten characters.
        tag = TextUtils.isEmpty(placementId) ? tag : (getFormatPlacement(placementId) + "_" + tag);
        e_split(getTag(tag), message);
    }


    private static void eForIgnore(String tag, String placementId, String message, Throwable throwable, int targetLevel) {
        if (ignoreList.contains(tag)) {
            return;
        }
        message = formatLog(message, targetLevel);
        tag = TextUtils.isEmpty(placementId) ? tag : (getFormatPlacement(placementId) + "_" + tag);
        e_split(getTag(tag), throwable, message);
    }

    public static void i(LogRunnable logRunnable) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            i(logRunnable.getMessage(), 0);
        }
    }

    private static void i(String message, int targetLevel) {
        message = formatLog(message, targetLevel);
        i_split(TAG, message);
    }

    public static void iP_debug(String placementId, LogRunnable logRunnable) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            i_debug(getPlacementIdMessage(placementId) + logRunnable.getMessage());
        }
    }

    public static void i_debug(LogRunnable logRunnable) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            i_debug(logRunnable.getMessage());
        }
    }

    private static void i_debug(String logMessage) {
        // Skipped only when "Debug" is in ignoreList, so output passes through the same i(tag,
        // message, level) path as other tags.
        if (ignoreList.contains("Debug")) {
            return;
        }
        i("Debug", logMessage, 0);
    }

    public static void iP(String placementId, LogRunnable logRunnable) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            // The placement id is passed as both tag and placement id. For example, "123" gives
            // the tag "123_123", which getTag pads to "JalnoRenAd_123_123____".
            iForIgnore(placementId, placementId, getPlacementIdMessage(placementId) + logRunnable.getMessage());
        }
    }

    public static void iP(String placementId, String tag, LogRunnable logRunnable) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            iForIgnore(tag, placementId, getPlacementIdMessage(placementId) + logRunnable.getMessage());
        }
    }

    public static void i(String tag, LogRunnable logRunnable) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            iForIgnore(tag, "", logRunnable.getMessage());
        }
    }

    private static void iForIgnore(String tag, String placementId, String message) {
        if (ignoreList.contains(tag)) {
            return;
        }
        // No formatLog call here; i(tag, message, 0) adds the caller prefix.
        tag = TextUtils.isEmpty(placementId) ? tag : (getFormatPlacement(placementId) + "_" + tag);
        i(tag, message, 0);
    }

    public static void i(String tag, LogRunnable logRunnable, int targetLevel) {
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            i(tag, logRunnable.getMessage(), targetLevel);
        }
    }

    public static void iP(String placementId, String tag, LogRunnable logRunnable, int targetLevel) {
        // Builds the prefixed tag before the debug check, and this path never checks ignoreList.
        tag = TextUtils.isEmpty(placementId) ? tag : (getFormatPlacement(placementId) + "_" + tag);
        if (!isDebug()) {
            return;
        }
        if (logRunnable != null) {
            i(tag, getPlacementIdMessage(placementId) + logRunnable.getMessage(), targetLevel);
        }
    }

    private static void i(String tag, String message, int targetLevel) {
        message = formatLog(message, targetLevel);
        i_split(getTag(tag), message);
    }

    /**
     * Examples: "Load" becomes "JalnoRenAd_Load______", "RewardVideoAd" becomes
     * "JalnoRenAd_RewardVide", and an empty tag stays "JalnoRenAd".
     */
    private static String getTag(String tag) {
        tag = !TextUtils.isEmpty(tag) ? (TAG + "_"
                + (tag.length() > 10 ? tag.substring(0, 10) : padRight(tag, 10, '_'))) : TAG;
        return tag;
    }

    public static String padRight(String s, int n, char symbol) {
        // Returns s unchanged when it is already n or more characters long; a null s throws.
        while (s.length() < n) {
            s = s + symbol;
        }
        return s;
    }

    public static String padLeft(String s, int n, char symbol) {
        while (s.length() < n) {
            s = symbol + s;
        }
        return s;
    }

    private static void i_split(String tag, String message) {
        // Chunk size depends on the tag. For example, the tag "JalnoRenAd_Load______" (21 chars)
        // gives 1980, so a 5000-char message goes out as chunks of 1980, 1980 and 1040, each with
        // the same tag.
        int divider = LIMIT_LENGTH - tag.length();
        while (message.length() > divider) {
            String shortMessage = message.substring(0, divider);
            message = message.substring(divider);
            logInfo(tag, shortMessage);
        }
        logInfo(tag, message);
    }

    private static void logInfo(String tag, String message) {
        // Debug is checked again at output time, but the file write below depends only on
        // logInFile.
        if (isDebug()) {
            if (userProxyLog && !isDemoMode) {
                try {
                    iMethod.invoke(logUtilClazz, tag, new Object[]{message});
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Log.i(tag, message);
            }
        }
        if (logInFile) {
            FileLogUtil.writeLogToFile(tag, message);
        }
    }

    private static void e_split(String tag, String message) {
        int divider = LIMIT_LENGTH - tag.length();
        // Same chunking as i_split, sent at error level.
        while (message.length() > divider) {
            String shortMessage = message.substring(0, divider);
            message = message.substring(divider);
            logError(tag, shortMessage);
        }
        logError(tag, message);
    }

    private static void logError(String tag, String message) {
        if (isDebug()) {
            if (userProxyLog && !isDemoMode) {
                try {
                    eMethod.invoke(logUtilClazz, tag, new Object[]{message});
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Log.e(tag, message);
            }
        }
        if (logInFile) {
            FileLogUtil.writeLogToFile(tag, message);
        }
    }

    private static void e_split(String tag, Throwable tr, String message) {
        int divider = LIMIT_LENGTH - tag.length();
        // Every chunk carries the same throwable, so a long message repeats the stack trace once
        // per chunk.
        while (message.length() > divider) {
            String shortMessage = message.substring(0, divider);
            message = message.substring(divider);
            logError(tag, tr, shortMessage);
        }
        logError(tag, tr, message);
    }

    private static void logError(String tag, Throwable tr, String message) {
        if (isDebug()) {
            if (userProxyLog && !isDemoMode) {
                try {
                    // The proxy takes only strings, so the stack trace is appended as text;
                    // android.util.Log receives the throwable itself instead.
                    eMethod.invoke(logUtilClazz, tag, new Object[]{message + " " + getStackTraceString(tr)});
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Log.e(tag, message, tr);
            }
        }
        if (logInFile) {
            FileLogUtil.writeLogToFile(tag, message + " " + getStackTraceString(tr));
        }
    }

    private static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // No stack trace when any cause is an UnknownHostException.
        Throwable t = tr;
        try {
            while (t != null) {
                if (t instanceof UnknownHostException) {
                    return "";
                }
                t = t.getCause();
            }

            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            // Prints the original throwable, not the cause reached by the loop, which by this
            // point is null.
            tr.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        // enableLog overrides setDebug whenever it is nonzero.
        if (enableLog == 0) {
            return debug;
        }
        return enableLog == 1;
    }

    public static void setLogInFile(boolean logInFile) {
        LogUtil.logInFile = logInFile;
    }

    /**
     * Overwrites files/pay/order.txt under the app's private directory with the given text in
     * UTF-8, creating the pay directory first if needed. I/O errors are printed and swallowed.
     */
    public static void writeOrderId(String order) {
        File dir = new File(UIUtil.getCurApplication().getFilesDir().getAbsolutePath()
                + File.separator + "pay");
        File file = new File(dir, "order.txt");
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8"));
            bw.write(order);
            bw.flush();
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 格式化输出类名、方法名、行数，点击log日志可以直接跳到有问题的代码行
     */

    private static String formatLog(String message, int targetLevel) {
        // Frame index is targetLevel + DEFAULT_INVOKE_LEVEL. If the stack is shorter than that,
        // the exception is caught and the message is returned without a prefix.
        try {
            StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
            int currentIndex = targetLevel + DEFAULT_INVOKE_LEVEL;
            String fileName = stackTraceElement[currentIndex].getFileName();
            String methodName = stackTraceElement[currentIndex].getMethodName();
            int lineNumber = stackTraceElement[currentIndex].getLineNumber();

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("(")
                    .append(fileName)
                    .append(":")
                    .append(lineNumber)
                    .append(")")
                    .append("#")
                    .append(methodName)
                    .append(" ");
            // The prefix is padded to at least 50 bytes. For example, "(Foo.java:42)#load " is 19
            // bytes and gets 31 spaces, so messages line up in the log.
            return formatStr(stringBuilder.toString(), 50, 70) + message;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return message;
    }

    /**
     * Measures length in bytes of the default charset, UTF-8 on Android. Under min it pads with
     * spaces to min, between min and max it pads to max, and over max it keeps the first max
     * chars. With 50 and 70, a 60-byte string is padded to 70 and an 80-char ASCII string is cut
     * to 70. Null is treated as "" and becomes min spaces.
     */
    public static String formatStr(String str, int min, int max) {
        if (str == null) {
            str = "";
        }
        int length = str.getBytes().length;
        if (length == min) {
            return str;
        } else if (length < min) {
            int n = min - length;
            StringBuilder appendStr = new StringBuilder();
            for (int i = 0; i < n; i++) {
                appendStr.append(" ");
            }
            return str + appendStr.toString();
        } else {
            if (length == max) {
                return str;
            } else if (length < max) {
                int n = max - length;
                StringBuilder appendStr = new StringBuilder();
                for (int i = 0; i < n; i++) {
                    appendStr.append(" ");
                }
                return str + appendStr.toString();
            } else {
                // substring counts chars, not bytes, so non-ASCII text cut here can still be
                // longer than max bytes.
                return str.substring(0, max);
            }
        }
    }

    /**
     * Returns the id unchanged, so placement tags read "<id>_<tag>".
     */
    private static String getFormatPlacement(String placementId) {
        return placementId;
    }
}
