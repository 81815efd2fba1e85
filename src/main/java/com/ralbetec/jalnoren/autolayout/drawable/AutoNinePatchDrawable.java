/*
 * Draws a bitmap as a three-by-three grid: setBitmapWithRegions picks one horizontal and one
 * vertical stretch region (the first given, else the middle third), and draw maps the nine source
 * cells onto the bounds. Corner and edge cells keep their source size times srcScale, further
 * multiplied by AutoLayout's scale when autoLayout is on; only the middle row and column stretch.
 * setAlpha and setColorFilter act through the one Paint used for every cell.
 */
package com.ralbetec.jalnoren.autolayout.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ralbetec.jalnoren.autolayout.helper.ClipHelper;
import com.ralbetec.jalnoren.base.BBHelper;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.ArrayList;

/**
 * Draws an image as a nine-patch: the edges keep their size (scaled to the screen), the first
 * horizontal and vertical regions stretch; with no regions the middle third stretches.
 */
public class AutoNinePatchDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private ClipHelper.Region hRegion, vRegion;
    private float srcScale = 1f;
    private boolean autoLayout = true;
    private String scaleAllKey;

    public void setScaleAllKey(String key) {
        scaleAllKey = key;
    }

    public void setSrcScale(float scale) {
        srcScale = scale;
    }

    public void loadResource(int resId, boolean isAutoLayout) {
        autoLayout = isAutoLayout;
        // -1 stands for no resource: the flag is still stored but the current bitmap is kept.
        if (resId != -1) setImageResource(resId);
    }

    public void setImageResource(int resId) {
        setImageBitmap(BitmapFactory.decodeResource(BBHelper.getContext().getResources(), resId));
    }

    public void setImageBitmap(Bitmap bitmap) {
        setBitmapWithRegions(bitmap, null, null);
    }

    public void setBitmapWithRegions(Bitmap bitmap, ArrayList<ClipHelper.Region> hRegions, ArrayList<ClipHelper.Region> vRegions) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            // Default middle third: a 90 px wide bitmap gives Region(30, 60); a 10 px one gives
            // (3, 7), since w / 3 rounds down.
            hRegion = hRegions != null && !hRegions.isEmpty() ? hRegions.get(0) : new ClipHelper.Region(w / 3, w - w / 3);
            vRegion = vRegions != null && !vRegions.isEmpty() ? vRegions.get(0) : new ClipHelper.Region(h / 3, h - h / 3);
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // hRegion and vRegion are only assigned alongside a non-null bitmap, so this guard also
        // keeps them from being read unset.
        if (bitmap == null) return;
        Rect b = getBounds();
        // Example: srcScale 1 and a screen scale of 2 draw a 30 px source edge 60 px wide.
        float s = srcScale * (autoLayout ? AutoLayout.getScale() : 1f);
        int[] sx = {0, hRegion.start, hRegion.end, bitmap.getWidth()};
        int[] sy = {0, vRegion.start, vRegion.end, bitmap.getHeight()};
        int[] dx = {b.left, b.left + Math.round(sx[1] * s), b.right - Math.round((sx[3] - sx[2]) * s), b.right};
        int[] dy = {b.top, b.top + Math.round(sy[1] * s), b.bottom - Math.round((sy[3] - sy[2]) * s), b.bottom};
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Source cell (i, j) goes to destination cell (i, j); two new Rects are made per
                // cell, nine cells per draw.
                canvas.drawBitmap(bitmap, new Rect(sx[i], sy[j], sx[i + 1], sy[j + 1]), new Rect(dx[i], dy[j], dx[i + 1], dy[j + 1]), paint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
