/*
 * Age check by picking a birth year from a horizontal picker. The list runs from currentYear down
 * to MIN_YEAR, with a "----" placeholder inserted just before the year for minAge and selected at
 * start. The first real scroll removes the placeholder, keeps the picked year selected and enables
 * confirm. Confirm applies the same age bounds as the base class. A failure calls resetInputState,
 * which rebuilds the list with the placeholder and disables confirm again.
 */
package com.ralbetec.jalnoren.verify.ui.age.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.verify.base.R;
import com.ralbetec.jalnoren.verify.base.ui.widget.NumberPicker;
import com.ralbetec.jalnoren.verify.base.util.AutoLayoutBuilder;
import com.ralbetec.jalnoren.verify.base.util.VerifyLogUtils;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;

/**
 * 通过选择的方式验证年龄
 */
public class VerifyAgeSelectActivity extends BaseUmpVerifyActivity implements View.OnClickListener {
    private NumberPicker picker;
    /**
     * Index of the "----" placeholder set by buildAgeOptions; it stays at its old value when no
     * placeholder is inserted.
     */
    private int selectedIndex;
    protected final List<String> ageOptions = new ArrayList<>();
    /**
     * Set after the first real change, so later picker changes only log; resetInputState clears
     * it.
     */
    private boolean suppressChange = false;
    protected ImageView confirmButton;
    protected AutoTextView confirmButtonText;

    @Override
    protected int getVerifyType() {
        return 8;
    }

    @Override
    protected void handleIntent() {
        super.handleIntent();
        // Runs after super.handleIntent() so that currentYear and minAge are already read.
        buildAgeOptions();
    }

    @Override
    protected int getLineLimit() {
        return 3;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initialize() {
        super.initialize();
        if (rootView == null) {
            VerifyLogUtils.logDebug("未初始化根布局");
            return;
        }
        View arrowPrv = rootView.findViewById(R.id.verify_ui_age_ic_arrow_left);
        View arrowNext = rootView.findViewById(R.id.verify_ui_age_ic_arrow_right);
        View confirmImg = rootView.findViewById(R.id.verify_ui_age_ic_btn_conform);
        View closeImg = rootView.findViewById(R.id.verify_ui_age_ic_close);
        picker = findViewById(R.id.verify_ui_age_picker);

        arrowPrv.setOnClickListener(this);
        arrowNext.setOnClickListener(this);
        confirmImg.setOnClickListener(this);
        closeImg.setOnClickListener(this);

        // Example: the placeholder sits at 16 and the year for minAge at 17. Picking 17 removes
        // index 16, the year moves to 16, and the picker is reset to 16, so the visible choice
        // stays put.
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showLog("onValueChange:oldVal =" + oldVal + ",newVal = " + newVal);
                // Once the placeholder is gone, later changes skip list editing.
                if (suppressChange)
                    return;
                if (oldVal != newVal) {

                    enableConfirm();
                    int value = getPicker().getValue();

                    String selectedAge = ageOptions.get(value);

                    suppressChange = true;
                    // The chosen year string is read before removal so its new index can be found
                    // afterwards.
                    ageOptions.remove(getSelectedIndex());
                    int finalIndex = ageOptions.indexOf(selectedAge);

                    getPicker().setDisplayedValues(ageOptions.toArray(new String[0]));
                    getPicker().setMaxValue(ageOptions.size() - 1);
                    getPicker().setValue(finalIndex);
                }
            }
        });

        setupContent();
        markTipsRequired();
        setupButtons();
        setupPicker();
        disableConfirm();
        updateCloseButton();
    }

    /**
     * Landscape uses smaller text: 80/56 against 90/68, both multiplied by the AutoLayout scale.
     */
    private void setupPicker() {

        boolean isLandscape = AutoLayoutBuilder.get()
                .isOrientationLandscape(this);
        int selectedTextSize = isLandscape ? 80 : 90;

        int unselectedTextSize = isLandscape ? 56 : 68;
        picker = rootView.findViewById(R.id.verify_ui_age_picker);
        picker.setOrientation(LinearLayout.HORIZONTAL);

        picker.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        picker.setFadingEdgeEnabled(false);

        picker.setMinValue(0);

        picker.setDividerColor(Color.parseColor("#00000000"));
        picker.setMaxValue(ageOptions.size() - 1);

        picker.setDisplayedValues(ageOptions.toArray(new String[0]));

        // Starts on selectedIndex, which is the placeholder when one was inserted.
        picker.setValue(selectedIndex);
        picker.setSelectedTextColor(Color.parseColor("#3E59BE"));
        picker.setSelectedTextSize(selectedTextSize * AutoLayout.getScale());
        picker.setSelectedTypeface(Typeface.DEFAULT_BOLD);

        picker.setTextColor(Color.parseColor("#7D9EED"));
        picker.setTextSize(unselectedTextSize * AutoLayout.getScale());
        picker.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Reads the picked entry; a non-number entry such as "----" throws, is printed, and leaves the
     * screen unchanged.
     */
    private void onConfirm() {

        int nowValue = getPicker().getValue();


        try {
            LogUtil.d(LOG_TAG, "当前选中的年份是：" + ageOptions.get(nowValue));
            int i = Integer.parseInt(ageOptions.get(nowValue));
            int age = currentYear - i;
            // Same bounds as the input screen: an age below minAge or above MAX_AGE_GAP counts as
            // a failure.
            if (age < minAge || age > MAX_AGE_GAP) {
                onVerifyFailed();
                return;
            }
            hideRootView();
            closeVerify(1);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Example with minAge 16: index 0 holds currentYear, so currentYear - 16 sits at index 16.
     * "----" is inserted at 16, pushing that year to 17, and selectedIndex becomes 16. If that
     * year is not in the list, no placeholder is added.
     */
    private void buildAgeOptions() {
        int availableBirthYear = currentYear - minAge;

        ageOptions.clear();
        //数据是由大到小排序的
        for (int i = currentYear; i >= MIN_YEAR; i--) {
            ageOptions.add(String.valueOf(i));
        }
        int lastAbleOption = ageOptions.indexOf(String.valueOf(availableBirthYear));
        if (lastAbleOption != -1) {
            //默认选中占位项，占位项位于最小年龄对应的出生年份之前
            this.selectedIndex = lastAbleOption;
            //插入数据
            ageOptions.add(lastAbleOption, "----");
        }
    }

    private void setupButtons() {
        View previousButton = rootView.findViewById(R.id.verify_ui_age_ic_arrow_left);
        View nextButton = rootView.findViewById(R.id.verify_ui_age_ic_arrow_right);
        View closeButton = rootView.findViewById(R.id.verify_ui_age_ic_close);

        previousButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        nextButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        closeButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        confirmButtonText = rootView.findViewById(R.id.verify_ui_age_ic_btn_txt);
        confirmButton = rootView.findViewById(R.id.verify_ui_age_ic_btn_conform);
        confirmButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());

    }

    /**
     * Greys out confirm until the user moves off the placeholder; errors such as a missing resBean
     * are only printed.
     */
    protected void disableConfirm() {

        try {
            confirmButton.setEnabled(false);
            confirmButton.setImageResource(resBean.btnConfirmDisable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void enableConfirm() {
        try {
            confirmButton.setEnabled(true);
            confirmButton.setImageResource(resBean.btnConfirmEnable);

            confirmButtonText.setTextColor(Color.parseColor("#FFFFFF"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void resetInputState() {
        // The flag is cleared first so the next user change removes the freshly inserted
        // placeholder again.
        suppressChange = false;
        buildAgeOptions();
        setupPicker();
        disableConfirm();
    }

    private int getSelectedIndex() {
        return selectedIndex;
    }

    private NumberPicker getPicker() {
        return picker;
    }


    @Override
    public void onClick(View v) {

        //连续点击判断
        if (Once.beenDone(500L, "BaseUmpVerifyActivity"))
            return;
        Once.markDone("BaseUmpVerifyActivity");

        int id = v.getId();

        // Taps are debounced with the same 500 ms tag as the input screen.
        if (id == R.id.verify_ui_age_ic_btn_conform) {
            onConfirm();
        } else if (id == R.id.verify_ui_age_ic_arrow_left) {

            // The bound checks keep the arrows from scrolling past either end of the list.
            if (picker.getValue() > 0)
                picker.smoothScroll(false, 1);
        } else if (id == R.id.verify_ui_age_ic_arrow_right) {
            if (picker.getValue() < ageOptions.size() - 1)
                picker.smoothScroll(true, 1);
        } else if (id == R.id.verify_ui_age_ic_close) {
            // Close reports result -1; unlike the input screen, finish() is not called here.
            closeVerify(-1);
        }

    }
}
