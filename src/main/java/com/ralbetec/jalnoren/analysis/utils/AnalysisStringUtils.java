package com.ralbetec.jalnoren.analysis.utils;

/**
 * Names and values as Firebase takes them: letters, digits and '_' only, at most 40 characters.
 */
public class AnalysisStringUtils {
    private static final int MAX = 40;

    public static String normalize(String text) {
        if (text == null) return "";
        String clean = text.trim().replaceAll("[^A-Za-z0-9_]", "_");
        return clean.length() > MAX ? clean.substring(0, MAX) : clean;
    }
}
