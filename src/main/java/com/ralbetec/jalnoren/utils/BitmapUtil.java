/*
 * Decodes bitmaps from a file path or an asset; a file that fails BBFileUtil's readable, non-empty
 * check, or an asset that can't be opened, gives null.
 */
package com.ralbetec.jalnoren.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralbetec.jalnoren.base.BBHelper;

import java.io.InputStream;

public class BitmapUtil {

    public static Bitmap getBitmapFromPath(String path) {
        return BBFileUtil.checkFile(path) ? BitmapFactory.decodeFile(path) : null;
    }

    public static Bitmap getBitmapFromAssets(String path) {
        try (InputStream in = BBHelper.getContext().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
