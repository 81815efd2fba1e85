/*
 * Handles clicks on a self-media ad by mapping the click state code to an action, which finishes
 * with one of the two Runnables the caller passes in. actionState stores both Runnables in fields
 * so the asynchronous parent-verification dialog listeners can call them later; each new call
 * replaces the earlier pair. Market jumps may show a market tip instead. Downloads check the
 * network, the placement and the metered-traffic policy, and the in-progress state only shows a
 * toast.
 */
package com.jalnoren.plugin.adbase.wemedia;

import com.jalnoren.app.App;
import com.jalnoren.managers.AdPolicy;
import com.jalnoren.managers.verify.ParentVerifyDialog;
import com.jalnoren.plugin.adbase.R;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.bean.WeMediaData;
import com.ralbetec.jalnoren.baseservice.plugins.helper.BizMarketTipHelper;
import com.ralbetec.jalnoren.baseservice.plugins.wemedia.IWeMediaClickCallback;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;

import java.util.Map;

/**
 * Describe: 自媒体广告点击回调处理
 */
public class WeMediaClickCallbackImpl implements IWeMediaClickCallback {

    private WeMediaData weMediaData;

    private Runnable successCallback;
    private Runnable failCallback;

    public WeMediaClickCallbackImpl(WeMediaData weMediaData) {
        this.weMediaData = weMediaData;
    }

    @Override
    public void actionState(int clickState, Map<String, String> extraData, Runnable successCallback, Runnable failCallback) {
        this.successCallback = successCallback;
        this.failCallback = failCallback;
        // Any clickState other than 1 to 5 matches no case, so neither stored callback runs.
        switch (clickState) {
            case 1: {//跳转市场
                LogUtil.e("WeMediaClickCallbackImpl", "跳转市场");
                handleMarketTip(extraData);
            }
            break;
            case 3: {//打开app
                LogUtil.e("WeMediaClickCallbackImpl", "打开app");
                runSuccessCallback();
            }
            break;
            case 2: {//安装app
                LogUtil.e("WeMediaClickCallbackImpl", "安装app");
                runSuccessCallback();
            }
            break;
            case 4: {//下载
                LogUtil.e("WeMediaClickCallbackImpl", "下载");
                startDownload();
            }
            break;
            case 5: {//下载中
                LogUtil.e("WeMediaClickCallbackImpl", "下载中");
                showDownloadingToast();
            }
            break;
        }
    }

    @Override
    public boolean filterCallback() {
        return false;
    }

    public void runSuccessCallback() {
        if (successCallback != null) {
            successCallback.run();
        }
    }

    public void runFailCallback() {
        if (failCallback != null) {
            failCallback.run();
        }
    }

    private void showDownloadingToast() {
        ToastUtil.showToastShort(R.string.bb_downloading);
    }

    private void startDownload() {
        // Without an active network the toast is shown and neither callback runs, so the caller's
        // action stops here.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.no_network);
            return;
        }

        // Placement "16" skips the traffic check entirely. The test compares string forms, so
        // places must equal "16" exactly, and a null places simply fails it.
        if (String.valueOf(16).equals(weMediaData.getPlaces())) {
            runSuccessCallback();
            return;
        }

        // The parent verification dialog appears only on metered traffic when AdPolicy allows it.
        // Its success listener leads to the success Runnable and its fail listener to the fail
        // Runnable; the boolean each listener receives is ignored.
        if (NetUtil.isUseTraffic() && AdPolicy.instance.canDownloadOnTraffic()) {
            ParentVerifyDialog.newInstance()
                    .setTitleKind(6)
                    .setRequestVoice(false)
                    .addSuccessListener(this::onSuccess)
                    .addFailListener(this::onFail)
                    .show(App.getInstance().getCurrentActivity());
        } else {
            runSuccessCallback();
        }
    }

    private void handleMarketTip(Map<String, String> extraData) {
        // The success Runnable runs for null or empty extra data, for silent-download support
        // ("1"), and when BizMarketTipHelper declines to show a tip. When the tip is shown, this
        // class runs neither Runnable.
        if (extraData != null && !extraData.isEmpty()) {
            String isSupportSilentDownload = extraData.get("isSupportSilentDownload");
            if ("1".equals(isSupportSilentDownload)) { // 支持静默下载
                runSuccessCallback();
            } else {
                String appKey = extraData.get("appKey");
                if (BizMarketTipHelper.getInstance().isShow(appKey, weMediaData.getPlaces())) {
                    String appName = extraData.get("appName");
                    BizMarketTipHelper.getInstance().show(appKey, appName, weMediaData.getPlaces());
                } else {
                    runSuccessCallback();
                }
            }
        } else {
            runSuccessCallback();
        }
    }

    private void onSuccess(boolean isSuccess) {
        runSuccessCallback();
    }

    private void onFail(boolean isFail) {
        runFailCallback();
    }
}
