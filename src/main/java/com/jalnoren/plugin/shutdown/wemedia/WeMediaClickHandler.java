/*
 * Handles the actions the exit ad reports and decides when the exit screen should close.
 * actionState stores the ad's continue and cancel runnables, then dispatches on the action code.
 * Paths that finish run the matching runnable and post "CLOSE_SHUTDOWN" true, which
 * BBWeMediaExitActivity turns into closing the ad and finishing. Some paths stop without finishing
 * and leave the screen open: a download with no network, a market jump that has a channel, and the
 * downloading toast.
 */
package com.jalnoren.plugin.shutdown.wemedia;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.managers.AdPolicy;
import com.jalnoren.managers.verify.ParentVerifyDialog;
import com.jalnoren.plugin.shutdown.R;
import com.jalnoren.utils.AppUtils2;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.bean.AdMediaBean;
import com.ralbetec.jalnoren.baseservice.plugins.helper.BizMarketTipHelper;
import com.ralbetec.jalnoren.baseservice.plugins.wemedia.IWeMediaClickCallback;
import com.ralbetec.jalnoren.utils.BusinessAdUtil;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.RxBus;
import com.ralbetec.jalnoren.utils.ToastUtil;

import java.util.Map;

public class WeMediaClickHandler implements IWeMediaClickCallback {
    /**
     * Set on each actionState call and used by the finish methods. Until then it is null, and
     * finishing only posts the close event.
     */
    private Runnable continueAction;
    private Runnable cancelAction;
    private AdMediaBean adMediaBean;

    public WeMediaClickHandler(AdMediaBean adMediaBean) {
        this.adMediaBean = adMediaBean;
    }

    @Override
    public boolean filterCallback() {
        return false;
    }

    private void showDownloadingToast() {
        ToastUtil.showToastShort("下载中...");
    }

    private void handleMarketJump(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            finishWithContinue();
            return;
        }
        // A silent download needs no market, so the ad continues at once.
        if ("1".equals(map.get("isSupportSilentDownload"))) {//检查是否静默下载
            finishWithContinue();
            return;
        }
        String marketTag = BusinessAdUtil.getChannelWithMarketTag(map.get("marketTag"));
        if (TextUtils.isEmpty(marketTag)) {//检查是否有对应渠道
            finishWithContinue();
            return;
        }
        String appKey = map.get("appKey");
        // When a market channel exists, the screen stays open. The tip appears only if the helper
        // allows it for this app key with "2".
        if (BizMarketTipHelper.getInstance().isShow(appKey, "2")) {
            BizMarketTipHelper.getInstance().show(appKey, map.get("appName"), "2");
        }
    }

    private void onAdConfirmed(boolean isConfirmed) {
        // The flag is ignored; every call records a confirmation and continues.
        AdPolicy.instance.recordConfirm();
        finishWithContinue();
    }

    private void startDownload() {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(AppUtils2.getString(R.string.network_not_available));
            return;
        }
        // On metered data, when policy allows it, a parent verification dialog must confirm first:
        // success continues and failure cancels. In every other case the download continues
        // directly.
        if (NetUtil.isUseTraffic() && AdPolicy.instance.canShow()) {
            // 流量环境下再次确认
            ParentVerifyDialog.create()
                    .setTitleKind(6)
                    .setRequestCode(8002)
                    .setPlace("退屏")
                    .addSuccessListener(this::onAdConfirmed)
                    .addFailListener(this::onAdCanceled)
                    .show(App.getInstance().getCurrentActivity());
        } else {
            finishWithContinue();
        }
    }

    private void onAdCanceled(boolean isCanceled) {
        finishWithCancel();
    }

    @Override
    public void actionState(int i, Map<String, String> map, Runnable continueAction, Runnable cancelAction) {
        // Without ad data the call is ignored, and the stored actions stay as they were.
        if (adMediaBean == null) {
            LogUtil.e("ShutDown_TAG", "mADMediaBean == null");
            return;
        }
        LogUtil.e("ShutDown_TAG", "map:" + new Gson().toJson(map));
        this.continueAction = continueAction;
        this.cancelAction = cancelAction;
        // The codes are 1 market, 2 install, 3 open, 4 download and 5 in progress. Any other code
        // only replaces the stored actions.
        switch (i) {
            case 1:
                LogUtil.e("ShutDown_TAG", "跳转市场");
                handleMarketJump(map);
                break;

            case 3:
                LogUtil.e("ShutDown_TAG", "打开app");
                finishWithContinue();
                break;

            case 2:
                LogUtil.e("ShutDown_TAG", "安装app");
                finishWithContinue();
                break;

            case 4:
                LogUtil.e("ShutDown_TAG", "下载");
                startDownload();
                break;

            case 5:
                LogUtil.e("ShutDown_TAG", "下载中");
                showDownloadingToast();
                break;
        }
    }

    public void finishWithContinue() {
        if (continueAction != null) {
            continueAction.run();
        }
        // Posted even when no continue action was stored, so this path always closes the exit
        // screen.
        RxBus.get().post("CLOSE_SHUTDOWN", true);
    }

    public void finishWithCancel() {
        if (cancelAction != null) {
            cancelAction.run();
        }
        RxBus.get().post("CLOSE_SHUTDOWN", true);
    }
}
