/*
 * Age check by typed birth year: digit and delete keys feed a custom input view, and when that
 * view reports full input the text is parsed as a year. An age of currentYear minus that year
 * within minAge..MAX_AGE_GAP closes with result 1. An age outside that range, or text that does
 * not parse, goes to onVerifyFailed, which clears the input through resetInputState.
 */
package com.ralbetec.jalnoren.verify.ui.age.activity;

import android.os.Bundle;
import android.view.View;

import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.BBSoundUtil;
import com.ralbetec.jalnoren.verify.base.R;
import com.ralbetec.jalnoren.verify.base.ui.widget.VerifyUiAgeInputTextView;
import com.ralbetec.jalnoren.verify.base.util.VerifyLogUtils;

import jonathanfinerty.once.Once;

/**
 * 输入方式验证年龄
 */
public class VerifyAgeInputActivity extends BaseUmpVerifyActivity implements View.OnClickListener {
    private VerifyUiAgeInputTextView inputTextView;

    /**
     * Every key, including delete and close, routes to onClick; only the close button also gets
     * the scale-and-sound touch effect.
     */
    private void setupKeypad() {
        rootView.findViewById(R.id.verify_ui_age_ic_close).setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        rootView.findViewById(R.id.verify_ui_age_ic_close).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_one).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_two).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_three).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_four).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_five).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_six).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_seven).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_eight).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_nine).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_zero).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_delete).setOnClickListener(this);
    }

    private void applyInputLineBackground() {
        View inputLineView = rootView.findViewById(R.id.verify_ui_age_input_line);
        if (inputLineView != null)
            inputLineView.setBackground(resBean.inputLineDraw);
    }

    @Override
    protected int getVerifyType() {
        return 7;
    }

    @Override
    protected int getLineLimit() {
        return 4;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initialize() {
        super.initialize();
        // If no layout was inflated, the keypad and content setup are skipped entirely.
        if (rootView == null) {
            VerifyLogUtils.logDebug("未初始化根布局");
            return;
        }
        setupKeypad();
        setupContent();
        markTipsRequired();
        applyInputLineBackground();

        inputTextView = rootView.findViewById(R.id.verify_ui_age_input_txt);
        inputTextView.setOnInputListener(new VerifyUiAgeInputTextView.OnInputListener() {
            @Override
            public void onInputText(String text, boolean fullInput) {
                showLog("输入的内容：" + text);
                // Only full input is checked; partial entries are just logged.
                if (fullInput) {
                    try {
                        int i = Integer.parseInt(text);
                        // Example: with minAge 16, a year 10 below currentYear gives age 10 and
                        // fails, and a year 250 below gives 250 and fails the MAX_AGE_GAP bound.
                        int age = currentYear - i;
                        if (age < minAge || age > MAX_AGE_GAP) {
                            onVerifyFailed();
                            return;
                        }
                        hideRootView();
                        closeVerify(1);
                    } catch (Exception exception) {
                        onVerifyFailed();
                    }
                }
            }
        });
        updateCloseButton();
    }


    @Override
    public void onClick(View view) {

        // Taps within 500 ms of the last recorded one are ignored. The select screen uses the same
        // tag, so both share one window.
        if (Once.beenDone(500L, "BaseUmpVerifyActivity"))
            return;
        Once.markDone("BaseUmpVerifyActivity");


        int id = view.getId();
        // Close reports result -1 and also finishes the activity here.
        if (id == R.id.verify_ui_age_ic_close) {
            closeVerify(-1);
            finish();
        } else {
            BBSoundUtil.get().playClickSound();
            // Any other key id, digit or delete, is passed to the input view to apply.
            inputTextView.inputTxt(id);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void resetInputState() {
        // Called by onVerifyFailed so the next attempt starts from an empty field.
        inputTextView.clearInput();
    }
}
