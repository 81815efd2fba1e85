/*
 * Appends timestamped log lines to ad.log in an ad_log folder under the app's files directory.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.app.Application;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把日志追加写到 files/ad_log/ad.log（LogUtil 开启 logInFile 时）。
 */
public class FileLogUtil {
    /**
     * Synchronized on the class, so lines from concurrent callers don't interleave. It returns
     * silently before the SDK has an application, or when the folder can't be created.
     */
    public static synchronized void writeLogToFile(String tag, String message) {
        Application app = UIUtil.getCurApplication();
        if (app == null) {
            return;
        }
        File dir = new File(app.getFilesDir(), "ad_log");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // true opens the file in append mode. Each line is written as "MM-dd HH:mm:ss.SSS tag
        // message", and the writer is closed after every call.
        try (FileWriter writer = new FileWriter(new File(dir, "ad.log"), true)) {
            writer.write(time + " " + tag + " " + message + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
