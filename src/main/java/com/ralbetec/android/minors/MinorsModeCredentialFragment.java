/*
 * Launches the system parental-credential page and turns its result into at most one call on a
 * CredentialCallback. startVerification attaches or reuses a headless fragment under a fixed tag,
 * stores the callback and calls launchVerifyActivity, which sends the intent along with a
 * Messenger wrapping resultHandler. The result can come back through that Messenger or through
 * onActivityResult, and both feed dispatchResult. runOnce lets only the first result reach the
 * callback, then the fragment removes itself.
 */
package com.ralbetec.android.minors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ralbetec.android.minors.api.IMinorsModeApi;
import com.ralbetec.android.minors.api.MinorsModeConstants;

/**
 * 未成年模式家长验证 Fragment：调起系统家长验证页面，
 * 通过 {@link #onActivityResult} 或 Messenger 接收结果，并只回调一次 {@link IMinorsModeApi.CredentialCallback}。
 */
public final class MinorsModeCredentialFragment extends Fragment {

    /**
     * Fragment tag that startVerification uses to find an existing instance to reuse.
     */
    private static final String TAG = "minors_mode_credential_fragment";

    /**
     * 结果回调仅允许触发一次。
     */
    private boolean finished;

    /**
     * Bound to the main looper, so Messenger replies are handled on the main thread.
     */
    private final Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            if (data == null) {
                return;
            }
            // Missing keys read as 0 or null. A reply without a result code therefore reaches
            // dispatchResult as 0 and ends in onFailed.
            int type = data.getInt("key_authentication_type");
            String message = data.getString("key_authentication_message");
            int result = data.getInt("key_authentication_result_code");
            MinorsModeLog.d("Messenger 回传 resultCode=" + result + ", type=" + type);
            dispatchResult(result, type, message);
        }
    };
    /**
     * Replaced on every startVerification and cleared in removeFragment, so a result arriving
     * after removal calls nothing.
     */
    @Nullable
    private IMinorsModeApi.CredentialCallback credentialCallback;
    /**
     * Never reset, so one instance starts the page at most once and a new attempt needs a fresh
     * instance.
     */
    private boolean launched;

    /**
     * 调起系统家长验证页面（单次）。
     */
    private void launchVerifyActivity() {
        // An unattached fragment cannot start an activity for a result, and launched stays false
        // in that case.
        if (launched || !isAdded()) {
            return;
        }
        // Set before the try so that a failed launch is not retried on the same instance.
        launched = true;
        try {
            Intent intent = new Intent("com.android.action.PARENTAL_CREDENTIAL_AUTHENTICATE");
            // The Messenger gives the page a second route back besides the activity result.
            Messenger messenger = new Messenger(resultHandler);
            intent.putExtra("key_authentication_messenger", messenger);
            // onActivityResult matches 999 to ignore other requests.
            startActivityForResult(intent, 999);
            MinorsModeLog.i("已调起系统家长验证页面，等待结果");
        } catch (Exception e) {
            MinorsModeLog.e("调起家长验证页面失败，系统可能不支持该 action", e);
            // A launch failure reports through the same path as a -100 result, which
            // dispatchResult maps to onError.
            dispatchResult(-100, -2, "无法调起页面");
        }
    }

    private void removeFragment() {
        // Dropping the callback first keeps any later dispatch from reaching the caller.
        credentialCallback = null;
        if (isAdded()) {
            // Allowing state loss lets the removal go ahead even after the host has saved its
            // state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            MinorsModeLog.d("验证 Fragment 已移除");
        }
    }

    /**
     * 复用或新建本 Fragment，登记回调并发起一次验证。
     *
     * @param activity 宿主 Activity（须为 FragmentActivity）
     * @param callback 业务回调
     */
    static void startVerification(Activity activity, IMinorsModeApi.CredentialCallback callback) {
        // The cast relies on the FragmentActivity check in verifyParentalCredential.
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        MinorsModeCredentialFragment fragment = (MinorsModeCredentialFragment) fm.findFragmentByTag(TAG);
        // A finished instance has already reported and is being removed, so a new one is created.
        // commitNow attaches it synchronously, so isAdded is true before the launch below.
        if (fragment == null || fragment.finished) {
            fragment = new MinorsModeCredentialFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            MinorsModeLog.d("verify: 新建并附加验证 Fragment");
        } else {
            MinorsModeLog.d("verify: 复用已存在的验证 Fragment");
        }
        // For a reused instance whose page is already open, the new callback replaces the old one
        // and launchVerifyActivity returns early. The pending result then goes to the newer
        // caller.
        fragment.credentialCallback = callback;
        fragment.launchVerifyActivity();
    }

    /**
     * 保证业务回调仅触发一次，并在回调后移除本 Fragment。
     */
    private void runOnce(Runnable action) {
        if (finished) {
            return;
        }
        // Set before the action runs, so a result arriving later from the other route is dropped.
        finished = true;
        action.run();
        removeFragment();
    }

    private void dispatchResult(int resultCode, int authenticationType, @Nullable String message) {
        MinorsModeLog.i("验证结果 " + MinorsModeConstants.resultCodeText(resultCode)
                + (resultCode == 100
                ? ("，验证类型=" + MinorsModeConstants.authTypeText(authenticationType)) : ""));
        // 100 goes to onSucceeded with the type, 103 to onHelp with the message, and -100 to
        // onError with the message. Any other code, such as 0 from an empty Messenger reply, goes
        // to onFailed.
        switch (resultCode) {
            case 100:
                runOnce(() -> {
                    if (credentialCallback != null) {
                        credentialCallback.onSucceeded(authenticationType);
                    }
                });
                return;
            case 103:
                runOnce(() -> {
                    if (credentialCallback != null) {
                        credentialCallback.onHelp(message);
                    }
                });
                return;
            case -100:
                runOnce(() -> {
                    if (credentialCallback != null) {
                        credentialCallback.onError(message);
                    }
                });
                return;
            default:
                runOnce(() -> {
                    if (credentialCallback != null) {
                        credentialCallback.onFailed();
                    }
                });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started in launchVerifyActivity is handled.
        if (requestCode != 999) {
            return;
        }
        // Without an Intent the type stays 0 and the message stays null, but the resultCode is
        // still dispatched.
        int type = 0;
        if (data != null) {
            type = data.getIntExtra("key_authentication_type", 0);
        }

        String resultMsg = null;
        if (data != null) {
            resultMsg = data.getStringExtra("key_authentication_message");
        }
        MinorsModeLog.d("onActivityResult resultCode=" + resultCode + ", type=" + type);
        dispatchResult(resultCode, type, resultMsg);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 配置变更时保留本 Fragment 实例
        setRetainInstance(true);
    }
}
