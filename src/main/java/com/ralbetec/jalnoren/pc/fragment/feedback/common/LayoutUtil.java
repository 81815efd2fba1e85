/*
 * Static helpers that turn design-unit sizes into pixel layout values. Text sizes go through
 * AutoLayoutUtils.pxFloat and are set in raw pixels; widths, heights, margins and paddings are
 * multiplied by AutoLayout.getScale and cut to int. The Frame, Relative and Linear helpers each
 * come as size, margins and full forms, the grid one only as the full form. Each cast the view's
 * current params to its own type, so the view must have no params or params of that type.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.common;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;

/**
 * Values passed in are multiplied by AutoLayout.getScale() or passed through AutoLayoutUtils.pxFloat() before being
 * applied in pixels.
 */
@Deprecated
public class LayoutUtil {

    /**
     * Calls setTextSizeAndSpacing with spacing 0, so line spacing is left as it was.
     */
    public static void setTextSizeAuto(TextView view, int size) {
        setTextSizeAndSpacing(view, size, 0);
    }

    /**
     * Layout 处理的字体大小
     */
    public static void setTextSizeScaled(TextView view, int size) {
        // Size is applied in pixels, so the result of AutoLayoutUtils.pxFloat() is used as is.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutUtils.pxFloat(size));
    }

    /**
     * A spacing of 0 skips setLineSpacing and keeps the view's current spacing; any other value
     * becomes an extra gap in pixels with a multiplier of 1.
     */
    public static void setTextSizeAndSpacing(TextView view, int size, int spacing) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutUtils.pxFloat(size));
        if (spacing != 0) {
            view.setLineSpacing(AutoLayoutUtils.pxFloat(spacing), 1);
        }
    }

    /**
     * All four margins are reset to 0 while the size is set.
     */
    public static void setFrameSize(View view, float width, float height) {
        setFrameLayoutParams(view, width, height, 0, 0, 0, 0);
    }

    /**
     * Width and height of 0 are skipped, so only the margins change, but all four are overwritten.
     */
    public static void setFrameMargins(View view, float left, float top, float right, float bottom) {
        setFrameLayoutParams(view, 0, 0, left, top, right, bottom);
    }

    /**
     * Missing params are replaced by new 0 by 0 ones. A width or height of 0 keeps the current
     * value, so 0 can't be applied here; width 100 at scale 1.5 gives 150, while 0.5 at the same
     * scale truncates to 0.
     */
    public static void setFrameLayoutParams(View view, float width, float height, float left, float top, float right, float bottom) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(0, 0);
        }
        float per = AutoLayout.getScale();
        if (width != 0) {
            lp.width = (int) (width * per);
        }

        if (height != 0) {
            lp.height = (int) (height * per);
        }
        // Margins are always replaced, and each is truncated toward zero, so 0.9 pixels becomes 0.
        lp.setMargins((int) (left * per), (int) (top * per), (int) (right * per), (int) (bottom * per));
        // Setting the params again makes the view request a new layout, so the changed fields take
        // effect.
        view.setLayoutParams(lp);
    }


    public static void setRelativeSize(View view, float width, float height) {
        setRelativeLayoutParams(view, width, height, 0, 0, 0, 0);
    }

    public static void setRelativeMargins(View view, float left, float top, float right, float bottom) {
        setRelativeLayoutParams(view, 0, 0, left, top, right, bottom);
    }

    /**
     * Same steps as setFrameLayoutParams for RelativeLayout children; existing params are changed
     * in place, so their position rules are kept.
     */
    public static void setRelativeLayoutParams(View view, float width, float height, float left, float top, float right, float bottom) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(0, 0);
        }
        float per = AutoLayout.getScale();
        if (width != 0) {
            lp.width = (int) (width * per);
        }

        if (height != 0) {
            lp.height = (int) (height * per);
        }
        lp.setMargins((int) (left * per), (int) (top * per), (int) (right * per), (int) (bottom * per));
        view.setLayoutParams(lp);
    }

    /**
     * All four paddings are replaced, each multiplied by AutoLayout.getScale() and cut to int.
     */
    public static void setAutoPadding(View view, float left, float top, float right, float bottom) {
        float per = AutoLayout.getScale();
        view.setPadding((int) (left * per), (int) (top * per), (int) (right * per), (int) (bottom * per));
    }

    public static void setLinearSize(View view, float width, float height) {
        setLinearLayoutParams(view, width, height, 0, 0, 0, 0);
    }

    public static void setLinearMargins(View view, float left, float top, float right, float bottom) {
        setLinearLayoutParams(view, 0, 0, left, top, right, bottom);
    }

    /**
     * Same steps for LinearLayout children; an existing weight and gravity stay as they were.
     */
    public static void setLinearLayoutParams(View view, float width, float height, float left, float top, float right, float bottom) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(0, 0);
        }
        float per = AutoLayout.getScale();
        if (width != 0) {
            lp.width = (int) (width * per);
        }

        if (height != 0) {
            lp.height = (int) (height * per);
        }
        lp.setMargins((int) (left * per), (int) (top * per), (int) (right * per), (int) (bottom * per));
        view.setLayoutParams(lp);
    }

    public static void setGridLayoutParams(View view, float width, float height, float left, float top, float right, float bottom) {
        // The params are cast to the RecyclerView grid item type, so the view must be a child laid
        // out by GridLayoutManager or have no params yet.
        ViewGroup.MarginLayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new GridLayoutManager.LayoutParams(0, 0);
        }
        float per = AutoLayout.getScale();
        if (width != 0) {
            lp.width = (int) (width * per);
        }

        if (height != 0) {
            lp.height = (int) (height * per);
        }
        lp.setMargins((int) (left * per), (int) (top * per), (int) (right * per), (int) (bottom * per));
        view.setLayoutParams(lp);
    }

}
