package com.ralbetec.jalnoren.ad.own;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.ad.apibase.BaseConfig;
import com.ralbetec.jalnoren.ad.apibase.dao.OldDownloadDao;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.DownloadDao;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.SPUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.own.helper.OwnNativeHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.OwnBannerHybridNativeHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.OwnInterstitialHybridNativeHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.OwnRewardVideoHybridNativeHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.OwnSplashHybridNativeHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.OwnVideoPatchHybridNativeHelper;

import java.util.List;

public class OwnProvider extends BaseAdProvider {

    /**
     * Copies every row of the old download table into DownloadDao once, on a worker thread 5000 ms
     * after the call. The HAS_MIGRATION_DB flag in the "babybusadsdk" preferences is written only
     * after all inserts. If an exception is thrown first, the flag stays false and the whole copy
     * runs again on a later init.
     */
    private void migrationDb(Context context) {
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!SPUtil.getBoolean(context, "babybusadsdk", "HAS_MIGRATION_DB", false)) {
                        if (OldDownloadDao.exists(context)) {
                            List<AdDownloadBean> beans = OldDownloadDao.queryAll(context);
                            if (beans != null && !beans.isEmpty()) {
                                for (AdDownloadBean bean : beans) {
                                    DownloadDao.getInstance(BaseDBHelper.getInstance(context)).insert(bean);
                                }
                            }
                        }
                        // Set even when the old table is absent or empty, so the check is not
                        // repeated on every start.
                        SPUtil.putBoolean(context, "babybusadsdk", "HAS_MIGRATION_DB", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 5000);
    }

    /**
     * The checks run in this order, so a param matching several types gets the first helper.
     * Unsupported types yield null.
     */
    @Override
    public Class getHelperClass(Context context, AdParam.Base param) {
        if (param instanceof AdParam.Banner) {
            return OwnBannerHybridNativeHelper.class;
        } else if (param instanceof AdParam.Splash) {
            return OwnSplashHybridNativeHelper.class;
        } else if (param instanceof AdParam.Interstitial) {
            return OwnInterstitialHybridNativeHelper.class;
        } else if (param instanceof AdParam.Native) {
            return OwnNativeHelper.class;
        } else if (param instanceof AdParam.VideoPatch) {
            return OwnVideoPatchHybridNativeHelper.class;
        } else if (param instanceof AdParam.RewardVideo) {
            return OwnRewardVideoHybridNativeHelper.class;
        } else {
            return null;
        }
    }

    /**
     * A failure in BaseConfig.init skips setInited and is reported through onFail instead of being
     * thrown.
     */
    @Override
    public final void init(@NonNull Context context, Activity activity, @NonNull String platformType,
                           String localNode, IInitCallback initCallback) {
        try {
            setIniting();
            BaseConfig.init(context);
            setInited(platformType);
            if (initCallback != null) {
                initCallback.onSuccess();
            }
        } catch (Exception e) {
            LogUtil.e(() -> "OwnProvider init", e);
            if (initCallback != null) {
                initCallback.onFail();
            }
        }
    }

    @Override
    public void updatePersonalData(boolean canCollect) {

    };

    @Override
    public String getVersion() {
        return "2.3.17.0";
    }

    @Override
    public void destroy(@NonNull Context context) {
        BaseConfig.unregisterReceiver(context);
    }

    /**
     * This overload only schedules the one-time database migration.
     */
    @Override
    public void init(@NonNull Context context, @NonNull AdConfig adConfig) {
        migrationDb(context);
    }
}
