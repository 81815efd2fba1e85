/*
 * Keeps a birth year typed on a number pad as a buffer of at most four digits, shown as the view's
 * text. Each key press that changes the buffer, and each delete, shows the buffer and reports it
 * to the listener with a flag that is true at exactly four digits. clearInput empties the buffer
 * and the text without any callback.
 */
package com.ralbetec.jalnoren.verify.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ralbetec.jalnoren.verify.base.R;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * The typed birth year: digits come from the number pad's key ids; four digits make it whole.
 */
public class VerifyUiAgeInputTextView extends AutoTextView {
    public static final int MAX_LENGTH = 4;
    /**
     * A key's position in this array is its digit, so the order of the ids sets which digit each
     * key types.
     */
    private static final int[] DIGIT_KEYS = {R.id.verify_ui_age_number_zero, R.id.verify_ui_age_number_one,
            R.id.verify_ui_age_number_two, R.id.verify_ui_age_number_three, R.id.verify_ui_age_number_four,
            R.id.verify_ui_age_number_five, R.id.verify_ui_age_number_six, R.id.verify_ui_age_number_seven,
            R.id.verify_ui_age_number_eight, R.id.verify_ui_age_number_nine};

    public interface OnInputListener {
        void onInputText(String text, boolean fullInput);
    }

    private final StringBuilder input = new StringBuilder();
    private OnInputListener listener;

    public VerifyUiAgeInputTextView(Context context) {
        this(context, null);
    }

    public VerifyUiAgeInputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    /** A digit key adds its digit (up to four), the delete key takes the last one away. */
    public void inputTxt(int keyId) {
        if (keyId == R.id.verify_ui_age_number_delete) {
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else {
            // -1 means the key is not a digit key; the scan below replaces it only on a match.
            int digit = -1;
            for (int i = 0; i < DIGIT_KEYS.length; i++) {
                if (DIGIT_KEYS[i] == keyId) {
                    digit = i;
                }
            }
            // Unknown keys and a fifth digit return early, so nothing is redrawn and no callback
            // fires.
            if (digit < 0 || input.length() >= MAX_LENGTH) {
                return;
            }
            // append(int) adds the decimal digit, for example "198" becomes "1987".
            input.append(digit);
        }
        // A delete on an empty buffer still reaches this point and reports "" with fullInput
        // false.
        setText(input);
        if (listener != null) {
            listener.onInputText(input.toString(), input.length() == MAX_LENGTH);
        }
    }

    public void clearInput() {
        input.setLength(0);
        setText("");
    }
}
