/*
 * Shared base for the portrait and landscape tip screens. launchMarketTips fills the key, name and
 * channel extras, picks the subclass, starts it and records the show time. initView reads appKey,
 * so initData must run first. If appKey is set, initView picks the background and inflates the
 * matching stub, then posts scaleBackground, which fits the image to the view width and hands the
 * stub and width to the subclass's setupLayout. notifyClosed reports the close and, unless it came
 * from back, posts MARKET_TIPS_EVENT on RxBus.
 */
package com.jalnoren.plugin.markettip.ui;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.markettip.R;
import com.jalnoren.plugin.markettip.databinding.MarketTipsActivityLayoutMainBinding;
import com.jalnoren.plugin.markettip.manager.MarketTipManager;
import com.jalnoren.plugins.pao.PaoReporter;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.RxBus;

public abstract class MarketTipsActivity<T extends ViewBinding> extends BaseAppActivity {
    /**
     * Assigned by the subclass in setupLayout, so it is null until the posted scaling has run.
     */
    protected T binding;
    protected abstract void setupLayout(View contentView, int measuredWidth);
    abstract boolean isPortrait();
    private static final String APP_KEY_KEY = "APP_KEY";
    private static final String APP_NAME_KEY = "APP_NAME";
    private static final String CHANNEL_KEY = "CHANNEL";
    private static final String AD_PLACE_KEY = "AD_PLACE";
    private String appKey;
    private String appName;
    private String adPlace;
    private boolean closedByBack = false;
    private MarketTipsActivityLayoutMainBinding layoutBinding;
    private View contentStub;

    @Override
    protected View initContentView() {
        layoutBinding = MarketTipsActivityLayoutMainBinding.inflate(getLayoutInflater());
        return layoutBinding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        appKey = getIntent().getStringExtra(APP_KEY_KEY);
        appName = getIntent().getStringExtra(APP_NAME_KEY);
        adPlace = getIntent().getStringExtra(AD_PLACE_KEY);
    }

    @Override
    protected void initView() {
        super.initView();
        // An empty appKey closes the screen before any stub is inflated, so setupLayout never
        // runs.
        if(TextUtils.isEmpty(appKey)){
            MarketTipManager.logDebug("appKey 为空，异常");
            finish();
            return;
        }
        // 竖屏、横屏分别加载不同的背景与布局
        if(isPortrait()){
            layoutBinding.background.setImageResource(R.drawable.market_tip_bg_main_portrait);
            contentStub = layoutBinding.portraitStub.inflate();
        }else{
            layoutBinding.background.setImageResource(R.drawable.market_tips_bg_main_landscape);
            contentStub = layoutBinding.landscapeStub.inflate();
        }
        /*
            按背景图的横向比例缩放并对齐左上角，再按实际宽度布局内容
         */
        layoutBinding.background.post(new Runnable() {
            @Override
            public void run() {
                scaleBackground(layoutBinding.background);
            }
        });
    }
    @Override
    protected void initListeners() {

    }

    /**
     * The image is scaled uniformly to the view width and anchored top-left. Example: a 1080 px
     * drawable in a 1440 px view scales by 1.333 on both axes, and any height beyond the view is
     * cut off at the bottom.
     */
    private void scaleBackground(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Read inside the posted runnable, so the view has been measured by now.
        int finalWidth = imageView.getWidth();
        int finalHeight = imageView.getHeight();

        float widthScale = (float) finalWidth / width;

        Matrix matrix = new Matrix();

        matrix.setScale(widthScale, widthScale);
        matrix.postTranslate(0, 0);
        imageView.setImageMatrix(matrix);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.invalidate();
        // The view width, not the drawable width, is passed on. The landscape subclass treats it
        // as measuredWidth.
        setupLayout(contentStub,finalWidth);
    }

    public static void launchMarketTips(boolean isPortrait, String appKey, String appName, String channel){
        try {
            Intent intent = new Intent();
            intent.putExtra(APP_KEY_KEY, appKey);
            intent.putExtra(APP_NAME_KEY, appName);
            intent.putExtra(AD_PLACE_KEY, channel);
            if(isPortrait){
                intent.setClass(BBHelper.getCurrentActivity(), PortraitMarketTipsActivity.class);
            }else{
                intent.setClass(BBHelper.getCurrentActivity(), LandscapeMarketTipsActivity.class);
            }
            BBHelper.getCurrentActivity().startActivity(intent);
            // 启动后记录展示时间
            MarketTipManager.getInstance().saveShowTime();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void notifyClosed() {
        // closedByBack is sent as-is, so the report tells a back close from a tap or timed close.
        PaoReporter.instance.report(appKey,appName,adPlace,closedByBack);
        // Only non-back closes post the event.
        if(!closedByBack) RxBus.get().post("MARKET_TIPS_EVENT",true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set before notifyClosed so that the report receives true and no bus event is
        // posted.
        closedByBack = true;
        notifyClosed();
    }
}
