package com.ralbetec.jalnoren.verify.base.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralbetec.jalnoren.verify.base.R;
import com.ralbetec.jalnoren.verify.base.manager.VerifyResourceManager;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the verify screens: reads the intent, the resources, builds the screen of its verify
 * type and its view model, and hands the result (1 passed, 0 failed, -1 cancelled) back to the
 * caller as the activity result and to the result listener.
 */
public abstract class ViewModelActivity<VM extends AndroidViewModel> extends AppCompatActivity {
    /** Who waits for the result of the verify screen now open. */
    public interface ResultListener {
        void onVerifyResult(int result);
    }

    private static ResultListener resultListener;
    protected VM viewModel;
    protected VerifyResourceManager mResConfig;
    private boolean closed;

    public static void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    /** 1 arithmetic, 7 age by typing the year, 8 age by picking it. */
    protected abstract int getVerifyType();

    protected void handleIntent() {
    }

    protected void initResConfig() {
        mResConfig = VerifyResourceManager.get();
    }

    protected void initialize() {
    }

    protected void initObserve() {
    }

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    protected VM getViewModel() {
        Class<VM> type = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
        initResConfig();
        if (closed) {
            return;
        }
        setContentView(getVerifyType() == 1 ? R.layout.verify_google_activity
                : getVerifyType() == 7 ? R.layout.verify_ui_age_input_activity : R.layout.verify_ui_age_select_activity);
        viewModel = getViewModel();
        initialize();
        initObserve();
        initData();
    }

    /**
     * Ends the screen with its result; only the first call counts.
     */
    protected void closeVerify(int result) {
        if (closed) {
            return;
        }
        closed = true;
        setResult(result);
        ResultListener listener = resultListener;
        resultListener = null;
        if (listener != null) {
            listener.onVerifyResult(result);
        }
        finish();
    }

    /**
     * A screen left without a result (back) ends as cancelled; the result must be set before the
     * finish, as it goes to the caller with it.
     */
    @Override
    public void finish() {
        if (!closed) {
            closeVerify(-1);
            return;
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!closed && isFinishing()) {
            closeVerify(-1);
        }
    }
}
