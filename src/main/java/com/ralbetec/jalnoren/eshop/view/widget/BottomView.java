/*
 * Shows a configurable bottom banner that advertises a membership offer and opens the configured
 * link when it is tapped. setData stores the config and calls updateView, which decides
 * visibility, loads the images and text, and then calls parseLink. parseLink reads the link's type
 * and, for a purchase link, its package id and price. Its results (linkType, linkValid,
 * packageType, packageId) are shared state that onBottomClick, recordExposure and recordClick read
 * later, so clicks and reports follow the last config passed to setData. setFrom should be called
 * before exposure or clicks are reported, because both compare from with the home-page literal.
 */
package com.ralbetec.jalnoren.eshop.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager;
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager;
import com.ralbetec.jalnoren.eshop.bean.config.EshopVipConfigBean;
import com.ralbetec.jalnoren.eshop.detail.manger.ItemSizeManager;
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader;
import com.ralbetec.jalnoren.eshop.manager.SoundManager;
import com.ralbetec.jalnoren.eshop.utils.CommonUtil;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.eshop.utils.UIUtils;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

import java.net.URLDecoder;

import org.json.JSONObject;

public class BottomView extends RelativeLayout {
    public static final String TAG = "BottomView";
    public static final String SCHEME = "jalnoren://";

    public static final String TYPE_TO_MEMBER_CENTER = "toMemberCenter";
    public static final String TYPE_VIP_PURCHASE = "vipPurchase";
    public final float designWidth = 2338;
    public final int defaultId = 666;
    /**
     * Mirrors the last visibility set by updateView or parseLink; recordExposure reports only
     * while this is true.
     */
    public boolean visible = false;
    public AutoRelativeLayout buyLayout;
    public ImageView bgImage;
    public ImageView payIcon;
    public AutoTextView contentText;
    public ImageView stoneImage;
    public View rootView;
    public View buyContainer;
    public String linkType;
    public String packageId;
    /**
     * Set by parseLink only for the two recognised link types and not cleared at the start of a
     * parse, so a link of any other type keeps whatever an earlier parse left.
     */
    public boolean linkValid;
    public View.OnClickListener vipClickListener;
    /**
     * Starts as the purchase value, so until parseLink sees a member-center link, a click also
     * invokes vipClickListener.
     */
    public String packageType = "套餐";
    public String from;
    /**
     * Passed to callback.onExposure: homeExposure (1) when from equals the home-page literal,
     * otherExposure (2) otherwise.
     */
    public int homeExposure = 1;
    public int otherExposure = 2;
    public ShopCallback callback;
    public View holderView;
    public float designHeight = 588;
    public AutoTextView buyText;

    public EshopVipConfigBean.VipConfigBean vipConfig;

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.eshop_layout_bottom, this);
        callback = ShopManager.INSTANCE.getCallback();
        bgImage = findViewById(R.id.ivBg);
        rootView = findViewById(R.id.bottomRoot);
        buyLayout = findViewById(R.id.rlBtn);
        payIcon = findViewById(R.id.ivPay);
        stoneImage = findViewById(R.id.ivStone);
        buyText = findViewById(R.id.tvBuy);
        contentText = findViewById(R.id.tvContent);
        holderView = findViewById(R.id.rlHolder);
        buyContainer = findViewById(R.id.llBuy);
        findViewById(R.id.clickHolder).setOnClickListener(v -> {
            //拦截点击，不向下传递
        });
        UIUtils.INSTANCE.setButtonAni(buyLayout);
        // When item sizes are being reset, the holder takes the sidebar width in design units with
        // height 0.
        if (ItemSizeManager.getInstance().isNeedResetUi()) {
            AutoLayoutUtils.setSize(holderView, ItemSizeManager.getInstance().getSidebarWidth(), 0.0f);
        }

        // Top margin for contentText in design units; for scale 0.5 and screen width 1000 it gives
        // (0.5*588 - (0.5*2339 - 1000)/2)/0.5 = (294 - 84.75)/0.5 = 418.5.
        float value = AutoLayout.getScale();
        float screenWidth = AutoLayout.getScreenWidth();
        float offsetTop = (value * designHeight - (value * 2339 - screenWidth) / 2) / value;
        AutoLayoutUtils.setMargins(contentText, 0, 0, offsetTop, 0, 0, 0);
        //默认颜色不随美术改变
        buyText.setTextColor(Color.parseColor("#FFF2D1"));
        // Taps on the button go through onBottomClick, while taps on clickHolder are consumed
        // without any action.
        buyLayout.setOnClickListener(v -> {
            onBottomClick(v);
        });
    }

    /**
     * The double-click guard and the debug check return before the click sound plays, and nothing
     * is reported or opened without a config link. The click is reported before openProtocol,
     * whose last argument is 0 when from is the home-page literal and 1 otherwise. Any exception
     * from the listener, the reporting or the callback is only logged.
     */
    private void onBottomClick(View view) {
        //防止重复点击
        if (CommonUtil.isFastDoubleClick()) return;
        //调试阶段提醒当前处理的事件类型
        if (!linkValid && BBHelper.isDebugOrForced()) {
            // Only debug or forced builds stop here when the link did not parse to a supported
            // type; other builds go on to openProtocol.
            ToastUtil.showToastShort("错误：当前位置只支持跳转会员中心、订阅界面与国内直接购买");
            return;
        }
        SoundManager.INSTANCE.playClickSound(getContext());
        //没有配置链接时不处理
        if (vipConfig == null || TextUtils.isEmpty(vipConfig.getLink()))
            return;
        try {
            //处理普通套餐的事件类型
            if (TextUtils.equals("套餐", packageType)) {
                if (vipClickListener != null) vipClickListener.onClick(view);
            }
            //上报点击并跳转
            recordClick();
            if (null != callback) {
                callback.openProtocol(vipConfig.getLink(), 0
                        , !TextUtils.equals(from, "首页") ? 1 : 0);
            }
        } catch (Exception e) {
            EshopLogUtil.test("兜底界常" + e.getMessage());
        }
    }


    /**
     * Skipped for the international app and while hidden; otherwise it reports to both analytics
     * managers and, when a callback and config exist, passes the exposure code and the link to the
     * callback.
     */
    public void recordExposure() {
        //国际化不上报曝光
        if (ShopManager.INSTANCE.isInternationalApp()) return;
        if (visible) {
            EshopAioManager.recordBottomBannerShow(from, packageType);
            SharjahEventManager.get().recordBottomShow(from, packageType);
            if (callback != null && vipConfig != null) {
                callback.onExposure(TextUtils.equals(from, "首页")
                        ? homeExposure : otherExposure
                        , vipConfig.getLink());
            }
        }
    }

    /**
     * Hides the banner when there is no config, its show flag is 0, or a callback exists and
     * reports no subscription. Otherwise it shows the banner, fills the images and text, and ends
     * with parseLink, which can hide the banner again when a purchase link has no price.
     */
    public final void updateView() {
        if (vipConfig == null || vipConfig.getIsShow() == 0
                || (callback != null && !callback.haveSubscribe())) {
            setVisibility(GONE);
            visible = false;
            return;
        }
        setVisibility(VISIBLE);
        visible = true;
        //加载背景图
        ShopImageLoader.loadImageWithResId(bgImage, vipConfig.getBgPic(), R.drawable.eshop_bottom_bg_default);
        //加载支付图标
        if (TextUtils.isEmpty(vipConfig.getBtnPic())) {
            payIcon.setImageResource(R.drawable.eshop_ic_bottom_btn);
        } else {
            ShopImageLoader.loadImageWithResId(payIcon, vipConfig.getBtnPic(), R.drawable.eshop_ic_bottom_btn);
        }
        // parseLink may later force this container visible for a priced purchase link, whatever
        // the flag says.
        buyContainer.setVisibility(vipConfig.isShowBtnTxt() ? VISIBLE : GONE);
        // An unparsable colour string is logged and the previous text colour is kept.
        if (!TextUtils.isEmpty(vipConfig.getFontColor())) {
            try {
                contentText.setTextColor(Color.parseColor(vipConfig.getFontColor()));
            } catch (Exception e) {
                EshopLogUtil.test("未知异常");
            }
        }
        contentText.setText("");
        if (vipConfig.isShowDefaultText()) {
            contentText.setUnitTextSize(54);
            contentText.setVisibility(VISIBLE);
            contentText.setText("超级VIP 解锁旗下200+款APP全部内容");
        } else {
            contentText.setVisibility(VISIBLE);
            contentText.setText(vipConfig.getText());
            contentText.setUnitTextSize(54);
            contentText.invalidate();
        }
        // The line count is known only after layout, so the size is checked in a posted task: text
        // that wraps onto two or more lines drops from 54 to 38 units.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("Alden", contentText.getLineCount() > 1);
                contentText.setUnitTextSize(contentText.getLineCount() > 1 ? 38 : 54);
            }
        });
        parseLink();
    }

    public boolean isShowing() {
        return visible;
    }


    /**
     * Expects the scheme, a head of exactly two slash-separated parts whose second part is the
     * type, then '?' and a query. An empty link returns without changing any state. Any parsing or
     * JSON exception is printed and leaves the fields as they were set up to that point.
     */
    @SuppressLint("SetTextI18n")
    public final void parseLink() {
        if (vipConfig != null) {
            String link = vipConfig.getLink();
            if (TextUtils.isEmpty(link)) {
                return;
            }
            try {
                // The scheme is removed once and the rest is split at every '?', so only the text
                // between the first and second '?' becomes the query.
                String[] linkParts = link.replaceFirst(SCHEME, "").split("[?]");
                if (linkParts.length == 0) {
                    linkValid = false;
                    return;
                }
                if (linkParts.length < 2) {
                    linkValid = false;
                    return;
                }
                String testHead = linkParts[0];
                if (!TextUtils.isEmpty(testHead)) {
                    String[] split = testHead.split("[/]");
                    // For a head such as a/vipPurchase the split gives two parts and linkType
                    // becomes vipPurchase; an empty head leaves linkType as an earlier parse set
                    // it.
                    if (split.length == 2) {
                        linkType = split[1].trim();
                    } else {
                        EshopLogUtil.e(TAG, "dealWithLink,协议异常");
                        linkValid = false;
                        return;
                    }
                }
                if (TextUtils.equals(linkType, TYPE_VIP_PURCHASE)) {
                    linkValid = true;
                    packageType = "套餐";
                    //UI隐藏星星
                    stoneImage.setVisibility(GONE);
                    String substitute = linkParts[1];
                    // Removes the head text if it also appears in the query; replaceFirst treats
                    // the head as a regular expression.
                    substitute = substitute.replaceFirst(linkParts[0], "");
                    // A query of one character or fewer is skipped, leaving the price container as
                    // updateView set it.
                    if (!TextUtils.isEmpty(substitute)
                            && substitute.length() > 1
                    ) {
                        if (substitute.startsWith("?")) {
                            //去除开头的问号
                            substitute = substitute.substring(1);
                        }
                        //非json时先做url解码
                        if (!substitute.startsWith("{"))
                            substitute = URLDecoder.decode(substitute, "UTF-8");
                        // optString yields an empty string when packageID is absent, and that
                        // empty id is still passed to getPrice.
                        packageId = (new JSONObject(substitute))
                                .optString("packageID");
                        stoneImage.setVisibility(GONE);
                        //获取套餐的价格
                        String priceInfo = callback.getPrice(packageId);
                        EshopLogUtil.e(TAG, "获取到的价格数据：" + priceInfo);
                        // With no price the whole banner is hidden and visible is cleared, so
                        // exposure is no longer reported.
                        if (TextUtils.isEmpty(priceInfo)) {
                            //err。不展示
                            setVisibility(GONE);
                            visible = false;
                            return;
                        }
                        buyContainer.setVisibility(VISIBLE);
                        buyText.setText(callback.getPrice(packageId));
                        return;
                    }
                } else if (TextUtils.equals(linkType, TYPE_TO_MEMBER_CENTER)) {
                    linkValid = true;
                    packageType = "VIP中心";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any exception thrown while updating is logged and swallowed, which can leave the view partly
     * updated.
     */
    public void setData(EshopVipConfigBean.VipConfigBean data) {
        this.vipConfig = data;
        try {
            updateView();
        } catch (Exception e) {
            EshopLogUtil.test("未知异常");
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOnBottomVipClick(View.OnClickListener listener) {
        this.vipClickListener = listener;
    }

    /**
     * Reports with the current from and packageType, so the report follows the last parsed link.
     */
    public void recordClick() {
        EshopAioManager.recordBottomBannerClick(from, packageType);
        SharjahEventManager.get().recordBottomClick(from, packageType);
    }

}
