package com.ralbetec.jalnoren.utils;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.Locale;

/**
 * The UI language code: ISO language, with "zht" for traditional Chinese (TW, HK, MO or Hant).
 */
public class LanguageUtil {
    private static String language;

    public static String getLanguage() {
        if (language == null) {
            refreshLanguage();
        }
        return language;
    }

    /**
     * Reads the language again from the current configuration, e.g. after the user changed it.
     */
    public static void refreshLanguage() {
        Locale locale = Locale.getDefault();
        if (BBHelper.getContext() != null) {
            Configuration config = BBHelper.getContext().getResources().getConfiguration();
            if (!config.getLocales().isEmpty()) {
                locale = config.getLocales().get(0);
            }
        }
        language = codeOf(locale);
    }

    static String codeOf(Locale locale) {
        String lang = locale.getLanguage();
        if ("zh".equals(lang)) {
            String country = locale.getCountry();
            if ("Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
                return "zht";
            }
        }
        if ("in".equals(lang)) return "id";
        if ("iw".equals(lang)) return "he";
        return TextUtils.isEmpty(lang) ? "en" : lang;
    }
}
