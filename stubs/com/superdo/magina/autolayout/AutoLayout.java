// Stand-in for the closed screen-scaling library com.superdo.magina.autolayout: design units (1080 on the screen's short side) times scale give pixels.
package com.superdo.magina.autolayout;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

public class AutoLayout {
    public static final int DESIGN_WIDTH = 1920;
    public static final int DESIGN_HEIGHT = 1080;
    /** Pixels per design unit; read as a field by Kotlin callers. */
    public static float scale = 1f;
    private static Context context;
    private static int width, height;
    private static final ScaleConfig CONFIG = new ScaleConfig(DESIGN_WIDTH, DESIGN_HEIGHT);

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        measure(context.getResources().getDisplayMetrics());
    }

    private static void measure(DisplayMetrics dm) {
        width = dm.widthPixels;
        height = dm.heightPixels;
        scale = Math.min(width, height) / (float) DESIGN_HEIGHT;
    }

    private static void ensure() {
        if (width == 0) measure(context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics());
    }

    public static float getScale() { ensure(); return scale; }
    public static float getUnitSize() { return getScale(); }
    public static float getScaleRatio() { return getScale(); }
    public static float getDefaultScale(String key) { return getScale(); }
    public static float getScaleFactor(String key) { return getScale(); }
    /** Scale named by an auto_scale_all key; every key maps to the screen's scale. */
    public static float parseScale(String key) { return getScale(); }
    /** Multiplier from the callers' dp values to design units: both are design units here. */
    public static float dpToPixel(Context ctx) { return 1f; }
    public static ScaleConfig getConfig(View view) { getScale(); return CONFIG; }
    public static ScaleConfig getInstance(boolean init) { getScale(); return CONFIG; }
    public static Context getContext() { return context; }

    public static int getScreenWidth() { ensure(); return width; }
    public static int getScreenHeight() { ensure(); return height; }
    public static int screenWidth() { return getScreenWidth(); }
    public static int screenHeight() { return getScreenHeight(); }
    public static int getWidth() { return getScreenWidth(); }
    public static int getHeight() { return getScreenHeight(); }
    public static int getWoodenWidth() { return getScreenWidth(); }
    public static int getWoodenHeight() { return getScreenHeight(); }
}
