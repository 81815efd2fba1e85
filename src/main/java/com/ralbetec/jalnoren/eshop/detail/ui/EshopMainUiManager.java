/*
 * Builds and drives the product detail screen: the constructor sizes the sidebar and list, creates
 * the adapter and video scroll listener, and applies configured colors. bindProduct fills the list
 * once per initialized cycle, with an optional intro video followed by images. It then schedules a
 * delayed lookup of the playing video view. Video items move between the list and the full-screen
 * container through attachVideoView and restorePlayView2, and the shared paused and videoItemView
 * fields are read by reattachVideoView, reset and setVideoPaused. A click on item 0 with preview
 * enabled opens the product preview through the shop callback and then finishes the current
 * activity.
 */
package com.ralbetec.jalnoren.eshop.detail.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager;
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager;
import com.ralbetec.jalnoren.eshop.bean.EshopExtendConfigBean;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent;
import com.ralbetec.jalnoren.eshop.bean.config.CommonConfigBean;
import com.ralbetec.jalnoren.eshop.databinding.ActivityDetailBinding;
import com.ralbetec.jalnoren.eshop.detail.bean.EshopDetailItemBean;
import com.ralbetec.jalnoren.eshop.detail.manger.ItemSizeManager;
import com.ralbetec.jalnoren.eshop.detail.manger.VideoAutoPlayListener;
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository;
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader;
import com.ralbetec.jalnoren.eshop.utils.ColorUtils;
import com.ralbetec.jalnoren.eshop.utils.CommonUtil;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.eshop.utils.UIUtils;
import com.ralbetec.jalnoren.eshop.view.widget.BaseItemView;
import com.ralbetec.jalnoren.eshop.view.widget.VideoItemView;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EshopMainUiManager {
    public ActivityDetailBinding binding;
    public EshopDetailAdapter adapter;
    public VideoAutoPlayListener scrollListener;
    public CommonConfigBean.DetailConfigBean detailConfig;
    public static final String TAG = "EshopMainUiManager";
    public ProductDetailBean productBean;
    public View.OnClickListener clickListener;
    public VideoItemView videoItemView;
    /**
     * Set to true by reset and setVideoPaused, and to false by bindProduct and clearPaused; while
     * true, reattachVideoView stops the view it finds.
     */
    public boolean paused;
    public String productId;
    public String productName;
    public String productKey;
    /**
     * Recomputed on every bindProduct call; decides whether a click on item 0 opens the preview.
     */
    public boolean showPreview = false;
    public final ShopCallback callback;
    /**
     * Guards the one-time list fill in bindProduct; reset clears it so the next bind rebuilds the
     * list.
     */
    public boolean initialized;
    public CommonConfigBean commonConfig;
    public int goodsType;

    /**
     * initLayout must run here, because it creates the adapter that bindProduct and
     * updateShowPreview use.
     */
    public EshopMainUiManager(ActivityDetailBinding binding, Context context) {
        this.binding = binding;
        commonConfig = ConfigRepository.getInstance().getCommonConfig();
        detailConfig = ConfigRepository.getInstance().getCommonConfig().getGoodsDetailConfig();
        callback = ShopManager.INSTANCE.getCallback();
        initLayout();
        initUiConfig();
    }

    /**
     * item 点击回调，目前仅处理试玩与全屏视频
     *
     * @param position 位置
     * @param itemView item视图
     * @param item  item数据
     */
    private void onItemClick(int position, BaseItemView itemView, EshopDetailItemBean item) {
        //点击试玩按钮
        if (position == 0 && showPreview) {
            ShopCallback callback = ShopManager.INSTANCE.getCallback();
            if (callback != null) {
                // 开启商品预览
                Boolean showSubscribe = ConfigRepository.getInstance().getCommonConfig().getGoodsDetailConfig().getPreviewShowSubscribe();
                // With an empty module list nothing happens and the page stays open; the list
                // itself must be non-null here.
                if (!productBean.getModuleIDList().isEmpty()) {
                    recordPreviewClick();
                    // Only the first module id is passed; the click is recorded first, and the
                    // page is finished after the preview opens.
                    callback.openProductPreview(productBean.getModuleIDList().get(0), productBean.getPrice(), showSubscribe);
                    closePage();
                    return;
                }
            }
        } else if (itemView instanceof VideoItemView) {
            //视频点击
            attachVideoView((VideoItemView) itemView);
        }
    }

    /**
     * 点击全屏播放view,恢复列表中的播放view
     */
    private void onPlayClick(View view) {
        // Drops repeated taps that the shared double-click check treats as too fast.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        EshopAioManager.recordBtnClick(productKey, "视频");
        restorePlayView2();
    }

    /**
     * 连接播放view
     */
    private void reattachVideoView() {
        try {
            //刷新并获取当前播放的view
            if (scrollListener != null) {
                // Refresh makes the listener recompute which list item is playing before it is
                // read back.
                scrollListener.refresh(binding.rv);
                videoItemView = scrollListener.getPlayingView();
            }

            // Keeps the delayed reattach from leaving a video playing after the page was paused or
            // reset.
            if (paused) {
                if (videoItemView != null) {
                    videoItemView.setPlaying(false);
                }
            }
        } catch (Exception ignored) {

        }
    }

    private void dispatchClick(View view) {
        // Forwards to the listener given in setClickListener.
        clickListener.onClick(view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 判断是否显示预览按钮
     */
    public Boolean shouldShowPreview(String productId, int goodsType, ProductDetailBean bean) {
        // Goods types 1, 2, 3 and 6 never show a preview, whatever the extend config says.
        if (goodsType == 3 || goodsType == 2 || goodsType == 1 || goodsType == 6) {
            return false;
        }
        // An empty string is used when the module list is null or empty, so only a goods id match
        // can succeed.
        String moduleId = bean.getModuleIDList() != null && !bean.getModuleIDList().isEmpty() ? bean.getModuleIDList().get(0) : "";
        var eshopConfig = ConfigRepository.getInstance().getEshopConfig();
        // A missing eshop config is treated like an empty entry list, which yields false.
        var configBeans = eshopConfig != null ? eshopConfig.getExtendConfigList() : new ArrayList<EshopExtendConfigBean>();
        //如果没有已知配置
        if (configBeans.isEmpty()) {
            return false;
        }
        // The first entry in list order that matches wins. A module id match only counts when the
        // bean's own goods type is 0. For example, goods type 5 with a module id match falls
        // through to the goods id check.
        for (EshopExtendConfigBean configBean : configBeans) {
            if (configBean.getModuleId().equals(moduleId) && bean.getGoodsType() == 0) {
                return configBean.getShowPreview();
            }
            if (configBean.getGoodsId().equals(productId)) {
                return configBean.getShowPreview();
            }
        }
        return false;
    }

    public void bindProduct(ProductDetailBean productBean, int goodsType) {
        if (productBean == null) {
            return;
        }
        this.productBean = productBean;
        this.goodsType = goodsType;

        showPreview = shouldShowPreview(String.valueOf(productBean.getGoodsID()), goodsType, this.productBean);
        paused = false;
        productId = String.valueOf(productBean.getGoodsID());
        productName = productBean.getGoodsName();
        // Used as the analytics label, e.g. name "Ball" and id 12 give "Ball/12".
        productKey = productName + "/" + productId;
        //初始化列表介绍的图文视频
        if (!initialized) {
            initialized = true;
            List<EshopDetailItemBean> adapterData = new ArrayList<>(1);

            // The video is added first so it sits at position 0 with type flag 1; it is skipped
            // when the callback asks to limit memory usage.
            if (!TextUtils.isEmpty(productBean.getIntroduceUrl()) && !callback.needLimitMemoryUsage()) {
                EshopDetailItemBean videoBean = new EshopDetailItemBean(productBean.getIntroduceCoverUrl(), productBean.getIntroduceUrl(), 1, String.valueOf(this.productBean.getGoodsID()));
                adapterData.add(videoBean);
            }
            if (!TextUtils.isEmpty(productBean.getIntroducePicList())) {
                // Splits on a literal "$" because split takes a regex, so "a.png$b.png" becomes
                // two image items with type flag 0.
                for (var pic : productBean.getIntroducePicList().split("\\$")) {
                    EshopDetailItemBean data = new EshopDetailItemBean(pic, "", 0, String.valueOf(this.productBean.getGoodsID()));
                    adapterData.add(data);
                }
            }
            EshopLogUtil.d(TAG, "initRecyclerData: " + adapterData.toString());

            adapter.setPreviewEnabled(showPreview);       //设置是否显示预览按钮
            adapter.setItems(adapterData);//赋值
        }
        //更新预览按钮可用
        updateShowPreview(showPreview);
        // Deferred by 1000 ms; reattachVideoView then asks the scroll listener for the view
        // currently playing.
        HandlerUtil.postTaskDelay(this::reattachVideoView, 1000);
    }

    /**
     * 点击item中视频播放按钮,播放全屏view
     */
    public final void attachVideoView(VideoItemView videoView) {
        try {
            EshopAioManager.recordBtnClick(productKey, "视频");
            //埋点上报: 视频按钮
            HashMap<String, String> map = new HashMap<>(3);
            map.put("productId", productId);
            map.put("productName", productName);
            SharjahEventManager.get().recordDetailClick(new String[]{"视频"}, map);
            //复用全屏播放view
            this.videoItemView = videoView;
            videoView.toFullScreenView(binding.rlFullScreenView);
        } catch (Exception ignore) {

        }
    }

    /**
     * 恢复fullScreenView的播放view (全屏播放view返回列表展示view)
     */
    public final void restorePlayView2() {
        Log.d(TAG, "restorePlayView() called");
        if (videoItemView != null) {
            Log.d(TAG, "restorePlayView() videoItemView!=null");
            // Moves the player out of rlFullScreenView back into its list item.
            videoItemView.toSmallScreenView2(binding.rlFullScreenView);
        }
    }

    public final void closePage() {
        SharjahEventManager.get().recordHomeItemClickFeedback(new SharjahEvent(null, null, null, null, "关闭页面", null, null, null, null, null, null, null, null));
        EshopAioManager.recordHomeItemClickFeedback(null, "关闭页面");
        // Finishes whichever activity BBHelper reports as current, not necessarily one tied to
        // this binding.
        BBHelper.getCurrentActivity().finish();
    }

    /**
     * 更新预览按钮可用
     */
    public void updateShowPreview(Boolean showPreview) {
        if (adapter != null) {
            adapter.setPreviewEnabled(showPreview);
            // Only item 0 is redrawn, since that is the only position onItemClick treats as the
            // preview button.
            adapter.notifyItemChanged(0);
        }
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public final void initRecyclerView() {
        // The list is the screen minus the scaled sidebar, e.g. 1920 - 1.0 * 300 = 1620 px.
        var width = (int) (AutoLayout.getScreenWidth() - AutoLayout.getScale() * ItemSizeManager.getInstance().getSidebarWidth());
        //rv宽度为屏幕宽度减去侧边栏宽度
        ((LinearLayout.LayoutParams) binding.rv.getLayoutParams()).width = width;
        binding.rv.requestLayout();

        // Top padding is set here; the bottom padding is replaced below once the VIP state is
        // known.
        binding.rv.setPadding(0, (int) (40 * AutoLayout.getScale()), 0, 0);

        adapter = new EshopDetailAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(binding.root.getContext(), RecyclerView.VERTICAL, false);
        binding.rv.setHasFixedSize(true);
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.setAdapter(adapter);
        binding.rv.setItemAnimator(null);
        adapter.setItemClickListener(this::onItemClick);

        //VIP配置开启且已订阅
        boolean showVip = ConfigRepository.getInstance().getDetailVipConfig().getIsShow() != 0 && callback.haveSubscribe();
        //设置播放管理类
        scrollListener = new VideoAutoPlayListener();
        binding.rv.addOnScrollListener(scrollListener);

        //设置rv底部间距
        binding.rv.setPadding(binding.rv.getPaddingLeft(), binding.rv.getPaddingTop(), binding.rv.getPaddingRight(), showVip ? (int) (189 * AutoLayout.getScale()) : (int) (40 * AutoLayout.getScale()));
    }

    public final void initUiConfig() {
        // Re-read on each call, with a default bean substituted so the getters below have an
        // object to work on.
        detailConfig = ConfigRepository.getInstance().getCommonConfig().getGoodsDetailConfig();
        if (detailConfig == null) {
            detailConfig = new CommonConfigBean.DetailConfigBean();
        }
        try {
            UIUtils.INSTANCE.setDetailImageBackground(detailConfig.getLeftBgImg(), detailConfig.getLeftBbgColor(), binding.ivBg);
            // Each color is given a hex default; Color.parseColor throws on a malformed string,
            // and the catch below absorbs that.
            String bgColor = ColorUtils.getColor(detailConfig.getRightBgColor(), "#EDF8FC");
            String shadowColor = ColorUtils.getColor(detailConfig.getShadowColor(), "#14000000");
            String spanColor = ColorUtils.getColor(detailConfig.getSpanColor(), "#FFFFFFFF");

            binding.rlLeft.setBackgroundColor(Color.parseColor(bgColor));
            binding.viewShadow.setBackgroundColor(Color.parseColor(shadowColor));
            binding.viewSpan.setBackgroundColor(Color.parseColor(spanColor));

            //关闭按钮
            ShopImageLoader.loadImageWithResId(binding.ivClose, commonConfig.getCloseBtnImg(), R.drawable.eshop_detail_ic_close);
        } catch (Exception e) {
            // Any failure leaves the remaining views with their layout defaults.
            EshopLogUtil.test("初始化UI配置");
        }
    }

    public final void initLayout() {
        // The sidebar width is only applied when ItemSizeManager asks for a UI reset; 0 is passed
        // as the height.
        if (ItemSizeManager.getInstance().isNeedResetUi()) {
            AutoLayoutUtils.setSize(binding.rlLeft, ItemSizeManager.getInstance().getSidebarWidth(), 0);
        }
        initRecyclerView();
    }

    /**
     * Releases the current player and marks the page paused and uninitialized, so the next
     * bindProduct rebuilds the list.
     */
    public void reset() {
        paused = true;
        initialized=false;
        if (videoItemView != null) {
            videoItemView.releasePlayer();//销毁video
            videoItemView = null;
        }

        if (scrollListener != null) {
            // Clears the listener's idea of the playing view, matching the videoItemView that was
            // just released.
            scrollListener.resetPlayingView();
        }
    }

    /**
     * The paused flag is set whatever autoPlay is; autoPlay alone decides the playing state passed
     * to the current view.
     */
    public void setVideoPaused(boolean autoPlay) {
        paused = true;
        if (videoItemView != null) {
            videoItemView.setPlaying(autoPlay);
        }
    }

    public void clearPaused() {
        this.paused = false;
    }

    public void applyAutoLayoutMargin(int left, int right, int top, int bottom) {
        try {
            // Only top is used, as the close button's top margin; the other arguments have no
            // effect and failures are ignored.
            AutoLayoutUtils.setMargin(binding.ivClose, 0, 0, 0, 0, top, 0);
        } catch (Exception ignore) {
        }
    }

    public void bindClickListeners() {
        //全屏播放View
        binding.rlFullScreenView.setOnClickListener(this::onPlayClick);
        //设置关闭按钮
        binding.ivClose.setOnClickListener(this::dispatchClick);
    }

    public final void recordPreviewClick() {
        var eventGoodsType = "";
        // Goods types other than 6, 3 and 2 report an empty goodState.
        switch (goodsType) {
            case 6:
                eventGoodsType = "直接试玩";
                break;
            case 3:
                eventGoodsType = "内购购买";
                break;
            case 2:
                eventGoodsType = "VIP购买";
                break;
        }

        //预览按钮
        HashMap<String, String> map = new HashMap<>(2);
        map.put("productId", productId);
        map.put("productName", productName);
        map.put("goodState", eventGoodsType);
        SharjahEventManager.get().recordDetailClick(new String[]{"预览按钮"}, map);
    }
}
