package com.ralbetec.jalnoren.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    /**
     * Joins path parts with one separator between them: ("/a/", "b") gives "/a/b".
     */
    public static String concat(String... paths) {
        StringBuilder sb = new StringBuilder();
        if (paths == null) return "";
        for (String part : paths) {
            if (TextUtils.isEmpty(part)) continue;
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) != File.separatorChar && part.charAt(0) != File.separatorChar) {
                sb.append(File.separatorChar);
            } else if (sb.length() > 0 && sb.charAt(sb.length() - 1) == File.separatorChar && part.charAt(0) == File.separatorChar) {
                part = part.substring(1);
            }
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * The last path segment of a path or url, without query: "http://h/a/b.mp3?x=1" gives "b.mp3".
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) return "";
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Deletes everything inside dir and keeps dir; false when something could not be deleted.
     */
    public static boolean deleteAllInDir(String dir) {
        if (TextUtils.isEmpty(dir)) return false;
        File[] files = new File(dir).listFiles();
        boolean ok = true;
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) ok &= deleteAllInDir(f.getPath());
                ok &= f.delete();
            }
        }
        return ok;
    }
}
