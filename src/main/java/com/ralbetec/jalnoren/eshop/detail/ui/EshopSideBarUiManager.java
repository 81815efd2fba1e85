/*
 * Drives the product-detail sidebar. The constructor reads the common and detail config from
 * ConfigRepository, sets up button animations and click forwarding, then colors the texts.
 * refresh(type, detail, data) is the main entry point. It stores the pay data, then updates the
 * coin balance and the price, either straight from the pay data or through an asynchronous store
 * lookup via the shop callback. It then updates the group-buy tip, the goods icon and the action
 * buttons for the given type, and recomputes the layout. Layout sizing counts the visible buttons
 * and tips, so the button refresh must run before adjustLayout, and the posted height check reads
 * payData.
 */
package com.ralbetec.jalnoren.eshop.detail.ui;

import android.annotation.SuppressLint;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.core.view.ViewCompat;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.bean.EshopComInfoBean;
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;
import com.ralbetec.jalnoren.eshop.bean.GameFreeConfigBean;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.bean.config.CommonConfigBean;
import com.ralbetec.jalnoren.eshop.databinding.EshopDetailSidebarBinding;
import com.ralbetec.jalnoren.eshop.freetry.FreeTryManager;
import com.ralbetec.jalnoren.eshop.freetry.interfaces.FreeTryService;
import com.ralbetec.jalnoren.eshop.manager.CoinStore;
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository;
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader;
import com.ralbetec.jalnoren.eshop.utils.ColorUtils;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.eshop.utils.UIUtils;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class EshopSideBarUiManager {
    public static final String TAG = "EshopSideBarUiManager";
    /**
     * Ratio captured once at construction; it is used for spacing and margins, while several
     * methods read AutoLayout.getScaleRatio() again instead.
     */
    public final float scale;

    public CommonConfigBean commonConfig;
    public CommonConfigBean.DetailConfigBean detailConfig;
    /**
     * Last pay data passed to refresh; the runnable posted by adjustScrollHeight reads its buy
     * type, so it is null until the first refresh.
     */
    public EshopPayDataBean payData;
    /**
     * The four listeners stay null until the host sets them; the private forwarders ignore clicks
     * while they are null.
     */
    public View.OnClickListener buyClickListener;
    public View.OnClickListener freeTryClickListener;
    public View.OnClickListener discountClickListener;
    public View.OnClickListener trialClickListener;

    public final EshopDetailSidebarBinding binding;

    public EshopSideBarUiManager(EshopDetailSidebarBinding binding) {
        this.scale = AutoLayout.getScaleRatio();
        this.binding = binding;

        // loadConfig must run before applyTextColors, which returns early when no detail config
        // was loaded.
        loadConfig();
        setupViews();
        bindClicks();
        applyTextColors();
    }

    // 按比例换算微单位价格，整数时不带小数，解析失败返回除数
    @SuppressLint("DefaultLocale")
    public static String formatDividedPrice(long priceAmountMicros, String dividend, String divisor) {
        try {
            // The price is the micros divided by the ratio dividend/divisor, then by one million:
            // 12000000 micros with "2" and "1" gives 6.0, and 9000000 gives 4.5.
            double price = priceAmountMicros / (Double.parseDouble(dividend) / Double.parseDouble(divisor)) / 1E06;
            // A whole value such as 6.0 returns "6"; any fraction such as 4.5 goes to two decimals
            // as "4.50", with a fixed locale so the device locale does not change the format.
            if (Math.round(price) - price == 0.0) {
                return String.valueOf((long) price);
            }
            return String.format(Locale.CHINESE, "%.2f", Double.valueOf(price));
        } catch (Exception e) {
            return divisor;
        }
    }

    /**
     * Method references bind each button to a private forwarder, so listeners set later through
     * the setters take effect without rebinding the views.
     */
    public final void bindClicks() {
        binding.rlBtnBuy.setOnClickListener(this::onBuyClick);
        binding.rlBtnFree.setOnClickListener(this::onFreeTryClick);
        binding.rlBtnDiscount.setOnClickListener(this::onDiscountClick);
        binding.rlBtnGo.setOnClickListener(this::onTrialClick);
    }

    public void setFreeTryClickListener(View.OnClickListener freeTryClickListener) {
        this.freeTryClickListener = freeTryClickListener;
    }

    public void setDiscountClickListener(View.OnClickListener discountClickListener) {
        this.discountClickListener = discountClickListener;
    }

    public void setTrialClickListener(View.OnClickListener trialClickListener) {
        this.trialClickListener = trialClickListener;
    }

    public void setBuyClickListener(View.OnClickListener buyClickListener) {
        this.buyClickListener = buyClickListener;
    }

    public final void setupViews() {
        UIUtils.INSTANCE.setButtonAni(binding.rlBtnGo);
        UIUtils.INSTANCE.setButtonAni(binding.rlBtnFree);
        UIUtils.INSTANCE.setButtonAni(binding.rlBtnBuy);
        UIUtils.INSTANCE.setButtonAni(binding.rlBtnDiscount);
        AutoLayoutUtils.setWidth(binding.rootView, AutoLayout.getScreenWidth(), 0);// 主容器100%
        // Gives the icon container a shared-element transition name, so a transition using the
        // same name can animate it.
        ViewCompat.setTransitionName(binding.rlIcon, "shareIcon");
        binding.ivDefault.setImageResource(ShopManager.INSTANCE.getDefaultRes());

    }

    public final void loadConfig() {
        commonConfig = ConfigRepository.getInstance().getCommonConfig();
        detailConfig = ConfigRepository.getInstance().getGoodsDetailConfig2();
    }

    /**
     * Each color comes from a ColorUtils helper applied to the matching config value; with no
     * detail config, every text keeps its layout color.
     */
    public final void applyTextColors() {
        if (detailConfig == null) return;

        // 名称
        binding.tvGoodsName.setTextColor(ColorUtils.getDetailGoodsNameColor(detailConfig.getGoodsTitleColor()));

        // 价格
        binding.tvPrice.setTextColor(ColorUtils.getDetailPriceColor(detailConfig.getPriceTxtColor()));

        // 价格
        binding.tvOriginPrice.setTextColor(ColorUtils.getOriginPriceColor(detailConfig.getLinePriceTxtColor()));

        binding.tvOriginPrice.setTextColor(ColorUtils.getOriginPriceColor(detailConfig.getLinePriceTxtColor()));

        // The strike-through line uses the same derived color as the original-price text.
        binding.tvOriginPrice.setStrikeThroughColor(ColorUtils.getOriginPriceColor(detailConfig.getLinePriceTxtColor()));

        // 描述
        binding.tvGoodsDes.setTextColor(ColorUtils.getDetailDesColor(detailConfig.getDescriptionTxtColor()));

        // 文字
        binding.tvPay.setTextColor(ColorUtils.getPayBtnColor(detailConfig.getBuyBtnColor()));


        // 文字
        binding.tvDiscount.setTextColor(ColorUtils.getPayBtnColor(detailConfig.getDiscountBtnColor()));

        // 文字
        binding.tvFree.setTextColor(ColorUtils.getDetailFreeColor(detailConfig.getLimitFreeBtnColor()));

        //团购提示文字颜色
        binding.tvGoodsTips.setTextColor(ColorUtils.getDetailGroupDes(detailConfig.getGroupBuyDescColor()));
    }


    @SuppressLint("SetTextI18n")
    public void refreshBuyButton(int type, ProductDetailBean detail) {

        // type picks the button set: 1 is limited free plus buy, 6 is the free-try states, 10 is
        // discount plus buy, 2 and 3 are the enter button marked purchased, and any other value is
        // plain buy.
        if (detailConfig == null || detail == null) return;

        try {
            // Every call starts with all buttons, tips and the tag hidden and the grayscale filter
            // cleared, so nothing from the previous type lingers.
            hideAllButtons();

            // targetIv, url and defaultRes are chosen per branch and loaded once at the end;
            // defaultRes starts as the enter drawable, which types 2 and 3 keep.
            ImageView targetIv;
            int defaultRes = R.drawable.eshop_detail_bg_enter;
            String url = "";

            switch (type) {
                default:
                    //购买
                    binding.rlBtnBuy.setVisibility(View.VISIBLE);
                    binding.ivPurchased.setVisibility(View.GONE);
                    targetIv = binding.ivBtnPay;
                    url = detailConfig.getBuyBtnIcon();
                    defaultRes = R.drawable.eshop_detail_bg_pay;
                    break;
                case 1:
                    //限时免费
                    binding.rlBtnFree.setVisibility(View.VISIBLE);
                    binding.tvFree.setText(R.string.eshop_limit_free);
                    url = detailConfig.getLimitFreeBtnIcon();
                    targetIv = binding.ivFree;
                    binding.tvFree.setPadding(0, 0, 0, 0);
                    defaultRes = R.drawable.eshop_detail_bg_limited;
                    binding.tvFree.setTextColor(ColorUtils.getDetailFreeColor(detailConfig.getLimitFreeBtnColor()));
                    // Coin goods show the local coin-pay drawable instead of the configured buy
                    // icon; the buy icon is loaded here because targetIv points at the free icon.
                    if (detail.isCoinBuyGood()) {
                        binding.ivBtnPay.setImageResource(R.drawable.eshop_detail_bg_coin_pay);
                    } else {
                        loadButtonIcon(binding.ivBtnPay, detailConfig.getBuyBtnIcon(), R.drawable.eshop_detail_bg_pay);
                    }
                    binding.rlBtnBuy.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    // The try service and its config are both looked up by the goods ID as a
                    // string.
                    FreeTryService tryService = FreeTryManager.getInstance().createFreeTry(String.valueOf(detail.getGoodsID()));
                    binding.rlBtnFree.setVisibility(View.VISIBLE);
                    GameFreeConfigBean config = FreeTryManager.getInstance().findConfig(String.valueOf(detail.getGoodsID()));
                    //广告免费试玩按钮
                    binding.rlBtnFree.setVisibility(View.VISIBLE);
                    // State -1 hides the free button; every other state keeps it visible.
                    binding.rlBtnFree.setVisibility(tryService.getFreeTryState() == -1 ? View.GONE : View.VISIBLE);
                    binding.tvFree.setText(R.string.eshop_reward_txt);
                    binding.rlBtnBuy.setVisibility(View.VISIBLE);
                    if (detail.isCoinBuyGood()) {
                        binding.ivBtnPay.setImageResource(R.drawable.eshop_detail_bg_coin_pay);
                    } else {
                        loadButtonIcon(binding.ivBtnPay, detailConfig.getBuyBtnIcon(), R.drawable.eshop_detail_bg_pay);
                    }
                    targetIv = binding.ivFree;
                    // States other than the four handled below keep a null url and the initial
                    // enter drawable.
                    url = null;
                    binding.ivFree.setColorFilter(null);
                    binding.tvFree.setPadding(0, 0, 0, 0);
                    // Per the branch comments, 3 is prop, 1 is trial, 2 is ad and -1 is
                    // unavailable.
                    switch (tryService.getFreeTryState()) {
                        case 3:
                            //道具
                            url = detailConfig.getTrialBtnIcon();
                            defaultRes = R.drawable.eshop_detail_bg_prop;
                            binding.tvFree.setTextColor(ColorUtils.getDetailTrailColor(detailConfig.getTrialBtnColor()));
                            // Shows the number of props needed, e.g. a config needing 3 shows
                            // "x3".
                            binding.tvFree.setText("x" + config.getNeedPropsNum());
                            // Left padding is 90 design units, truncated to int: at scale 1.5 that
                            // is 135 px.
                            binding.tvFree.setPadding((int) (AutoLayout.getScaleRatio() * 90), 0, 0, 0);
                            if (!tryService.isFreeTryEnabled()) {
                                // Zero saturation renders the free icon in grayscale while free
                                // try is not enabled; hideAllButtons clears the filter on the next
                                // refresh.
                                ColorMatrix matrix = new ColorMatrix();
                                matrix.setSaturation(0);
                                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
                                binding.ivFree.setColorFilter(colorFilter);
                            }
                            break;
                        case 1:
                            //试玩
                            url = detailConfig.getEnterBtnIcon();
                            defaultRes = R.drawable.eshop_detail_bg_limited;
                            binding.tvFree.setTextColor(ColorUtils.getDetailTrailColor(detailConfig.getEnterBtnColor()));
                            break;
                        case 2:
                            //广告
                            url = detailConfig.getAdBtnIcon();
                            defaultRes = R.drawable.eshop_detail_bg_reward;
                            binding.tvFree.setTextColor(ColorUtils.getDetailTrailColor(detailConfig.getAdBtnColor()));
                            // The unlock tips row shows only in the ad state with the config flag
                            // set; its visibility later takes height away in calcAvailableHeight.
                            if (config.isShowUnlockTimeTips()) {
                                binding.rlRewardTips.setVisibility(View.VISIBLE);
                                binding.tvTps.setStrokeText(config.getUnlockTimeTips());
                            } else {
                                binding.rlRewardTips.setVisibility(View.GONE);
                            }
                            break;
                        case -1:
                            //不可试玩
                            binding.rlBtnFree.setVisibility(View.GONE);
                            // The icon is still loaded into the now hidden free image, with a null
                            // url and no default resource.
                            defaultRes = 0;
                            break;
                    }
                    break;

                case 10:
                    //打折
                    binding.rlBtnBuy.setVisibility(View.VISIBLE);
                    binding.ivPurchased.setVisibility(View.GONE);
                    binding.rlBtnDiscount.setVisibility(View.VISIBLE);
                    targetIv = binding.ivBtnPay;
                    url = detailConfig.getBuyBtnIcon();
                    // The discount icon is loaded directly, because targetIv stays on the pay icon
                    // for the final load.
                    loadButtonIcon(binding.ivBtnDiscount, detailConfig.getDiscountBtnIcon(), R.drawable.eshop_detail_bg_discount);
                    defaultRes = R.drawable.eshop_detail_bg_pay;
                    // The discount tag row appears only when the detail has non-empty discount
                    // text.
                    if (!TextUtils.isEmpty(detail.getDiscountTxt())) {
                        binding.rlTag.setVisibility(View.VISIBLE);
                        binding.eshopGoodsDiscountTxt.setText(detail.getDiscountTxt());
                    } else {
                        binding.rlTag.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                case 3:
                    binding.rlBtnGo.setVisibility(View.VISIBLE);
                    binding.ivPurchased.setVisibility(View.VISIBLE);
                    url = detailConfig.getEnterBtnIcon();
                    targetIv = binding.ivBtnGo;
                    break;
            }
            // For coin goods, this overrides the branch's choice whenever the final target is the
            // pay icon (the default type and type 10). It sets the coin drawable and an empty url.
            if (detail.isCoinBuyGood()) {
                if (targetIv == binding.ivBtnPay) {
                    defaultRes = R.drawable.eshop_detail_bg_coin_pay;
                    url = "";
                }
            }
            loadButtonIcon(targetIv, url, defaultRes);
        } catch (Exception e) {
            // Any exception stops the remaining updates and is only logged; views already changed
            // stay as they are.
            EshopLogUtil.test("refreshBtnState:" + e.getMessage());
        }
    }


    @SuppressLint("SetTextI18n")
    public void refresh(int type, ProductDetailBean detail, EshopPayDataBean data) {
        // Stored first, because the runnable posted by adjustScrollHeight reads payData;
        // refreshBuyButton precedes adjustLayout because the height math counts visible rows.
        this.payData = data;
        updateCoinTip();      // 金币剩余量
        loadPriceInfo(detail, data);
        updateOriginTypeView(data);
        bindGoodsIcon(detail);
        refreshBuyButton(type, detail);
        adjustLayout();
    }

    /**
     * The balance is padded with a space on each side; INVISIBLE keeps the coin row's space
     * reserved when the store is not ready.
     */
    public final void updateCoinTip() {
        if (CoinStore.getInstance().isReady()) {
            binding.tvTotalCoin.setText(" " + CoinStore.getInstance().getTotalCoins() + " ");
            binding.tvTotalCoin.setVisibility(View.VISIBLE);
            binding.ivTotalCoin.setVisibility(View.VISIBLE);
        } else {
            binding.tvTotalCoin.setVisibility(View.INVISIBLE);
            binding.ivTotalCoin.setVisibility(View.INVISIBLE);
        }
    }

    public final void loadPriceInfo(ProductDetailBean detail, EshopPayDataBean data) {
        if (data == null) {
            return;
        }
        // A store lookup happens only when the host callback asks for a reload and the buy type is
        // not 2 (coin price); otherwise the pay data is shown directly.
        boolean reloadPayInfo = ShopManager.INSTANCE.getCallback().reloadPayInfo();
        if (reloadPayInfo && data.getBuyType() != 2) {
            fetchStorePrice(detail, data);
        } else {
            updatePriceView(data, detail);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updatePriceView(EshopPayDataBean payData, ProductDetailBean detail) {
        // Coin pricing needs both a ready coin store and buy type 2; otherwise the cash price is
        // shown even for buy type 2.
        if (CoinStore.getInstance().isReady() && payData.getBuyType() == 2) {
            binding.tvOriginPrice.setVisibility(View.GONE);

            binding.rlCoinPrice.setVisibility(View.VISIBLE);
            binding.tvPrice.setVisibility(View.GONE);

            binding.ivCoinPrice.setVisibility(View.VISIBLE);
            binding.tvCoinPrice.setVisibility(View.VISIBLE);
            binding.tvCoinPrice.setText(String.valueOf(payData.getCoin()));
        } else {
            binding.rlCoinPrice.setVisibility(View.GONE);

            binding.tvPrice.setVisibility(View.VISIBLE);

            binding.tvPrice.setVisibility(View.VISIBLE);
            // The text is the unit string, a space and the price: a unit U and price "6" give "U
            // 6".
            binding.tvPrice.setText(BBHelper.getContext().getString(R.string.eshop_price_unit) + " " +
                    payData.getPrice());
            if (detail.showOriginPrice()) {
                binding.tvOriginPrice.setVisibility(View.VISIBLE);
                binding.tvOriginPrice.setText(BBHelper.getContext().getString(R.string.eshop_price_unit) + " "
                        + payData.getOriginPrice());
            } else {
                binding.tvOriginPrice.setVisibility(View.GONE);
            }

            // Equal strings such as "6" and "6" hide the row even when showOriginPrice holds; it
            // never shows when showOriginPrice does not.
            if (!detail.showOriginPrice() || TextUtils.equals(payData.getPrice(), payData.getOriginPrice())) {
                binding.tvOriginPrice.setVisibility(View.GONE);
            } else {
                binding.tvOriginPrice.setVisibility(View.VISIBLE);
            }
        }
        binding.tvGoodsName.setText(payData.getGoodsName());
        binding.tvGoodsDes.setText(detail.getDescription());
        // Posted so the line count is known after layout, when setGoodsNameGravity chooses the
        // alignment.
        binding.tvGoodsName.post(this::setGoodsNameGravity);
    }

    public final void fetchStorePrice(ProductDetailBean detail, EshopPayDataBean data) {
        if (detail == null) return;
        boolean reloadPayInfo = ShopManager.INSTANCE.getCallback().reloadPayInfo();
        // With the coin store ready, no store lookup happens and the server price is shown.
        if (!reloadPayInfo) return;
        if (CoinStore.getInstance().isReady()) {
            updatePriceView(data, detail);
            return;
        }
        EshopLogUtil.d(TAG, "请求谷歌或者华为后台商品信息：" + JsonUtil.toJson(data));
        // The list holds the pay data SKU first, plus the detail's in-app product ID when it
        // differs: "a" and "b" give [a, b], and equal IDs give [a].
        ArrayList<String> skuList = new ArrayList<>();
        String inAppProductID = detail.getInAppProductID();

        String sku = data.getSku();

        skuList.add(sku);

        if (!TextUtils.equals(sku, inAppProductID)) {
            skuList.add(inAppProductID);
        }

        // The map is keyed by SKU and holds JSON strings; the consumer may run later, so all view
        // updates for this path happen inside it.
        ShopManager.INSTANCE.getCallback().getComProductInfo(skuList, new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> infoMap) {
                try {
                    String proInfo = infoMap.get(sku);
                    String infoIAP = infoMap.get(inAppProductID);
                    // With no info for the SKU, non-international apps fall back to the pay data
                    // price; international apps leave the price views untouched.
                    if (TextUtils.isEmpty(proInfo)) {
                        if (!ShopManager.INSTANCE.isInternationalApp()) {
                            updatePriceView(data, detail);
                            adjustLayout();
                        }
                        return;
                    }
                    // 解析谷歌的信息
                    String goodsName;
                    String goodsDes;
                    EshopComInfoBean gBean = null;

                    EshopComInfoBean beanIAP = null;
                    if (!TextUtils.isEmpty(infoIAP)) {
                        beanIAP = JsonUtil.fromJson(infoIAP, EshopComInfoBean.class);
                    }
                    gBean = JsonUtil.fromJson(proInfo, EshopComInfoBean.class);

                    // Name and description priority: non-blank detail values first, then the
                    // in-app product's info when its ID differs and was parsed, then the SKU's
                    // info.
                    goodsName = gBean.getName();
                    goodsDes = gBean.getDes();
                    if (!TextUtils.equals(sku, inAppProductID) && beanIAP != null) {
                        goodsName = beanIAP.getName();
                        goodsDes = beanIAP.getDes();
                    }
                    // trim makes a description of only spaces count as empty, so the store text is
                    // kept.
                    if (!TextUtils.isEmpty(detail.getDescription().trim())) {
                        goodsDes = detail.getDescription();
                    }
                    if (!TextUtils.isEmpty(detail.getGoodsName().trim())) {
                        goodsName = detail.getGoodsName();
                    }
                    // The unit is the store price tag when present; otherwise it is blank for
                    // international apps and the resource unit for the others.
                    String priceUnit = BBHelper.getContext().getString(R.string.eshop_price_unit);
                    if (!TextUtils.isEmpty(gBean.getPriceTag())) {
                        priceUnit = gBean.getPriceTag();
                    } else {
                        if (ShopManager.INSTANCE.isInternationalApp()) {
                            priceUnit = "";
                        }
                    }
                    binding.tvPrice.setVisibility(View.VISIBLE);
                    binding.tvPrice.setText(String.format("%s %s", priceUnit, gBean.getPrice()));
                    binding.tvGoodsName.setText(goodsName);
                    binding.tvGoodsDes.setText(goodsDes);
                    if (!detail.showOriginPrice()) {
                        binding.tvOriginPrice.setVisibility(View.GONE);
                    } else {
                        binding.tvOriginPrice.setVisibility(View.VISIBLE);
                        // International apps derive the original price from the store price micros
                        // through the detail; others use the store bean's original price.
                        if (ShopManager.INSTANCE.isInternationalApp()) {
                            binding.tvOriginPrice.setText(String.format("%s %s",
                                    priceUnit, detail.getFormatOriginPrice(gBean.getPriceAmountMicros())));
                        } else {
                            binding.tvOriginPrice.setText(String.format("%s %s",
                                    priceUnit, gBean.getOriginPrice()));
                        }
                    }

                    adjustLayout();
                } catch (Exception e) {
                    // Parse or lookup errors are only logged; views set before the failure keep
                    // their new values.
                    EshopLogUtil.logException(e);
                }
            }
        });
    }

    public final void updateOriginTypeView(EshopPayDataBean data) {
        // Origin goods type 1 shows the group-buy tip, whose visibility also reduces the height
        // left for the description.
        if (data.getOriginGoodsType() == 1) {
            binding.tvGoodsTips.setVisibility(View.VISIBLE);
        } else {
            binding.tvGoodsTips.setVisibility(View.GONE);
        }
    }

    public final void bindGoodsIcon(ProductDetailBean detail) {
        String iconUrl = detail.getGoodsIcon();
        // An empty icon url shows the placeholder and default image; INVISIBLE keeps the icon's
        // space in the layout.
        if (TextUtils.isEmpty(iconUrl)) {
            binding.ivIcon.setVisibility(View.INVISIBLE);
            binding.ivPlaceHolder.setVisibility(View.VISIBLE);
            binding.ivDefault.setVisibility(View.VISIBLE);
        } else {
            binding.ivIcon.setVisibility(View.VISIBLE);
            binding.ivPlaceHolder.setVisibility(View.GONE);
            binding.ivDefault.setVisibility(View.GONE);
            ShopImageLoader.loadShopImage(binding.ivIcon, iconUrl);
        }
    }

    public final void adjustLayout() {
        // VIP display is on only when the config's show flag equals 1; adjustScrollHeight reads
        // the same flag.
        boolean showVip = ConfigRepository.getInstance().getDetailVipConfig().getIsShow() == 1;

        float spacing = scale * 10;

        if (showVip) {
            // Passes 10 design units of spacing and, with VIP shown, 130 units in the last size
            // argument: at scale 2 that is 20 and 260.
            AutoLayoutUtils.setMarginsAndSize(binding.llBtnContainer,0, 0, 0, 0, spacing, scale * 130);
        } else {
            AutoLayoutUtils.setMarginsAndSize(binding.llBtnContainer,0, 0, 0, 0,  spacing, 0);
        }

        // Posted so tvTps has been laid out and has a real width.
        binding.tvTps.post(new Runnable() {
            @Override
            public void run() {
                int width = binding.tvTps.getWidth();
                int x460 = (int) (460 * AutoLayout.getScaleRatio());
                int x225 = (int) (225 * AutoLayout.getScaleRatio());
                // Only widths above 225 units change the tips row, capped at 460: at scale 1, 300
                // stays 300, 600 becomes 460, and 200 leaves the row unchanged.
                if (width > x225) {
                    width = Math.min(width, x460);
                    AutoLayoutUtils.setWidth(binding.llTips, width, 0);
                }
            }
        });
        adjustScrollHeight();
    }

    public final void adjustScrollHeight() {
        boolean showVip = ConfigRepository.getInstance().getDetailVipConfig().getIsShow() == 1;
        // Computed synchronously from the current visibilities, before the runnable is posted.
        int availableHeight = calcAvailableHeight(showVip);
        binding.llProductInfo.post(new Runnable() {
            @Override
            public void run() {
                // Each text is measured at a fixed exact width of 460 units with an unspecified
                // height, so the result is its full unclipped height.
                int nameHeight = measureHeight(binding.tvGoodsName);
                int priceHeight = measureHeight(binding.tvPrice);
                int desHeight = measureHeight(binding.tvGoodsDes);
                // For buy type 2, the coin price row counts as 80 units of height.
                int coinPriceHeight = payData.getBuyType() == 2 ? (int) (80 * AutoLayout.getScaleRatio()) : 0;
                EshopLogUtil.test("goodsNameHeight =" + nameHeight);
                EshopLogUtil.test("goodsPriceHeight =" + priceHeight);
                // What remains for the description: at scale 1, with 600 available, a 60 px name
                // and a 40 px price, this is 600-60-40-8 = 492.
                int remainHeight = (int) (availableHeight - nameHeight - priceHeight - scale * 8 - coinPriceHeight);
                EshopLogUtil.test("remainHeight =" + remainHeight);
                if (binding.tvOriginPrice.getVisibility() == View.VISIBLE) {
                    int originPriceHeight = measureHeight(binding.tvOriginPrice);
                    remainHeight -= originPriceHeight;
                }

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.llProductInfo.getLayoutParams();

                // A description taller than the remainder gets weight 1 and zero height, so the
                // block fills the leftover space and scrolls; otherwise it wraps its content.
                if (desHeight > remainHeight) {
                    params.weight = 1.0f;
                    params.height = 0;
                } else {
                    params.weight = 0;
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                binding.llProductInfo.setLayoutParams(params);

                // Resets the description scroll to the top so new content starts from its first
                // line.
                binding.nsTxtDes.smoothScrollTo(0, 0);
                if (binding.tvGoodsDes.getLineCount() > 1) {
                    binding.tvGoodsDes.setGravity(Gravity.START);
                } else {
                    binding.tvGoodsDes.setGravity(Gravity.CENTER);
                }
            }
        });
    }

    /**
     * Subtracts a fixed 321 units, 125 more when VIP is shown, and 121 for each visible row among
     * five. At scale 1 on a 1080 screen with VIP, buy and discount, this gives
     * 1080-125-321-121-121 = 392.
     */
    public final int calcAvailableHeight(boolean showVip) {
        float screenHeight = AutoLayout.getScreenHeight();
        // This local shadows the field and reads the current ratio.
        float scale = AutoLayout.getScaleRatio();

        float availableHeight = showVip ? screenHeight - 125 * scale : screenHeight;
        availableHeight -= (int) (321 * scale);

        if (binding.rlBtnGo.getVisibility() == View.VISIBLE) {
            availableHeight -= 121 * scale;
        }

        if (binding.rlBtnBuy.getVisibility() == View.VISIBLE) {
            availableHeight -= 121 * scale;
        }

        if (binding.rlBtnDiscount.getVisibility() == View.VISIBLE) {
            availableHeight -= 121 * scale;
        }

        if (binding.rlRewardTips.getVisibility() == View.VISIBLE) {
            availableHeight -= 121 * scale;
        }

        if (binding.tvGoodsTips.getVisibility() == View.VISIBLE) {
            availableHeight -= 121 * scale;
        }

        return (int) availableHeight;
    }

    private void setGoodsNameGravity() {
        // A single-line name is centered; a wrapped name aligns to the start so its lines line up.
        if (binding.tvGoodsName.getLineCount() > 1) {
            binding.tvGoodsName.setGravity(Gravity.START);
        } else {
            binding.tvGoodsName.setGravity(Gravity.CENTER);
        }
    }


    /**
     * Equal strings match at once; otherwise the values are compared numerically, so "6" and
     * "6.00" both parse to 6.0 and match.
     */
    public final boolean isPriceEqual(String price1, String price2) {
        if (TextUtils.equals(price1, price2)) return true;
        try {
            double p1 = Double.parseDouble(price1);
            double p2 = Double.parseDouble(price2);
            return p1 == p2;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * A null view is ignored; ShopImageLoader receives both the url and the fallback resource.
     */
    public final void loadButtonIcon(ImageView iv, String url, int defaultRes) {
        if (iv == null) return;
        ShopImageLoader.loadImageWithResId(iv, url, defaultRes);
    }

    /**
     * Resets every button-related view to hidden and removes the grayscale filter;
     * refreshBuyButton then shows only what the type needs.
     */
    public final void hideAllButtons() {
        binding.ivFree.setColorFilter(null);
        binding.rlBtnGo.setVisibility(View.GONE);
        binding.rlBtnFree.setVisibility(View.GONE);
        binding.rlBtnBuy.setVisibility(View.GONE);
        binding.rlBtnDiscount.setVisibility(View.GONE);
        binding.rlRewardTips.setVisibility(View.GONE);
        binding.ivPurchased.setVisibility(View.GONE);
        binding.rlTag.setVisibility(View.GONE);
    }

    /**
     * Each forwarder reads its listener field at click time, so replacing a listener needs no
     * rebinding.
     */
    private void onDiscountClick(View view) {
        if (discountClickListener != null) {
            discountClickListener.onClick(view);
        }
    }

    private void onBuyClick(View view) {
        if (buyClickListener != null) {
            buyClickListener.onClick(view);
        }
    }

    private void onTrialClick(View view) {
        if (trialClickListener != null) {
            trialClickListener.onClick(view);
        }
    }

    private void onFreeTryClick(View v) {
        if (freeTryClickListener != null) {
            freeTryClickListener.onClick(v);
        }
    }

    /**
     * The height argument 0 is an unspecified measure spec; the 460-unit width matches the tips
     * cap used in adjustLayout.
     */
    public int measureHeight(TextView target) {
        target.measure(View.MeasureSpec.makeMeasureSpec((int) (460 * AutoLayout.getScaleRatio()), View.MeasureSpec.EXACTLY), 0);
        return target.getMeasuredHeight();
    }
}
