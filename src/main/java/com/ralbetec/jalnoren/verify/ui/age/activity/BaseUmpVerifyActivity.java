/*
 * Shared base for the age-check screens. It reads the minimum age, optional title texts and mode
 * flags from the launching intent and loads the age-check resources. It then inflates a landscape
 * or portrait layout into rootView and handles sound and analytics across the activity lifecycle.
 * Subclasses call setupContent, markTipsRequired and updateCloseButton after super.initialize()
 * has set rootView. They call onVerifyFailed when a birth year gives an age outside
 * minAge..MAX_AGE_GAP. onVerifyFailed shakes the content and calls the subclass's resetInputState,
 * except in age-filter mode, where a failure closes the screen.
 */
package com.ralbetec.jalnoren.verify.ui.age.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.utils.SoundUtil;
import com.ralbetec.jalnoren.verify.base.R;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.base.config.age.IAgeVerifyConfig;
import com.ralbetec.jalnoren.verify.base.data.bean.VerifyAgeResBean;
import com.ralbetec.jalnoren.verify.base.manager.VerifyResourceManager;
import com.ralbetec.jalnoren.verify.base.ui.ViewModelActivity;
import com.ralbetec.jalnoren.verify.base.util.AutoLayoutBuilder;
import com.ralbetec.jalnoren.verify.base.util.VerifyConfig;
import com.ralbetec.jalnoren.verify.base.util.VerifyLogUtils;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.Calendar;

public abstract class BaseUmpVerifyActivity extends ViewModelActivity<AgeViewModel> {
    protected IAgeVerifyConfig verifyConfig;
    /**
     * Optional texts from the intent; when non-empty they replace the resource body text and the
     * title in setupContent.
     */
    private CharSequence title, subTitle;
    protected View rootView;
    protected VerifyAgeResBean resBean;
    protected View contentView;
    protected boolean showCloseButton, ageFilterMode;
    /**
     * currentYear minus a typed or picked birth year gives the age that is compared with minAge.
     */
    protected int currentYear, minAge;

    /**
     * MAX_AGE_GAP is the largest accepted age; MIN_YEAR is the earliest year the picker lists.
     */
    public static final int MAX_AGE_GAP = 200, MIN_YEAR = 1900;
    protected static final String LOG_TAG = "BaseUmpVerifyActivity";
    private static final int MAX_FAIL_COUNT = 3;
    /**
     * Failures since the show sound was last replayed; onVerifyFailed sets it back to 0 when it
     * reaches MAX_FAIL_COUNT.
     */
    private int failCount = 0;


    /**
     * Static entry used by the posted Runnable in setupContent; it only forwards to
     * applyLineSpacing.
     */
    static void adjustLineSpacing(BaseUmpVerifyActivity activity, int lineHeight, TextView textView) {
        activity.applyLineSpacing(lineHeight, textView);
    }

    /**
     * Adds the gap between the scaled target line height and the font's own line spacing as extra
     * spacing. Example: lineHeight 50 at scale 1.0 gives 50; with a font spacing of 42, 8 px are
     * added. No call is made when the two are already equal.
     */
    private void applyLineSpacing(int lineHeight, TextView textView) {

        int targetHeight = (int) (((float) lineHeight) * AutoLayout.getScale());

        int fontMetricsInt = textView.getPaint().getFontMetricsInt(null);
        if (targetHeight != fontMetricsInt) {
            textView.setLineSpacing(targetHeight - fontMetricsInt, 1.0f);
        }
    }

    /**
     * Finds the content view on first use, then slides it left, right and back to rest over 100 ms
     * as a failure cue.
     */
    private void shakeContent() {
        if (contentView == null) {
            contentView = rootView.findViewById(R.id.verify_content_view);
        }
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(contentView, "translationX", -10, 10, 0.0F);
        objectAnimatorOfFloat.setDuration(100L);
        objectAnimatorOfFloat.start();

    }


    @Override
    protected void handleIntent() {
        super.handleIntent();
        //Activity创建时的年份,在运行中，如跨越了年份，也不做更改
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Defaults when extras are missing: minimum age 16, close button hidden, normal
        // (non-filter) mode.
        minAge = getIntent().getIntExtra("KEY_AGE", 16);
        showCloseButton = getIntent().getBooleanExtra("KEY_SHOW_CLOSE", false);
        title = getIntent().getCharSequenceExtra("TITLE");
        subTitle = getIntent().getCharSequenceExtra("SUB_TITLE");
        ageFilterMode = getIntent().getBooleanExtra("KEY_IS_AGE_FILTER_MODE", false);

    }


    @Override
    protected void initObserve() {
        super.initObserve();
    }


    @Override
    protected void initResConfig() {
        super.initResConfig();
        verifyConfig = VerifyResourceManager.getAgeVerifyConfig();
        // Without an injected config, resBean stays null and the screen closes with result 0;
        // later code checks resBean or catches the resulting exception.
        if (verifyConfig == null) {
            VerifyLogUtils.logException(new IllegalStateException("未注入验证框资源"));
            closeVerify(0);
            return;
        }
        this.resBean = verifyConfig.getResBean();
    }

    @Override
    protected void initialize() {
        super.initialize();
        // The layout holds both stubs, and only the one matching the current orientation is
        // inflated; its root becomes rootView for all later lookups.
        rootView = (AutoLayoutBuilder.get().isOrientationLandscape(this) ? (ViewStub) findViewById(R.id.verify_ui_age_type_select_landscape) : (ViewStub) findViewById(R.id.verify_ui_age_type_select_portrait)).inflate();
        // The show sound needs resBean and is skipped in age-filter mode.
        if (resBean != null && !ageFilterMode)
            SoundUtil.get().playEffect(resBean.rawShow);
    }


    @Override
    protected AgeViewModel getViewModel() {
        return new AgeViewModel(getApplication());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.get().ageVerifyShow();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoundUtil.get().releaseEffect();
        // Clears the global in-age-verify flag once this screen is gone.
        VerifyConfig.get().setInAgeVerify(false);

    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundUtil.get().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundUtil.get().onResume();
    }

    protected void hideRootView() {
        if (rootView != null) {
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    protected void updateCloseButton() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        rootView.findViewById(R.id.verify_ui_age_ic_close).setVisibility(showCloseButton ? View.VISIBLE : View.INVISIBLE);
    }

    protected void showLog(String s) {
        VerifyLogUtils.logDebug(s);

    }

    /**
     * Prepends a red "*" to the existing tips text; any lookup or text failure is logged and the
     * tips text is left unchanged.
     */
    protected void markTipsRequired() {
        try {

            TextView textView = rootView.findViewById(R.id.verify_ui_age_txt_tips);
            CharSequence sequence = textView.getText();
            SpannableStringBuilder builder = new SpannableStringBuilder();

            SpannableString spannableStringStar = new SpannableString("*");
            spannableStringStar.setSpan(new ForegroundColorSpan(Color.parseColor("#F96464")),
                    0, spannableStringStar.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            builder.append(spannableStringStar);
            builder.append(sequence);

            textView.setText(builder);
        } catch (Exception e) {
            VerifyLogUtils.logException(e);
        }
    }

    /**
     * 布局
     */
    protected void setupContent() {
        try {
            final TextView textView;
            textView = rootView.findViewById(R.id.verify_ui_age_txt_content);
            // A non-empty intent subtitle wins; otherwise the body is built from two resource
            // strings in two colours.
            if (!TextUtils.isEmpty(subTitle))
                textView.setText(subTitle);
            else {

                //初始化内容布局
                String str1 = getString(resBean.resContentPart1);
                String str2 = getString(resBean.resContentPart2);

                SpannableString t1 = new SpannableString(str1);
                t1.setSpan(new ForegroundColorSpan(Color.parseColor("#4B5A95")), 0,
                        t1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                SpannableString t2 = new SpannableString(str2);
                t2.setSpan(new ForegroundColorSpan(Color.parseColor("#13AEFE")), 0,
                        t2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                SpannableStringBuilder spannableStringBuilder =
                        new SpannableStringBuilder();
                spannableStringBuilder.append(t1).append(t2);
                textView.setText(spannableStringBuilder);
            }
            textView.getPaint().setFakeBoldText(true);
            // Line count is only known after layout, so spacing and size are adjusted in a posted
            // Runnable.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = textView.getLineCount();
                    // Texts at or above the subclass's getLineLimit() get 40-unit lines, shorter
                    // ones 50. For example, 4 lines on the input screen (limit 4) get 40, and at 5
                    // or more lines the text also drops to 36 px.
                    adjustLineSpacing(BaseUmpVerifyActivity.this, lineCount >= getLineLimit() ? 40 : 50, textView);
                    if (lineCount >= 5)
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);

                }
            });
            AutoStrokeTextView titleStrokeTextView = findViewById(R.id.verify_ui_age_txt_title);
            // The intent title replaces the stroke title only when it is present and non-empty.
            if (titleStrokeTextView != null && !TextUtils.isEmpty(title)) {
                titleStrokeTextView.setStrokeText(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Line count at which setupContent switches to the tighter 40-unit line height.
     */
    protected abstract int getLineLimit();

    /**
     * Called after each non-filter failure so the user can enter a new birth year.
     */
    protected abstract void resetInputState();

    /**
     * Filter mode closes with result 0 on any failure. Otherwise the content shakes and input is
     * reset. Every third failure replays the show sound and restarts the count. In both modes a
     * failure result is sent to Analytics.
     */
    protected void onVerifyFailed() {
        //年龄筛选不论成功失败都直接关闭结束
        if (ageFilterMode)
            closeVerify(0);
        else {
            failCount++;
            shakeContent();
            resetInputState();
            // The replay reads resBean.rawShow, so this branch needs the resource config to have
            // loaded.
            if (failCount >= MAX_FAIL_COUNT) {
                failCount = 0;
                SoundUtil.get().playEffect(resBean.rawShow);
            }
        }

        //上报失败数据
        Analytics.get().ageVerifyResult("失败");

    }
}
