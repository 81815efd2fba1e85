package com.ralbetec.jalnoren.utils;

import android.text.TextUtils;

import java.io.File;

public class BBFileUtil {

    /**
     * True when path names a readable, non-empty file.
     */
    public static boolean checkFile(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        return file.isFile() && file.canRead() && file.length() > 0;
    }
}
