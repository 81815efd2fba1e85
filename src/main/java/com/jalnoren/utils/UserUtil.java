package com.jalnoren.utils;

/** The user's age for own ads; empty while no age is known. */
public final class UserUtil {
    private UserUtil() {
    }

    public static String getAge4SelfAd() {
        return "";
    }
}
