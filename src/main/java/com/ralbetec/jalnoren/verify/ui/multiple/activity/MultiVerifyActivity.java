/*
 * A multiplication-quiz check screen that shows two question numbers as digit images and six
 * answer options, each drawn as a tens image and a ones image. The view model supplies the
 * question and the options through observed live data. A tap on an option shows the picked value,
 * tints it right or wrong at once, then checks it after 300 ms. A right answer closes with 1. A
 * wrong one either loads a new question or, once the error limit is reached, locks and closes with
 * 0. Closing, back and outside taps cancel with -1.
 */
package com.ralbetec.jalnoren.verify.ui.multiple.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.ClickUtils;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.verify.base.R;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.base.data.bean.VerifyColorBean;
import com.ralbetec.jalnoren.verify.base.manager.VerifyFeedbackManager;
import com.ralbetec.jalnoren.verify.base.ui.ViewModelActivity;
import com.ralbetec.jalnoren.verify.base.util.VerifyConfig;

/**
 * <p>Description  : 数字口算验证页
 */
public class MultiVerifyActivity extends ViewModelActivity<MultiVerifyViewModel> implements View.OnClickListener  {

    private static final String TAG = "MultiVerifyActivity";

    /**
     * Read from the intent in handleIntent but not used elsewhere in this class.
     */
    private CharSequence title;
    private int verifyType;
    /**
     * Selects the title text in updateTitle and is passed to every analytics call alongside
     * verifyType and requestCode.
     */
    private int titleKind;
    private int requestCode;
    private int voiceId;

    View closeButton;
    private RelativeLayout contentView;
    ImageView questionNumber1, questionNumber2, userResult1, userResult2;
    ImageView resultDigit1Tens, resultDigit1Ones, resultDigit2Tens, resultDigit2Ones;
    ImageView resultDigit3Tens, resultDigit3Ones, resultDigit4Tens, resultDigit4Ones;
    ImageView resultDigit5Tens, resultDigit5Ones, resultDigit6Tens, resultDigit6Ones;
    View resultLayout1, resultLayout2, resultLayout3, resultLayout4, resultLayout5, resultLayout6;
    private TextView titleView;

    private VerifyColorBean colorConfig;

    /**
     * Set while an answer check is pending so that option and outside taps are ignored. It is
     * cleared by the delayed check and again 500 ms after each resume.
     */
    boolean busy = false;
    /**
     * Counts checked answers and is compared with VerifyConfig's maximum only when an answer is
     * wrong.
     */
    int errorCount = 0;
    String placeholder = "";

    /**
     * Created on the thread that builds the activity and holds the pending answer check. The close
     * paths clear it so the check cannot run after the screen is cancelled.
     */
    Handler handler = new Handler();

    @Override
    protected int getVerifyType() {
        return 1;
    }

    @Override
    protected void handleIntent() {
        super.handleIntent();
        title = getIntent().getCharSequenceExtra("TITLE");
        verifyType = getIntent().getIntExtra("VERIFY_TYPE", 1);
        titleKind = getIntent().getIntExtra("TITLE_KIND", 0);
        // 272 is the default when the caller passes no request code. The value 276 triggers an
        // extra success event in verifyAnswer.
        requestCode = getIntent().getIntExtra("REQUEST_CODE", 272);
        voiceId = getIntent().getIntExtra("VOICE_ID", -1);
    }

    @Override
    protected void initData() {
        // Uses titleView, so initialize must already have run.
        updateTitle();
        viewModel.setVerifyType(verifyType);
        viewModel.setVoiceId(voiceId);
        // Type and voice are set before the first question is requested, so that question is built
        // with them.
        viewModel.refreshQuestion();
        Analytics.get().onVerifyShow(verifyType, requestCode, titleKind);
    }

    @Override
    protected void initObserve() {
        super.initObserve();
        viewModel.getQuestionNumbers().observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] numbers) {
                // Each question number is used directly as an index into the view model's digit
                // images.
                questionNumber1.setImageResource(viewModel.getNumberImages()[numbers[0]]);
                questionNumber2.setImageResource(viewModel.getNumberImages()[numbers[1]]);
            }
        });
        viewModel.getAnswerOptions().observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] ints) {
                setResultImages(ints);
            }
        });
    }

    @Override
    protected void initialize() {
        super.initialize();
        // mResConfig comes from the base class. Its color config tints both the question digits
        // and the picked answer.
        colorConfig = mResConfig.getColorConfig();
        closeButton = findViewById(R.id.verify_google_close);
        questionNumber1 = findViewById(R.id.verify_google_question_number1);
        questionNumber2 = findViewById(R.id.verify_google_question_number2);
        userResult1 = findViewById(R.id.verify_google_user_result1);
        userResult2 = findViewById(R.id.verify_google_user_result2);
        resultDigit1Tens = findViewById(R.id.verify_google_result1_number1);
        resultDigit1Ones = findViewById(R.id.verify_google_result1_number2);
        resultDigit2Tens = findViewById(R.id.verify_google_result2_number1);
        resultDigit2Ones = findViewById(R.id.verify_google_result2_number2);
        resultDigit3Tens = findViewById(R.id.verify_google_result3_number1);
        resultDigit3Ones = findViewById(R.id.verify_google_result3_number2);
        resultDigit4Tens = findViewById(R.id.verify_google_result4_number1);
        resultDigit4Ones = findViewById(R.id.verify_google_result4_number2);
        resultDigit5Tens = findViewById(R.id.verify_google_result5_number1);
        resultDigit5Ones = findViewById(R.id.verify_google_result5_number2);
        resultDigit6Tens = findViewById(R.id.verify_google_result6_number1);
        resultDigit6Ones = findViewById(R.id.verify_google_result6_number2);
        resultLayout1 = findViewById(R.id.verify_google_result1_layout);
        resultLayout2 = findViewById(R.id.verify_google_result2_layout);
        resultLayout3 = findViewById(R.id.verify_google_result3_layout);
        resultLayout4 = findViewById(R.id.verify_google_result4_layout);
        resultLayout5 = findViewById(R.id.verify_google_result5_layout);
        resultLayout6 = findViewById(R.id.verify_google_result6_layout);
        BBAnimatorUtil.setClickSound(resultLayout1);
        BBAnimatorUtil.setClickSound(resultLayout2);
        BBAnimatorUtil.setClickSound(resultLayout3);
        BBAnimatorUtil.setClickSound(resultLayout4);
        BBAnimatorUtil.setClickSound(resultLayout5);
        BBAnimatorUtil.setClickSound(resultLayout6);
        BBAnimatorUtil.setClickSound(closeButton);
        contentView = findViewById(R.id.verify_content_view);
        contentView.setOnClickListener(this);
        try {
            questionNumber1.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorConfig.verifyQuestionColor));
            questionNumber2.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorConfig.verifyQuestionColor));
            userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorConfig.verifyQuestionColor));
            userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), colorConfig.verifyQuestionColor));
        } catch (Exception e) {
            // Any failure to resolve the configured color is rethrown unchecked, so initialization
            // stops here.
            throw new RuntimeException(e);
        }
        titleView = findViewById(R.id.verify_google_title);
        resultLayout1.setOnClickListener(this);
        resultLayout2.setOnClickListener(this);
        resultLayout3.setOnClickListener(this);
        resultLayout4.setOnClickListener(this);
        resultLayout5.setOnClickListener(this);
        resultLayout6.setOnClickListener(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the same view within 500 ms are dropped, so a double tap cannot cancel
                // twice.
                if (!ClickUtils.isFastDoubleClick(view, 500L)) {
                    // Drops a pending answer check so it cannot report success or lock after a
                    // cancel.
                    handler.removeCallbacksAndMessages(null);
                    Analytics.get().cancel(verifyType, requestCode, titleKind);
                    closeVerify(-1);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        handler.removeCallbacksAndMessages(null);
        Analytics.get().cancel(verifyType, requestCode, titleKind);
        closeVerify(-1);
    }

    @Override
    public void onClick(View view) {
        // The busy check comes first, so a tap outside the content is also ignored while a check
        // is pending.
        if (busy) return;
        int[] numbers = viewModel.getAnswerOptions().getValue();
        // Before the first options arrive, every tap, including one on the content view, does
        // nothing.
        if (null == numbers) return;
        if (view == contentView) {
            Analytics.get().cancel(verifyType, requestCode, titleKind);
            closeVerify(-1);
        } else if (view.getId() == R.id.verify_google_result1_layout) {
            // Each layout maps by position to the option array, so layout 1 submits numbers[0],
            // and so on.
            selectAnswer(numbers[0]);
        } else if (view.getId() == R.id.verify_google_result2_layout) {
            selectAnswer(numbers[1]);
        } else if (view.getId() == R.id.verify_google_result3_layout) {
            selectAnswer(numbers[2]);
        } else if (view.getId() == R.id.verify_google_result4_layout) {
            selectAnswer(numbers[3]);
        } else if (view.getId() == R.id.verify_google_result5_layout) {
            selectAnswer(numbers[4]);
        } else if (view.getId() == R.id.verify_google_result6_layout) {
            selectAnswer(numbers[5]);
        }
    }

    private void updateTitle() {
        // Kinds 0, 1, 2 and 8 all show the same parent title. Any other kind keeps the text set in
        // the layout.
        if (titleKind == 0) {
            titleView.setText(R.string.verify_google_title_parent);
        } else {
            TextView autoSizeTextView = findViewById(R.id.verify_google_title);
            switch (titleKind) {
                case 1:
                case 2:
                case 8:
                    autoSizeTextView.setText(R.string.verify_google_title_parent);
                    break;
                default:
                    // ignore
            }
        }
    }

    private void selectAnswer(int number) {
        // Splits the chosen value into tens and ones images. For example, 42 shows digit 4 then
        // digit 2.
        userResult1.setImageResource(viewModel.getNumberImages()[number / 10]);
        userResult2.setImageResource(viewModel.getNumberImages()[number % 10]);
        userResult1.setVisibility(View.VISIBLE);
        userResult2.setVisibility(View.VISIBLE);
        verifyAnswer(number);
    }

    /**
     * Tints the pick at once, blocks further taps, and then decides the outcome after a 300 ms
     * delay on the handler.
     */
    private void verifyAnswer(int number) {
        updateResultColor(number);
        busy = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != viewModel) {
                    int[] questionNumber = viewModel.getQuestionNumbers().getValue();
                    if (null == questionNumber) return;
                    // Incremented before the product check, so every checked tap counts. A correct
                    // tap closes the screen regardless of the count.
                    errorCount++;
                    // For example, a question of 6 and 7 accepts 42, and a tap on 48 takes the
                    // wrong-answer branch.
                    if (questionNumber[0] * questionNumber[1] == number) {
                        // 回答正确
                        userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), getColorConfig().verifyQuestionColor));
                        userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), getColorConfig().verifyQuestionColor));
                        Analytics.get().onVerifySuccess(verifyType, requestCode, titleKind);
                        Analytics.get().onClickRight(verifyType, requestCode, titleKind);
                        if (requestCode == 276) {
                            Analytics.get().trafficVerifySuccess();
                        }
                        closeVerify(1);
                    } else {
                        // 回答错误
                        userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), getColorConfig().verifyResultColor));
                        userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), getColorConfig().verifyResultColor));
                        // The short toast appears only when the feedback manager returns false.
                        if (!VerifyFeedbackManager.feedBackCorrect(false)) {
                            ToastUtil.showToastShort(R.string.verify_google_check_failed);
                        }
                        Analytics.get().onClickError(verifyType, requestCode, titleKind);
                        // Once errorCount reaches the configured maximum, the verify lock is set
                        // across processes and the screen closes with 0 instead of asking again.
                        if (errorCount >= VerifyConfig.get().getMaxErrorTime()) {
                            Analytics.get().onLock(verifyType, requestCode, titleKind);
                            ToastUtil.showToastLong(BBHelper.getContext().getString(R.string.verify_fail_lock_tip));
                            VerifyConfig.ipcLock();
                            closeVerify(0);
                        } else {
                            if (null != viewModel) {
                                // A new question replaces the options, and setResultImages then
                                // hides the wrong pick.
                                viewModel.refreshQuestion();
                            }
                        }
                    }
                    // Cleared after either a refresh or a close, which re-enables option taps.
                    busy = false;
                }
            }
        }, 300l);
    }

    private void updateResultColor(int number) {
        // Applies the right or wrong tint at the moment of the tap. The delayed check in
        // verifyAnswer later repeats the same comparison before deciding the outcome.
        int[] questionNumber = viewModel.getQuestionNumbers().getValue();
        if (null == questionNumber) return;
        if (questionNumber[0] * questionNumber[1] == number) {
            // 回答正确
            userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), getColorConfig().verifyQuestionColor));
            userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), getColorConfig().verifyQuestionColor));
        } else {
            // 回答错误
            userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), getColorConfig().verifyResultColor));
            userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), getColorConfig().verifyResultColor));
        }
    }

    private VerifyColorBean getColorConfig() {
        return colorConfig;
    }

    private void setResultImages(int[] resultValues) {
        // Each option is expected to fit two digits: the tens image is value / 10 and the ones
        // image is value % 10, so 7 renders as 0 and 7.
        resultDigit1Tens.setImageResource(viewModel.getNumberImages()[resultValues[0] / 10]);
        resultDigit1Ones.setImageResource(viewModel.getNumberImages()[resultValues[0] % 10]);
        resultDigit2Tens.setImageResource(viewModel.getNumberImages()[resultValues[1] / 10]);
        resultDigit2Ones.setImageResource(viewModel.getNumberImages()[resultValues[1] % 10]);
        resultDigit3Tens.setImageResource(viewModel.getNumberImages()[resultValues[2] / 10]);
        resultDigit3Ones.setImageResource(viewModel.getNumberImages()[resultValues[2] % 10]);
        resultDigit4Tens.setImageResource(viewModel.getNumberImages()[resultValues[3] / 10]);
        resultDigit4Ones.setImageResource(viewModel.getNumberImages()[resultValues[3] % 10]);
        resultDigit5Tens.setImageResource(viewModel.getNumberImages()[resultValues[4] / 10]);
        resultDigit5Ones.setImageResource(viewModel.getNumberImages()[resultValues[4] % 10]);
        resultDigit6Tens.setImageResource(viewModel.getNumberImages()[resultValues[5] / 10]);
        resultDigit6Ones.setImageResource(viewModel.getNumberImages()[resultValues[5] % 10]);
        // Every new set of options hides the previously picked answer until the next tap.
        userResult1.setVisibility(View.GONE);
        userResult2.setVisibility(View.GONE);
    }
    @Override
    protected void onResume() {
        super.onResume();
        Analytics.get().viewActivating("验证框");
        if (null != titleView) {
            // Clears busy 500 ms after each resume, so taps are accepted again even if an earlier
            // check left it set.
            titleView.postDelayed(() -> resetBusy(), 500);
        }
    }

    private void resetBusy() {
        busy = false;
    }
}
