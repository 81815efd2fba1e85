/*
 * A row of three text cells shows the label for the current value in the middle, with the labels
 * for value-1 and value+1 on either side. A tap on a side cell moves the value one step and tells
 * the listener. The value setters go through setValue, which clamps the value into [minValue,
 * maxValue] and then repaints. The style setters only call refresh, which restyles all three cells
 * from the shared value. Both bounds default to 0, so the value is pinned at 0 until setMaxValue
 * raises the upper bound.
 */
package com.ralbetec.jalnoren.verify.base.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Picks one of a list of labels: the chosen one in the middle, its neighbours beside it (a tap
 * on a neighbour picks it).
 */
public class NumberPicker extends LinearLayout {
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    /**
     * Index 0 is the left neighbour, 1 the selected centre and 2 the right neighbour; refresh
     * relies on this order.
     */
    private final TextView[] cells = new TextView[3];
    private String[] displayedValues;
    private int minValue, maxValue, value;
    private OnValueChangeListener listener;
    private int selectedTextColor, textColor;
    private float selectedTextSize = 48, textSize = 36;
    private Typeface selectedTypeface = Typeface.DEFAULT, typeface = Typeface.DEFAULT;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            // The steps are -1, 0 and +1, so a tap on the centre cell asks for the same value,
            // which changes nothing and sends no callback.
            final int step = i - 1;
            // The lambda reads value when the tap happens, not when the view is built, so each tap
            // steps from whatever is shown then.
            cell.setOnClickListener(v -> setValueNotifying(value + step));
            // A width of 0 with weight 1 splits the row into three equal cells, whatever their
            // text.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            cells[i] = cell;
        }
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setDisplayedValues(String[] values) {
        displayedValues = values;
        refresh();
    }

    public void setMinValue(int min) {
        minValue = min;
        // Clamps the current value again against the new bound; for example, with max still 0,
        // setMinValue(5) gives max(5, min(0, v)) = 5.
        setValue(value);
    }

    public void setMaxValue(int max) {
        maxValue = max;
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int v) {
        // Lower bound wins: with min 0 and max 9, v = 12 gives 9 and v = -1 gives 0.
        value = Math.max(minValue, Math.min(maxValue, v));
        refresh();
    }

    /** Moves the choice steps places on (or back), telling the listener. */
    public void smoothScroll(boolean increment, int steps) {
        // A move of several steps still clamps, so with value 8, max 9 and steps 3 it lands on 9
        // and reports (8, 9).
        setValueNotifying(value + (increment ? steps : -steps));
    }

    private void setValueNotifying(int v) {
        int old = value;
        setValue(v);
        // The old value is compared with the clamped result, so a tap past either end sends no
        // callback.
        if (listener != null && old != value) {
            listener.onValueChange(this, old, value);
        }
    }

    public void setDividerColor(int color) {
        setDividerDrawable(new android.graphics.drawable.ColorDrawable(color));
    }

    public void setFadingEdgeEnabled(boolean enabled) {
        setHorizontalFadingEdgeEnabled(enabled);
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        refresh();
    }

    public void setSelectedTextSize(float px) {
        selectedTextSize = px;
        refresh();
    }

    public void setSelectedTypeface(Typeface tf) {
        selectedTypeface = tf;
        refresh();
    }

    public void setTextColor(int color) {
        textColor = color;
        refresh();
    }

    public void setTextSize(float px) {
        textSize = px;
        refresh();
    }

    public void setTypeface(Typeface tf) {
        typeface = tf;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < cells.length; i++) {
            // The cells map to value-1, value and value+1.
            int index = value + i - 1;
            boolean selected = i == 1;
            TextView cell = cells[i];
            // A cell is left blank when there are no labels, its index lies outside the bounds, or
            // its index is past the end of the array. For example, at value == minValue == 0 the
            // left index is -1.
            boolean shown = displayedValues != null && index >= minValue && index <= maxValue && index < displayedValues.length;
            cell.setText(shown ? displayedValues[index] : "");
            cell.setTextColor(selected ? selectedTextColor : textColor);
            // Sizes are raw pixels, not sp, so they do not follow the user's font scale.
            cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : textSize);
            cell.setTypeface(selected ? selectedTypeface : typeface);
        }
    }
}
