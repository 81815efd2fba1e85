/*
 * Hosts the goods detail page. startDetail checks a config bean, primes FreeTryManager and
 * launches the activity with the ids and flags as extras. onCreate inflates the layout, builds a
 * DetailPresenter and then reads those extras in initData. Lifecycle calls are forwarded to the
 * presenter, and the coin LiveData keeps the sidebar total in step. On finish the shop callback
 * receives the refresh state, the result code and whether coins changed; onDestroy clears shop
 * data when the launch asked for it.
 */
package com.ralbetec.jalnoren.eshop.detail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseActivity;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.bean.EshopConfigBean;
import com.ralbetec.jalnoren.eshop.bean.GameFreeConfigBean;
import com.ralbetec.jalnoren.eshop.databinding.ActivityDetailBinding;
import com.ralbetec.jalnoren.eshop.freetry.FreeTryManager;
import com.ralbetec.jalnoren.eshop.manager.CoinStore;
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import java.util.ArrayList;
import java.util.List;

public class EshopDetailActivity extends BaseActivity {
    public static final String GOODS_ID_KEY = "KEY_GOODS_ID";
    public static final String MODULE_ID_KEY = "KEY_MODULE_ID";
    private static final String NEED_CLEAR_KEY = "KEY_NEED_CLEAR";
    private static final String SHOW_REWARD_KEY = "KEY_SHOW_REWARD";
    private static final String REWARD_TIPS_KEY = "KEY_REWARD_TIPS";
    public static final int REQUEST_CODE_SPECIAL_OFFER = 100;
    private ActivityDetailBinding binding;
    private final static String TAG = "EshopDetailActivity";
    private String moduleId, goodsId;
    private DetailPresenter presenter;
    private boolean needClear = true;
    private boolean showReward = false;

    /**
     * 模块Id和商品Id可以为空，但不能同时
     */
    public static void startDetail(Activity activity, @Nullable EshopConfigBean configBean, int requestCode) {
        // Nothing is launched for a null config or when both ids are empty, and in that case
        // FreeTryManager is not touched either.
        if (configBean == null) return;
        String moduleId = configBean.getModuleId();
        String goodsId = configBean.getGoodsId();
        if (TextUtils.isEmpty(moduleId) && TextUtils.isEmpty(goodsId)) return;
        Intent intent = new Intent(activity, EshopDetailActivity.class);
        intent.putExtra(GOODS_ID_KEY, goodsId);
        intent.putExtra(MODULE_ID_KEY, moduleId);
        intent.putExtra(NEED_CLEAR_KEY, configBean.isNeedClear());
        intent.putExtra(SHOW_REWARD_KEY, configBean.isShowReward());
        //仅国际版显示奖励提示
        intent.putExtra(REWARD_TIPS_KEY, BBAppHelper.isInternationalApp() ? configBean.getRewardTips():"");
        //设置赚取道具弹框所需的道具数量
        FreeTryManager.getInstance().setOwnedProps(configBean.getPropsTotalNum());
        EshopLogUtil.e(TAG,configBean.getGameFreeConfig());
        // The single game-free config is wrapped in a one-element list and serialised back to a
        // JSON array before it is handed to parseConfigs. A null parse result skips this step.
        GameFreeConfigBean gameFreeConfigBean = JsonUtil.fromJson(configBean.getGameFreeConfig(), GameFreeConfigBean.class);
        if (gameFreeConfigBean != null){
            List<GameFreeConfigBean> freeConfigBeanList = new ArrayList<>();
            freeConfigBeanList.add(gameFreeConfigBean);
            String gameFreeConfig = JsonUtil.toJson(freeConfigBeanList);
            EshopLogUtil.e(TAG,gameFreeConfig);
            //设置赚取道具需要的奖品信息
            FreeTryManager.getInstance().parseConfigs(gameFreeConfig);
        }
        // -1 means no result is wanted; any other code uses startActivityForResult, so the
        // caller's onActivityResult gets this page's outcome.
        if (requestCode == -1) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void finish() {
        // super.finish runs first. The callback reports follow inside one try, so any exception,
        // such as a null callback or presenter, silently skips the remaining reports and the
        // free-try clear.
        super.finish();
        try {
            ShopCallback cb = ShopManager.INSTANCE.getCallback();
            cb.onRewardResult(presenter.isRefreshed());//是否刷新，激活情况
            cb.onCloseShop(presenter.getResultCode(), presenter.hasResult(), CoinStore.getInstance().isCoinChanged());
            // The 1 here pairs with the synUserInfo(0) sent from onCreate.
            cb.synUserInfo(1, "退出内购详情页");
            //绑定道具完成清除数据
            FreeTryManager.getInstance().clearFreeTryConfigs();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the special-offer page closes this one; other results leave it open.
        if (requestCode == REQUEST_CODE_SPECIAL_OFFER && resultCode == Activity.RESULT_OK){
            presenter.setHasResult(true);
            EshopLogUtil.test("onActivityResult:"+"从特惠购买返回，如果是成功的话，直接把当前界面也关闭了");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (presenter != null) {
            // Set before super, so the code is already in place when the page closes.
            presenter.setResultCode(5);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exceptions during inflation and presenter setup are rethrown with their cause.
        try {
            binding = ActivityDetailBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            presenter = new DetailPresenter(binding, this,true);
            // Exposure type 0x02 and synUserInfo(0) are sent only when a callback is registered.
            if (ShopManager.INSTANCE.getCallback() != null) {
                ShopManager.INSTANCE.getCallback().onExposure(0x02,"");
                ShopManager.INSTANCE.getCallback().synUserInfo(0, "");
            }
        } catch (Exception e) {
            // Without a presenter initData cannot run, so the real cause is thrown instead.
            if (presenter == null) {
                throw new RuntimeException(e);
            }
        }
        // Also runs when setup failed after the presenter was created, because the catch rethrows
        // only when presenter is null.
        initData();
    }

    @Override
    public boolean registerOrientationEventListener() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // needClear comes from the launch extras and defaults to true.
        if (needClear) {
            ShopManager.INSTANCE.clearData();
        }
        presenter.release();
        // Removes the coin observer that initData registered with this activity as owner.
        CoinStore.getInstance().getCoinsObservable().removeObservers(this);

    }

    @Override
    public void onNotchUpdate(int left, int top, int right, int bottom) {
        super.onNotchUpdate(left, top, right, bottom);
        try {
            // Notch insets become the presenter's content padding; failures are printed rather
            // than thrown.
            presenter.setContentPadding(left, top, right, bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onStop, which sets the VIP view visible again.
        presenter.setVipViewVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.setVipViewVisible(true);
    }

    private void initData() {
        moduleId = getIntent().getStringExtra(MODULE_ID_KEY);
        goodsId = getIntent().getStringExtra(GOODS_ID_KEY);
        // The defaults match the field initialisers: clear data unless told otherwise, and show no
        // reward.
        needClear = getIntent().getBooleanExtra(NEED_CLEAR_KEY, true);
        showReward = getIntent().getBooleanExtra(SHOW_REWARD_KEY, false);
        String tips = getIntent().getStringExtra(REWARD_TIPS_KEY);
        presenter.showDetailPage(goodsId, moduleId, needClear,showReward,tips);
        binding.bottomView.setData(ConfigRepository.getInstance().getDetailVipConfig());
        // Bound to this activity's lifecycle, so updates arrive only while it is active; each new
        // coin total is written to the sidebar as text.
        CoinStore.getInstance().getCoinsObservable().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                binding.sideBar.tvTotalCoin.setText(integer + "");
            }
        });
    }
}
