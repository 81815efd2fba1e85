/*
 * Every print goes through Log.println with a priority derived from type and a tag that falls back
 * to BBLog; printMessage is printLog with no tags and no raised priority.
 */
package com.ralbetec.jalnoren.base.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

/**
 * Prints log events to logcat. The low six bits of type are the android.util.Log priority; 0x40
 * marks a JSON log.
 */
public final class Logger {
    private static final String DEFAULT_TAG = "BBLog";

    private static int priority(int type) {
        int p = type & 0x3F;
        // Values outside VERBOSE..ASSERT (2..7) fall back to DEBUG: type 0x46 masks to 6 and
        // prints as ERROR, while type 0 or 12 prints as DEBUG.
        return p < Log.VERBOSE || p > Log.ASSERT ? Log.DEBUG : p;
    }

    private static String tagOf(String tag) {
        return TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }

    public static void e(int type, String tag, String message) {
        Log.println(priority(type), tagOf(tag), String.valueOf(message));
    }

    public static void printLog(boolean important, int type, String tag, List<String> tags, Object... args) {
        // A null array prints "null", a single argument prints as itself, and several arguments
        // print as a list such as [a, 1].
        String text = args == null ? "null" : args.length == 1 ? String.valueOf(args[0]) : Arrays.toString(args);
        if (tags != null && !tags.isEmpty()) {
            text = tags + " " + text;
        }
        // important lifts the level to at least INFO: DEBUG becomes INFO, and ERROR stays ERROR.
        Log.println(important ? Math.max(priority(type), Log.INFO) : priority(type), tagOf(tag), text);
    }

    public static void printMessage(int type, String tag, Object... args) {
        printLog(false, type, tag, null, args);
    }
}
