/*
 * Draws two round widgets into 40 px bitmaps with native graphics and checks pixels. With a radius
 * of 20 on a 40 px side, the center keeps the widget's background color, while a corner pixel
 * outside the circle stays fully transparent. Only the linear layout gets an explicit
 * init(context, null) before use.
 */
package com.ralbetec.jalnoren.autolayout;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The round widgets as the shop's banner dots and the subscribe loading dots use them: a square
 * with a radius of half its side draws as a circle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundWidgetsTest {

    /**
     * Measures at exactly size by size and lays the view out at the origin before drawing, so the
     * bitmap matches the view's bounds.
     */
    private static Bitmap draw(View view, int size) {
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void halfSideRadiusMakesACircle() {
        AutoRoundLinearLayout dot = new AutoRoundLinearLayout(RuntimeEnvironment.getApplication());
        dot.init(RuntimeEnvironment.getApplication(), null);
        dot.setRound(20f);
        dot.setBackgroundColor(Color.RED);
        Bitmap bitmap = draw(dot, 40);
        assertEquals(Color.RED, bitmap.getPixel(20, 20));
        // Pixel (1,1) is about 26.9 px from the center, which is beyond the radius of 20, so it
        // must stay transparent.
        assertEquals(0, Color.alpha(bitmap.getPixel(1, 1)));

        AutoRoundImageView image = new AutoRoundImageView(RuntimeEnvironment.getApplication());
        image.setBackgroundColor(Color.BLUE);
        image.setRound(20f);
        bitmap = draw(image, 40);
        assertEquals(Color.BLUE, bitmap.getPixel(20, 20));
        // Pixel (38,38) is about 25.5 px from the center, also outside the circle.
        assertEquals(0, Color.alpha(bitmap.getPixel(38, 38)));
    }
}
