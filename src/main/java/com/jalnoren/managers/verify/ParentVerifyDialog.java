/*
 * A builder: setters and listener adds return this, show picks one of three verify screens by
 * type, passes the settings as intent extras and registers a result listener on ViewModelActivity,
 * and onResult sends the outcome to the success or fail listeners, then to every complete
 * listener. While an age check is open VerifyConfig's in-age-verify flag is set, so another age
 * check started meanwhile is reported as cancelled.
 */
package com.jalnoren.managers.verify;

import android.app.Activity;
import android.content.Intent;

import com.ralbetec.jalnoren.baseservice.module.verify.IVerifyCompleteListener;
import com.ralbetec.jalnoren.baseservice.module.verify.IVerifyFailListener;
import com.ralbetec.jalnoren.baseservice.module.verify.IVerifySuccessListener;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.verify.base.R;
import com.ralbetec.jalnoren.verify.base.ui.ViewModelActivity;
import com.ralbetec.jalnoren.verify.base.util.VerifyConfig;
import com.ralbetec.jalnoren.verify.ui.age.activity.VerifyAgeInputActivity;
import com.ralbetec.jalnoren.verify.ui.age.activity.VerifyAgeSelectActivity;
import com.ralbetec.jalnoren.verify.ui.multiple.activity.MultiVerifyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent check in front of purchases and leaving the app: the arithmetic gate (verify type 1),
 * or an age gate (7 typing the birth year, 8 picking it). Its result goes to the listeners; while
 * the check is locked after too many wrong answers it fails at once.
 */
public class ParentVerifyDialog {
    /**
     * Any type other than 7 or 8 opens MultiVerifyActivity, so 1 is only the default and is never
     * checked.
     */
    public static final int TYPE_MULTI = 1;
    public static final int TYPE_AGE_INPUT = 7;
    public static final int TYPE_AGE_SELECT = 8;

    private final List<IVerifySuccessListener> successListeners = new ArrayList<>();
    private final List<IVerifyFailListener> failListeners = new ArrayList<>();
    private final List<IVerifyCompleteListener> completeListeners = new ArrayList<>();
    private int verifyType = TYPE_MULTI;
    private int titleKind;
    private int requestCode = 272;
    private int minAge = 16;
    private boolean showAgeClose;
    private boolean requestVoice = true;
    private String place = "";

    /**
     * create and newInstance each return a fresh builder with its own empty listener lists.
     */
    public static ParentVerifyDialog create() {
        return new ParentVerifyDialog();
    }

    public static ParentVerifyDialog newInstance() {
        return new ParentVerifyDialog();
    }

    public ParentVerifyDialog setVerifyType(int verifyType) {
        this.verifyType = verifyType;
        return this;
    }

    public ParentVerifyDialog setTitleKind(int titleKind) {
        this.titleKind = titleKind;
        return this;
    }

    public ParentVerifyDialog setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ParentVerifyDialog setMinAge(int minAge) {
        this.minAge = minAge;
        return this;
    }

    public ParentVerifyDialog setShowAgeClose(boolean show) {
        this.showAgeClose = show;
        return this;
    }

    /** Whether each question is read out. */
    public ParentVerifyDialog setRequestVoice(boolean requestVoice) {
        this.requestVoice = requestVoice;
        return this;
    }

    /** Where the check is asked for, for the records. */
    public ParentVerifyDialog setPlace(String place) {
        this.place = place;
        return this;
    }

    public ParentVerifyDialog addSuccessListener(IVerifySuccessListener listener) {
        successListeners.add(listener);
        return this;
    }

    public ParentVerifyDialog addFailListener(IVerifyFailListener listener) {
        failListeners.add(listener);
        return this;
    }

    public ParentVerifyDialog addCompleteListener(IVerifyCompleteListener listener) {
        completeListeners.add(listener);
        return this;
    }

    public void show(Activity activity) {
        boolean age = verifyType == TYPE_AGE_INPUT || verifyType == TYPE_AGE_SELECT;
        // A null activity, or an age check already open, reports -1 at once: fail listeners get
        // true and complete listeners still run.
        if (activity == null || (age && VerifyConfig.get().isInAgeVerify())) {
            onResult(-1);
            return;
        }
        // The lock is checked only for the arithmetic gate; a locked gate shows the lock toast and
        // reports 0, a plain failure.
        if (!age && VerifyConfig.get().isLocked()) {
            ToastUtil.showToastShort(R.string.verify_fail_lock_tip);
            onResult(0);
            return;
        }
        Class<? extends Activity> screen = verifyType == TYPE_AGE_INPUT ? VerifyAgeInputActivity.class
                : verifyType == TYPE_AGE_SELECT ? VerifyAgeSelectActivity.class : MultiVerifyActivity.class;
        Intent intent = new Intent(activity, screen);
        intent.putExtra("VERIFY_TYPE", verifyType);
        intent.putExtra("TITLE_KIND", titleKind);
        intent.putExtra("REQUEST_CODE", requestCode);
        // With voice off the extra carries -1 instead of the raw resource ID.
        intent.putExtra("VOICE_ID", requestVoice ? R.raw.verify_voice_tip : -1);
        intent.putExtra("KEY_AGE", minAge);
        intent.putExtra("KEY_SHOW_CLOSE", showAgeClose);
        intent.putExtra("PLACE", place);
        if (age) {
            // The flag is set before the screen starts and cleared in the result listener, before
            // any listener is told.
            VerifyConfig.get().setInAgeVerify(true);
        }
        // The lambda reads the listener lists only when the result arrives, so listeners added
        // after show but before then are called too.
        ViewModelActivity.setResultListener(result -> {
            if (age) {
                VerifyConfig.get().setInAgeVerify(false);
            }
            onResult(result);
        });
        activity.startActivity(intent);
    }

    /** 1 passed, 0 failed, -1 cancelled. */
    private void onResult(int result) {
        // Only 1 counts as success, and success listeners always get false; 0, -1 and any other
        // value go to the fail listeners, with true only for -1.
        if (result == 1) {
            for (IVerifySuccessListener listener : successListeners) {
                listener.onVerifySuccess(false);
            }
        } else {
            for (IVerifyFailListener listener : failListeners) {
                listener.onVerifyFail(result == -1);
            }
        }
        // Complete listeners run last, after whichever branch ran.
        for (IVerifyCompleteListener listener : completeListeners) {
            listener.onVerifyComplete();
        }
    }
}
