/*
 * Renders one shop goods card in a big or small layout by combining four sources: the goods data,
 * the pay data from PayDataFactory, the product detail from InAppGoodsRepository, and the style
 * and common config from ConfigRepository. setData loads these sources, then syncPayData copies
 * prices into goodsData2 and asks the adapter for tagType. It then either requests backend product
 * info or calls refreshData2, which redraws the name, style, prices, countdown, tag and button in
 * that order. Attaching to a window registers an RxBus refresh listener and reloads pay data, so
 * setData must have run first; detaching unsubscribes and stops the countdown. Clicks go to the
 * GoodsActionListener together with the current tagType.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager;
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager;
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.bean.config.CommonConfigBean;
import com.ralbetec.jalnoren.eshop.bean.config.GoodsStyleConfigBean;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData;
import com.ralbetec.jalnoren.eshop.data.factory.PayDataFactory;
import com.ralbetec.jalnoren.eshop.freetry.FreeTryManager;
import com.ralbetec.jalnoren.eshop.freetry.interfaces.FreeTryService;
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository;
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository;
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader;
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener;
import com.ralbetec.jalnoren.eshop.page.shop.bean.Action;
import com.ralbetec.jalnoren.eshop.page.shop.view.BaseGoodsItemView;
import com.ralbetec.jalnoren.eshop.utils.ColorUtils;
import com.ralbetec.jalnoren.eshop.utils.CommonUtil;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.eshop.utils.TextViewUtil;
import com.ralbetec.jalnoren.eshop.utils.TimeUtil;
import com.ralbetec.jalnoren.eshop.utils.UIUtils;
import com.ralbetec.jalnoren.utils.RxBus;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonGoodsItemView extends BaseGoodsItemView {

    /**
     * Log tag used by requestBackendInfo.
     */
    public static final String TAG = "CommonGoodsItemView";
    /**
     * Picks the layout in initViews and the fallback background drawable, so it must be set before
     * initViews runs.
     */
    public boolean bigStyle = false;
    public View rootView;
    public ImageView bgImage;
    public ImageView productImage;
    public ImageView tagImage;
    public AutoTextView discountText;
    /** 商品列表名 */
    public AutoTextView goodsNameText;
    public RelativeLayout priceLayout;
    public AutoTextView originPriceText;
    /** 商品的当前真正的价格 */
    public AutoTextView priceText;
    /** 商品的限免价格Tag描述的 */
    public AutoTextView priceDesText;
    public ImageView buttonImage;
    public ImageView coinIcon;
    /**
     * Supplies the current time for the countdown and the reloadPayInfo flag that decides whether
     * syncPayData asks the backend for product info.
     */
    public ShopCallback callback;
    public View errorLayout;
    public ImageView errorImage;
    // 标签类型
    public int tagType = -1;
    /** 一些需要使用到的数据信息 */
    public EshopPayDataBean payData;

    // 商品基础数据类-可能会改变的属性
    public GoodsData goodsData2;
    // 商品定义数据
    public ProductDetailBean productDetail;
    /**
     * Re-entry guard so a refresh triggered during refreshData2 does not start a second redraw.
     */
    public boolean refreshing = false;
    /**
     * Computes tagType through startPay and receives clicks; it stays null when a constructor
     * other than the first one is used.
     */
    public GoodsActionListener adapter;
    // 主页面样式配置
    public GoodsStyleConfigBean.ConfigBean styleConfig;
    // 公共配置
    public CommonConfigBean commonConfig;

    /**
     * Default image shown inside errorLayout when the product image fails to load.
     */
    public int defaultRes;

    /**
     * Countdown window in days, read from the common config; the countdown text appears only when
     * the remaining time falls inside this window.
     */
    public int countdownDaysLimit;
    /**
     * Handle of the running countdown interval; it is null when no countdown is active.
     */
    public Disposable countdownDisposable;
    public AutoTextView countDownText;

    /**
     * Drawable used when the configured background URL cannot be loaded.
     */
    public int bgResId;

    /**
     * The order matters here: bigStyle must be set before initViews because it picks the layout,
     * and the views must exist before bindClickListeners attaches listeners to them.
     */
    public CommonGoodsItemView(@NonNull Context context, boolean bigStyle, GoodsActionListener adapter) {
        super(context);
        this.bigStyle = bigStyle;
        this.adapter = adapter;
        this.callback = ShopManager.INSTANCE.getCallback();
        initViews();
        bindClickListeners();
    }

    /**
     * This constructor and the two below do not call initViews or bindClickListeners, so the view
     * fields and adapter stay null.
     */
    public CommonGoodsItemView(@NonNull Context context) {
        super(context);
    }

    public CommonGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommonGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void initViews() {
        // Each style has its own layout; both layouts must contain every id looked up below, or
        // findViewById returns null.
        int layoutId = bigStyle ? R.layout.eshop_recycler_item_common_big : R.layout.eshop_recycler_item_common_small;
        inflate(getContext(), layoutId, this);
        // Disables clipping so child views such as the tag can draw outside their parent's bounds.
        this.setClipChildren(false);
        setClipChildren(false);

        bgImage = findViewById(R.id.ivBg);
        productImage = findViewById(R.id.ivProduct);
        tagImage = findViewById(R.id.ivTag);
        discountText = findViewById(R.id.eshop_goods_discount_txt);
        goodsNameText = findViewById(R.id.eshop_goods_name);
        priceLayout = findViewById(R.id.llPrice);
        originPriceText = findViewById(R.id.eshop_goods_origin_price);
        priceText = findViewById(R.id.eshop_goods_price);
        priceDesText = findViewById(R.id.tvPriceDes);
        rootView = findViewById(R.id.rootView);
        buttonImage = findViewById(R.id.ivBtn);
        coinIcon = findViewById(R.id.ivCoin);
        errorImage = findViewById(R.id.eshop_goods_item_error_img);
        errorLayout = findViewById(R.id.eshop_goods_item_error_layout);
        bgResId = bigStyle ? R.drawable.eshop_bg_item_big : R.drawable.eshop_ic_item_small;
        defaultRes = ShopManager.INSTANCE.getDefaultRes();
        // errorLayout is hidden or shown later by the product image loader listener.
        errorImage.setImageResource(defaultRes);

        countDownText = findViewById(R.id.tvCountDown);
        // Kept hidden until startCountdown decides that the end date is close enough to show.
        countDownText.setVisibility(INVISIBLE);
    }

    public final void bindClickListeners() {
        // The price area starts payment through onPayClick, and the rest of the card goes to
        // onItemAction.
        priceLayout.setOnClickListener(this::onPriceClick);
        UIUtils.INSTANCE.setButtonAni(rootView);
        rootView.setOnClickListener(this::onRootClick);
    }

    @Override
    public void setData(@NonNull GoodsData goodsData) {
        super.setData(goodsData);
        EshopLogUtil.test("-----------------设置或者刷新数据状态------------");
        this.goodsData2 = goodsData;
        // Every source is loaded before syncPayData and loadImages run, because both read payData,
        // productDetail, styleConfig and commonConfig.
        payData = PayDataFactory.get().create().getPayDataByGoodsId(goodsData.getGoodsId());
        productDetail = InAppGoodsRepository.instance.findProduct(goodsData.getModuleId(), goodsData.getGoodsId());
        styleConfig = ConfigRepository.getInstance().getGoodsStyle(goodsData.getStyleModule());
        commonConfig = ConfigRepository.getInstance().getCommonConfig();
        // commonConfig is dereferenced without a null check, so ConfigRepository must return a
        // config here.
        countdownDaysLimit = commonConfig.getCountdownDaysLimit();
        syncPayData();
        loadImages();
    }

    /**
     * Recomputes the tag through adapter.startPay. When checkTagChange is true and the tag has not
     * changed, nothing is redrawn; for example, an old tagType of 3 and a new result of 3 returns
     * early. Otherwise the steps run in a fixed order: applyStyle resets colours and visibility,
     * updatePriceViews writes the prices, and refreshTagAndButton then overrides those views per
     * tag.
     */
    public final void refreshData2(boolean checkTagChange) {
        if (null == adapter) {
            return;
        }
        int newTagType = adapter.startPay(goodsData2.getVersion(),
                goodsData2.getMarkTag(),
                payData.isLimitFree(),
                payData);
        if (checkTagChange && (newTagType == tagType)) {
            return;
        }
        // Stops a nested call from redrawing while an earlier redraw is still running.
        if (refreshing) {
            return;
        }
        // Any exception from the redraw steps is only logged, so a partly drawn card can remain.
        try {
            EshopLogUtil.d("刷新数据：商品名称是：" + payData.getGoodsName());
            refreshing = true;
            tagType = newTagType;
            //刷新，价格，货币，原始价格
            updateGoodsName();
            applyStyle();
            updatePriceViews();
            startCountdown();
            refreshTagAndButton(tagType);
        } catch (Exception e) {
            EshopLogUtil.test("refreshData" + e.getMessage());
        }
        // Cleared outside the try block so that an exception cannot leave the guard stuck on true.
        refreshing = false;
        // Runs refreshModules once per view instance, only in the international app, for tag 3
        // with origin goods type 1; clearing canPromptPurchase first prevents any later refresh
        // from repeating it.
        if (ShopManager.INSTANCE.isInternationalApp() && tagType == 3 && payData.getOriginGoodsType() == 1 && canPromptPurchase) {
            canPromptPurchase = false;
            refreshModules(payData.getModuleIdList());
        }
    }

    /**
     * One-shot flag read and cleared in refreshData2.
     */
    public boolean canPromptPurchase = true;

    /**
     * Starts with the tag image visible; the cases that have no tag hide it again. Views that a
     * case does not touch keep the state that applyStyle and updatePriceViews left them in.
     */
    public final void refreshTagAndButton(int tagType) {
        EshopLogUtil.test("刷新标签和按钮");
        tagImage.setVisibility(VISIBLE);
        String imgUrl = goodsData2.getTagImg();
        boolean showOriginPrice = goodsData2.isShowOriginPrice();
        switch (tagType) {
            // Limited-free case: the price text is hidden and the description shows the
            // limited-free string; the original price is shown only in the small style when the
            // goods asks for it.
            case 1: {
                // 修改颜色
                GradientDrawable background = GradientShapeBuilder.create()
                        .solidColorHex(com.ralbetec.jalnoren.eshop.utils.ColorUtils.getColor(styleConfig.getBoughtBtnColor(), "#57D571"))
                        .cornerRadius(99)
                        .build();
                priceLayout.setBackground(background);

                int defaultIcon = ShopManager.INSTANCE.isInternationalApp()
                        ? R.drawable.eshop_ic_tag_free_oversea
                        : R.drawable.eshop_ic_tag_free;
                // A tag image set on the goods itself takes priority over the icon from the common
                // config.
                String tagUrl = firstNonEmpty(commonConfig.getFreeTagIcon(), imgUrl);
                ShopImageLoader.loadImageWithPlaceholderAndError(tagImage, tagUrl, defaultIcon, defaultIcon);
                //更改文字，见参
                priceDesText.setVisibility(VISIBLE);
                priceDesText.setText(R.string.eshop_limit_free);
                priceText.setVisibility(GONE);
                //原价显示控制
                if (showOriginPrice && !bigStyle) {
                    originPriceText.setVisibility(VISIBLE);
                } else {
                    originPriceText.setVisibility(GONE);
                }
                coinIcon.setVisibility(GONE);
                break;
            }
            // Tags 2 and 3 share the bought look: the enter text, no coin or original price, the
            // purchased tag and the paid button image.
            case 2:
            case 3: {
                // 背景
                GradientDrawable background = GradientShapeBuilder.create()
                        .solidColorHex(com.ralbetec.jalnoren.eshop.utils.ColorUtils.getColor(styleConfig.getBoughtBtnColor(), "#57D571"))
                        .cornerRadius(99)
                        .build();
                priceLayout.setBackground(background);
                // 改文案
                priceText.setText(R.string.eshop_enter);
                originPriceText.setVisibility(GONE);
                coinIcon.setVisibility(GONE);
                ShopImageLoader.loadImageWithResId(tagImage,
                        commonConfig.getBoughtTagIcon(),
                        R.drawable.eshop_ic_purchased);
                buttonImage.setVisibility(VISIBLE);
                // The local drawable is set directly and is also passed to the loader as the
                // resource for the configured bought button icon.
                buttonImage.setImageResource(R.drawable.ehop_ic_btn_paid);
                ShopImageLoader.loadImageWithResId(buttonImage,
                        styleConfig.getBoughtBtnIcon(),
                        R.drawable.ehop_ic_btn_paid);
                break;
            }
            // Free-try case: a state of -1 leaves the card as a plain buy button with the tag
            // hidden, and any other state shows the reward text and the trial tag.
            case 6: {
                FreeTryService freeTry = FreeTryManager.getInstance().createFreeTry(payData.getRxGoodsId());
                int freeTryState = freeTry.getFreeTryState();
                if (freeTryState != -1) {
                    //换颜色
                    GradientDrawable background = GradientShapeBuilder.create()
                            .solidColorHex(com.ralbetec.jalnoren.eshop.utils.ColorUtils.getColor(styleConfig.getBoughtBtnColor(), "#57D571"))
                            .cornerRadius(99)
                            .build();
                    //标签，文案
                    priceText.setVisibility(VISIBLE);
                    priceText.setText(R.string.eshop_reward_txt);
                    priceLayout.setBackground(background);
                    // Clears any filter on the new background, so the grey look appears only under
                    // the condition checked below.
                    background.setColorFilter(null);

                    int defaultIcon = ShopManager.INSTANCE.isInternationalApp()
                            ? R.drawable.eshop_ic_tag_free_try_oversea
                            : R.drawable.eshop_ic_tag_free_try;
                    String tagUrl = firstNonEmpty(commonConfig.getTrialTagIcon(), imgUrl);
                    ShopImageLoader.loadImageWithPlaceholderAndError(tagImage, tagUrl, defaultIcon, defaultIcon);
                    // The grey look applies only when free try is disabled and the state is 3;
                    // every other state keeps full colour.
                    if (!freeTry.isFreeTryEnabled() && freeTryState == 3) {
                        //功能不可用，并且道具不足，需要显示置灰
                        EshopLogUtil.test("道具试玩并且道具不足");
                        ColorMatrix saturation = new ColorMatrix();
                        // A saturation of 0 turns the background grey, and the text colour is set
                        // to grey to match.
                        saturation.setSaturation(0);
                        //背景颜色置灰处理
                        background.setColorFilter(new ColorMatrixColorFilter(saturation));
                        priceText.setTextColor(Color.parseColor("#818181"));
                    }
                } else {
                    tagImage.setVisibility(INVISIBLE);
                    EshopLogUtil.test("试玩处理成普通按钮：商品信息是：" + payData.getGoodsName());
                }
                coinIcon.setVisibility(GONE);
                break;
            }
            // Tags 7 and 8 change only the tag image, and the price area keeps its normal buy
            // styling.
            case 7: {
                int defaultIcon = ShopManager.INSTANCE.isInternationalApp()
                        ? R.drawable.eshop_ic_tag_new_oversea
                        : R.drawable.eshop_ic_tag_new;
                ShopImageLoader.loadImageWithPlaceholderAndError(tagImage,
                        firstNonEmpty(commonConfig.getNewTagIcon(), imgUrl),
                        defaultIcon, defaultIcon);
                break;
            }
            case 8:
                int defaultIcon = ShopManager.INSTANCE.isInternationalApp()
                        ? R.drawable.eshop_ic_tag_hot_oversea
                        : R.drawable.eshop_ic_tag_hot;
                ShopImageLoader.loadImageWithPlaceholderAndError(tagImage,
                        firstNonEmpty(commonConfig.getHotTagIcon(), imgUrl),
                        defaultIcon, defaultIcon);
                break;
            case 9: {
                tagImage.setImageResource(R.drawable.eshop_ic_tag_discount);
                ShopImageLoader.loadImageWithPlaceholderAndError(tagImage,
                        firstNonEmpty(commonConfig.getDiscountTagIcon(), imgUrl),
                        R.drawable.eshop_ic_tag_discount, R.drawable.eshop_ic_tag_discount);
                // The discount text is computed from productDetail's original and current price,
                // so productDetail must not be null for tag 9.
                discountText.setText(ProductDetailBean.Companion.calculateDiscount(productDetail.getOriginalPrice(),productDetail.getPrice()));
                discountText.setVisibility(VISIBLE);
                break;
            }
            // Covers every other value, including -1, 0, 4 and 5; these show no tag.
            default:
                tagImage.setVisibility(INVISIBLE);
                break;
        }
    }

    // 第二个参数非空时优先使用
    public final String firstNonEmpty(String first, String second) {
        // Returns second unless it is null or empty, and otherwise returns first even when first
        // is empty too. For example, ("a", "b") gives "b" and ("a", null) gives "a".
        if (TextUtils.isEmpty(second)) {
            return first;
        }
        return second;
    }

    /**
     * 更新商品的名称
     */
    public final void updateGoodsName() {
        // Without product detail the name text keeps whatever it showed before.
        if (null != productDetail) {
            goodsNameText.setText(productDetail.getGoodsName());
            if (null != styleConfig) {
                // The colour is applied only when a style config exists; otherwise the text colour
                // is left unchanged.
                goodsNameText.setTextColor(com.ralbetec.jalnoren.eshop.utils.ColorUtils.getGoodsNameColor(styleConfig.getGoodsNameColor()));
            }
            //设置跑马灯的效果
            goodsNameText.setSelected(true);
            adjustTitleSize();
        }
    }

    /**
     * Resets to 42 units, then measures in a posted runnable because the line count is known only
     * after layout. If the pixel size is still at least 42 times the AutoLayout scale, a title
     * that wraps drops to 32 units. For example, at a scale of 1.5 the threshold is 63, so a
     * two-line title shrinks.
     */
    public final void adjustTitleSize() {
        goodsNameText.setUnitTextSize(42);
        goodsNameText.post(() -> {
            int lineCount = TextViewUtil.getLineCount(goodsNameText);
            float scale = AutoLayout.getScale();
            if (goodsNameText.getTextSize() >= 42 * scale) {
                // 如果大于一行，缩小字号；如果是一行，使用原值
                goodsNameText.setUnitTextSize(lineCount > 1 ? 32 : 42);
            }
        });
    }

    public final void updatePriceViews() {
        /**
         * 更新价格的信息
         */
        if (null != goodsData2) {
            // A buy type of 1 shows the price with its price tag, for example "$" and "1.99"
            // become "$ 1.99"; any other buy type shows the coin amount next to the coin icon.
            if (payData.getBuyType() == 1) {
                if (goodsData2.isShowOriginPrice()) {
                    originPriceText.setVisibility(VISIBLE);
                    String priceInfo = goodsData2.getPriceTag() + " " + goodsData2.getOriginPrice();
                    originPriceText.setText(priceInfo);
                } else {
                    EshopLogUtil.test("商品名：" + goodsData2.getGoodsName());
                    originPriceText.setVisibility(GONE);
                }
                String priceInfo = goodsData2.getPriceTag() + " " + goodsData2.getPrice();
                priceText.setText(priceInfo);
                // Clears the left padding that the coin branch may have set earlier on this same
                // view.
                priceText.setPadding(0, 0, 0, 0);
                coinIcon.setVisibility(GONE);
            } else {
                buttonImage.setVisibility(GONE);
                coinIcon.setVisibility(VISIBLE);
                originPriceText.setVisibility(GONE);
                priceText.setText(String.valueOf(payData.getCoin()));
                // Leaves room for the coin icon; at a scale of 2 the padding is 68 pixels.
                int paddingLeft = (int) (34 * AutoLayout.getScale());
                priceText.setPadding(paddingLeft, 0, 0, 0);
            }
        }
    }

    public final void loadImages() {
        // AIO统计正确的背景图路径
        String bgUrl = "";
        // The background URL comes from the style config that matches the card size, so
        // styleConfig must not be null here.
        if (bigStyle) {
            bgUrl = styleConfig.getBigBgImg();
        } else {
            bgUrl = styleConfig.getSmallBgImg();
        }
        // 增加aio统计
        String bgUrlFinal = bgUrl;
        // bgResId is the fallback drawable, and both outcomes are recorded with the URL and a
        // success or failure suffix.
        ShopImageLoader.loadImageWithResIdAndListener(bgImage, bgUrl, bgResId, new ImageLoaderListener() {
            @Override
            public void onError() {
                EshopAioManager.recordImageLoad(false, bgUrlFinal + "_背景图_加载失败");
            }
            @Override
            public void onSuccess() {
                EshopAioManager.recordImageLoad(true, bgUrlFinal + "_背景图_加载成功");
            }
        });
        String url = goodsData2.getPicUrl();
        // 使用覆盖的地址
        String url2 = goodsData2.getGoodsImg();
        // A non-empty goods image overrides the picture URL.
        if (!TextUtils.isEmpty(url2)) {
            url = url2;
        }
        // 增加aio统计
        String imageUrl = url;
        ShopImageLoader.loadImageWithConfig(productImage, url, null, new ImageLoaderListener() {
            @Override
            public void onError() {
                // The error layout with the default image is shown on failure and hidden again on
                // success.
                errorLayout.setVisibility(VISIBLE);
                EshopAioManager.recordImageLoad(false, imageUrl + "_商品图_加载失败");
            }
            @Override
            public void onSuccess() {
                errorLayout.setVisibility(INVISIBLE);
                EshopAioManager.recordImageLoad(true, imageUrl + "_商品图_加载成功");
            }
        });
    }

    /**
     * Hides the text first, then returns when there is no product detail or the day limit is not
     * positive. The remaining time is the end date minus the callback's current time, and the
     * target is the day limit converted to milliseconds: 3 days is 259,200,000. Only a remaining
     * time in the range (0, target] shows the text and starts ticking.
     */
    public final void startCountdown() {
        //先隐藏倒计时
        countDownText.setVisibility(INVISIBLE);
        if (productDetail == null) return;
        if (countdownDaysLimit <= 0) {
            EshopLogUtil.test("倒计时时间为0");
            countDownText.setVisibility(INVISIBLE);
            return;
        }
        long endDate = productDetail.getEndDate();
        final long remainingTime = endDate - callback.getCurrentTime();
        long target = countdownDaysLimit * 24 * 60 * 60 * 1000L;
        if (remainingTime <= target && remainingTime > 0) {
            countDownText.setText(BBHelper.getContext().getString(R.string.eshop_txt_remain_time, TimeUtil.INSTANCE.getRemainTime(remainingTime)));
            EshopLogUtil.test("可以开始倒计时");
            countDownText.setVisibility(VISIBLE);
            // Stops any earlier interval so that repeated refreshes do not stack several timers on
            // this text view.
            cancelCountdown();
            // 每10秒刷新一次剩余时间
            Observable.interval(1, 10, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // 在主线程中对结果进行处理。
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Stored so that cancelCountdown, including the one run on detach, can
                            // stop the ticks.
                            countdownDisposable = d;
                        }

                        @Override
                        public void onNext(@NonNull Long aLong) {
                            // Time is subtracted from the value captured at start. For example,
                            // 65,000 ms shows 65 s on tick 0 and 55 s on tick 1; once it reaches 0
                            // or less the overtime text shows, and ticks continue until the
                            // interval is cancelled.
                            long currentTime = remainingTime - aLong * 10 * 1000;
                            if (currentTime > 0) {
                                countDownText.setText(BBHelper.getContext().getString(R.string.eshop_txt_remain_time, TimeUtil.INSTANCE.getRemainTime(currentTime)));
                            } else {
                                countDownText.setText(R.string.eshop_txt_product_overtime);
                                EshopLogUtil.test("过期了");
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // The overtime text is set, but the view stays invisible because it was hidden at the
            // start of this method.
            countDownText.setText(R.string.eshop_txt_product_overtime);
        }
    }

    /**
     * Safe to call repeatedly, since it disposes only a live handle and then clears the field.
     */
    public final void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = null;
    }

    /**
     * Bus subscription for refresh events; it is non-null only while registered.
     */
    public Subscription subscription;

    public final void registerRefreshReceiver() {
        // Prevents a second registration when the view is attached again.
        if (subscription != null) return;
        subscription = RxBus.get().autoUnRegister("HOME_REFRESH_ACTION", Action.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Action>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Action action) {
                        // Reacts to the refresh-all sentinel id or to this card's own goods id,
                        // resets the record in the base class, then reloads pay data and resyncs.
                        if (TextUtils.equals(action.getGoodsId(), "TAG_REFRESH_ALL_ITEM")
                                || TextUtils.equals(action.getGoodsId(), goodsData2.getGoodsId())) {
                            EshopLogUtil.test("RX-刷新数据的事件", JsonUtil.toJson(action));
                            resetRecord();
                            if (goodsData2 != null) {
                                payData = PayDataFactory.get().create().getPayDataByGoodsId(goodsData2.getGoodsId());
                                syncPayData();
                            }
                        }
                    }
                });
    }

    public final void unregisterRefreshReceiver() {
        // Clearing the field lets registerRefreshReceiver subscribe again on the next attach.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * 需要刷新的情况
     * 1、初始化页面展现
     * 2、中间的数据源发生改变的时候
     */
    public final void syncPayData() {
        // 双数据源比对，重新取值
        if (payData != null) {
            // Prices from the pay data overwrite the goods data, so updatePriceViews reads the
            // latest values from goodsData2.
            goodsData2.setOriginPrice(payData.getOriginPrice());
            goodsData2.setPrice(payData.getPrice());
            // The tag is computed before the branch, so both paths see the current tagType.
            updateTagType();
            // 需要重新拉取支付信息时，请求后台商品信息
            if (callback != null && callback.reloadPayInfo() && null != productDetail && payData.getBuyType() == 1) {
                // This path does not redraw here; bindPriceInfo, when it is called, ends with
                // refreshData2.
                requestBackendInfo();
            } else {
                // 刷新显示：价格、标签、优惠、按钮
                refreshData2(false);
            }
        } else {
            // With no pay data nothing is redrawn and the card keeps its previous state.
            EshopLogUtil.e("数据异常！！！！！！！");
        }
    }

    /**
     * Makes the same startPay call as refreshData2, but without checking whether adapter is null.
     */
    public final void updateTagType() {
        tagType = adapter.startPay(goodsData2.getVersion(),
                goodsData2.getMarkTag(),
                payData.isLimitFree(),
                payData);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers first, then reloads pay data, because the view may have been detached while
        // the data changed; goodsData2 must already be set by setData.
        registerRefreshReceiver();
        loadPayData();
        syncPayData();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops both the bus listener and the countdown timer.
        unregisterRefreshReceiver();
        cancelCountdown();
    }

    @Override
    public void onExposeRecorded() {
        try {
            // Only goods with origin goods type 1 and a non-null purchased list are reported.
            if (null ==payData || payData.getOriginGoodsType() != 1){
                return;
            }
            List<ProductDetailBean> list = payData.getPurchasedDataList();
            if (null == list){
                return;
            }
            // The return inside the loop means at most one event is recorded, built from the first
            // purchased entry; an empty list records nothing.
            for (ProductDetailBean data : list){
                // Sized for the four keys put below.
                HashMap<String, String> map = new HashMap<>(4);
                map.put("productId", payData.getRxGoodsId());
                map.put("productName", payData.getGoodsName());
                map.put("purchaseProductId", String.valueOf(data.getGoodsID()));
                map.put("purchaseProductName",data.getGoodsName() );
                SharjahEventManager.get().recordPurchasedShow(map);
                return;
            }
        }catch (Exception e){
            EshopLogUtil.test("sendPurchased:" + "报错" + e.getMessage());
        }
    }

    private void onRootClick(View v) {
        // Ignores fast repeated clicks and clicks made before the goods and pay data are
        // available.
        if (CommonUtil.isFastDoubleClick() || goodsData2 == null || payData == null) {
            return;
        }
        adapter.onItemAction(tagType, payData.getModuleId(), goodsData2, v);
    }

    private void onPriceClick(View v) {
        // Uses the double-click check with an argument of 1000 instead of the default.
        if (CommonUtil.isFastDoubleClick(1000) || goodsData2 == null || payData == null) {
            return;
        }
        adapter.onPayClick(rootView, tagType, payData, payData.getModuleId(), goodsData2, getPageName(), getPageSource());
    }

    public final void loadPayData() {
        // Requires goodsData2 to have been set by setData.
        payData = PayDataFactory.get().create().getPayDataByGoodsId(goodsData2.getGoodsId());
    }

    @Override
    public @NonNull
    String getPageName() {
        String tag = "";
        // Maps the current tagType to a label string; tags with no entry, such as 7, 8 and 9, give
        // an empty string.
        switch (tagType) {
            case 1:
                tag = "限时免费";
                break;
            case 2:
                tag = "立即前往";
                break;
            case 3:
                tag = "立即前往";
                break;
            case 4:
                tag = "购买按钮";
                break;
            case 6:
                tag = "免费解锁";
                break;
            case -1:
            case 0:
            case 5:
            default:
                break;
        }
        return tag;
    }

    @Override
    public @NonNull
    String getPageSource() {
        // Labels the purchase source by tagType and returns an empty string for unlisted tags.
        switch (tagType) {
            case 2:
                return "VIP购买";
            case 3:
                return "内购购买";
            case 1:
                return "限免";
            case 6:
                return "限时免费";
            case -1:
            case 0:
            case 5:
            default:
                return "";
        }
    }

    @Override
    public void bindPriceInfo(@NonNull String price, @NonNull String originPrice, @NonNull String goodsName,
                                    boolean showOriginPrice, @NonNull String priceTag) {
        super.bindPriceInfo(price, originPrice, goodsName, showOriginPrice, priceTag);
        // Writes the price tag and price separated by a space, the same format that
        // updatePriceViews uses for buy type 1.
        priceText.setText(String.format("%s %s", priceTag, price));
        originPriceText.setText(String.format("%s %s", priceTag, originPrice));
        goodsNameText.setText(goodsName);
        originPriceText.setVisibility(showOriginPrice ? VISIBLE : GONE);
        // productDetail must not be null here; the new name and prices are stored so that the
        // refreshData2 call below redraws from them.
        productDetail.setGoodsName(goodsName);
        goodsData2.setPrice(price);
        goodsData2.setOriginPrice(originPrice);
        goodsData2.setLocalPriceTag(priceTag);
        refreshData2(false);
    }

    public final void applyStyle() {
        // Colours use the config value or the given hex fallback; without a style config the
        // colours and the price background are left as they were.
        if (styleConfig != null) {
            GradientDrawable background = GradientShapeBuilder.create()
                    .solidColorHex(com.ralbetec.jalnoren.eshop.utils.ColorUtils.getColor(styleConfig.getBuyBtnColor(), "#75D0F9"))
                    .cornerRadius(99)
                    .build();
            priceText.setTextColor(Color.parseColor(com.ralbetec.jalnoren.eshop.utils.ColorUtils.getColor(styleConfig.getPriceTxtColor(), "#FFFFFF")));
            priceText.setVisibility(VISIBLE);

            priceDesText.setTextColor(Color.parseColor(ColorUtils.getColor(styleConfig.getPriceTxtColor(), "#FFFFFF")));
            priceDesText.setVisibility(GONE);
            // 划线价
            originPriceText.setTextColor(Color.parseColor(ColorUtils.getColor(styleConfig.getLinePriceTxtColor(), "#7A8280")));
            originPriceText.setStrikeThroughColor(Color.parseColor(ColorUtils.getColor(styleConfig.getLinePriceTxtColor(), "#7A8280")));

            discountText.setTextColor(Color.parseColor(ColorUtils.getColor(styleConfig.getPriceTxtColor(), "#FFFFFF")));

            priceLayout.setBackground(background);
        }


        // These resets run even without a style config, so refreshTagAndButton always starts with
        // the tag shown and the button and discount hidden.
        tagImage.setVisibility(VISIBLE);
        buttonImage.setVisibility(GONE);
        discountText.setVisibility(GONE);
    }

    public final void requestBackendInfo() {
        // Rechecks the same conditions as syncPayData and asks for product info only for buy type
        // 1, passing the product detail and its SKU.
        if (callback != null && callback.reloadPayInfo() && null != productDetail) {
            if (payData.getBuyType() == 1) {
                requestProductInfo(productDetail, payData.getSku());
                EshopLogUtil.d(TAG, "请求谷歌或者华为后台商品信息：" + JsonUtil.toJson(payData));
            }
        }
    }
}
