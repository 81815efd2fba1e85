/*
 * Checks that AutoConstraintLayout scales design units by the screen's short side and truncates
 * the result. It does this both through scaleDimension directly and through layout params built
 * from XML-style attributes.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.superdo.magina.autolayout.AutoLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w2400dp-h1620dp-land-mdpi")
public class AutoConstraintLayoutTest {

    @Test
    public void designUnitsFollowTheScreenScaleAndTruncate() {
        Application app = RuntimeEnvironment.getApplication();
        // AutoLayout is set up before the layout is built, and the scale checks below depend on
        // the screen read here.
        AutoLayout.init(app);
        AutoConstraintLayout layout = new AutoConstraintLayout(app);

        // 1620 px on the short side is 1.5 px per design unit: 25 units are 37.5, cut to 37.
        assertEquals(37, layout.scaleDimension(25));

        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "100px")
                .addAttribute(android.R.attr.layout_height, "wrap_content")
                .build();
        ConstraintLayout.LayoutParams params = layout.generateLayoutParams(attrs);
        // A width of 100px is treated as 100 design units: 100 times 1.5 is 150.
        assertEquals(150, params.width);
        // wrap_content passes through unscaled.
        assertEquals(ConstraintLayout.LayoutParams.WRAP_CONTENT, params.height);
    }
}
