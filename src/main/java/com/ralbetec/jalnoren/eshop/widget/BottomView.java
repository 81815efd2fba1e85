package com.ralbetec.jalnoren.eshop.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager;
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager;
import com.ralbetec.jalnoren.eshop.bean.config.EshopVipConfigBean;
import com.ralbetec.jalnoren.eshop.detail.manger.DetailConfigManager;
import com.ralbetec.jalnoren.eshop.manager.ImageLoadManager;
import com.ralbetec.jalnoren.eshop.manager.ShopStatManager;
import com.ralbetec.jalnoren.eshop.utils.CommonUtil;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.eshop.utils.UIUtils;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.ViewLayoutUtil;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * Bottom banner driven by a VipConfigBean. It is hidden when the config is missing or isShow is 0,
 * or when a callback exists and haveSubscribe() is false.
 */
public class BottomView extends RelativeLayout {
    public static final String TAG = "BottomView";
    public AutoRelativeLayout buyButton;
    public ImageView bgImage;
    public AutoTextView contentText;
    public ImageView payImage;
    public ImageView stoneImage;
    public View buyLayout;
    public View rootView;
    public View holderView;
    //按钮上内容
    public AutoTextView buyText;
    public EshopVipConfigBean.VipConfigBean config;
    public String packageId;
    public View.OnClickListener vipClickListener;
    public ShopCallback callback;
    public boolean isShown = false;

    //设计图高度
    public final float designHeight = 2338;
    public final int baseValue = 666;

    public String linkPath;

    //事件的埋点描述
    public String eventTitle = "套餐";

    public String from;
    public boolean isProtocolLink;

    public int homePosition = 1;
    public int otherPosition = 2;

    public float offsetY = 588f;

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View.inflate(getContext(), R.layout.eshop_layout_bottom, this);
        callback = ShopManager.INSTANCE.getCallback();
        bgImage = findViewById(R.id.ivBg);
        rootView = findViewById(R.id.bottomRoot);
        buyButton = findViewById(R.id.rlBtn);
        payImage = findViewById(R.id.ivPay);
        stoneImage = findViewById(R.id.ivStone);
        buyText = findViewById(R.id.tvBuy);
        contentText = findViewById(R.id.tvContent);
        holderView = findViewById(R.id.rlHolder);
        buyLayout = findViewById(R.id.llBuy);
        // An empty listener makes the holder clickable, so taps on it are consumed rather than
        // passed to views behind it.
        this.findViewById(R.id.clickHolder).setOnClickListener(view -> {

        });
        UIUtils.INSTANCE.setButtonAni(buyButton);
        if (DetailConfigManager.getInstance().needOffset()) {
            ViewLayoutUtil.setOffset(holderView, DetailConfigManager.getInstance().getOffset(),0);
        }
        float baseW = AutoLayout.getUnitSize();
        float baseH = AutoLayout.getScreenHeight();
        // The design height here is 2339 units. With unit size 0.5 px and a 1000 px screen:
        // 588*0.5 - (1169.5 - 1000)/2 = 209.25 px, passed on as 418.5 units. At unit size 1 on a
        // 2339 px screen the margin stays 588.
        float offset = offsetY * baseW - (2339 * baseW - baseH) / 2;
        ViewLayoutUtil.setMargins(contentText, 0, 0, offset / baseW, 0, 0, 0);
        buyText.setTextColor(Color.parseColor("#FFF2D1"));
        buyButton.setOnClickListener(this::onBottomClick);
    }

    public boolean isBottomShown() {
        return isShown;
    }

    @SuppressLint("SetTextI18n")
    public final void dealWithLink() {
        if (config == null) {
            return;
        }
        String str = config.getLink();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            str = str.replaceFirst(SCHEME, "");
            String[] arrays = str.split("[?]");
            if (arrays.length == 0) {
                isProtocolLink = false;
                return;
            }
            if (arrays.length < 2) {
                isProtocolLink = false;
                return;
            }
            // With an empty segment before '?', linkPath keeps the value from an earlier call.
            if (!TextUtils.isEmpty(arrays[0])) {
                String[] linkArrays = arrays[0].split("[/]");
                if (linkArrays.length != 2) {
                    EshopLogUtil.e(TAG, "dealWithLink,协议异常");
                    isProtocolLink = false;
                    return;
                }
                linkPath = linkArrays[1].trim();
            }

            if (TextUtils.equals(linkPath, VIP_PURCHASE_ACTION)) {
                isProtocolLink = true;
                eventTitle = "套餐";
                stoneImage.setVisibility(GONE);
                String restDesStr = arrays[1].replaceFirst(arrays[0], "");
                if (!TextUtils.isEmpty(restDesStr) && restDesStr.length() > 1) {
                    if (restDesStr.startsWith("?")) {
                        restDesStr = restDesStr.substring(1);
                    }

                    String decodeParams = restDesStr;
                    // Params are accepted either as raw JSON or URL-encoded as UTF-8.
                    if (!decodeParams.startsWith("{")) {
                        decodeParams = URLDecoder.decode(decodeParams, "UTF-8");
                    }

                    JSONObject jsonObject = new JSONObject(decodeParams);

                    packageId = jsonObject.optString("packageID");
                    stoneImage.setVisibility(GONE);
                    String price = callback.getPrice(packageId);
                    EshopLogUtil.e(TAG, "获取到的价格数据：" + price);
                    // An empty price hides the whole banner again, even though refreshView has
                    // just shown it.
                    if (TextUtils.isEmpty(price)) {
                        setVisibility(GONE);
                        isShown = false;
                    } else {
                        buyLayout.setVisibility(VISIBLE);
                        buyText.setText(callback.getPrice(packageId));
                    }
                }
            } else if (TextUtils.equals(linkPath, TO_MEMBER_CENTER_ACTION)) {
                isProtocolLink = true;
                //跳转VIP中心
                eventTitle = "VIP中心";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String VIP_PURCHASE_ACTION = "vipPurchase";
    public static final String TO_MEMBER_CENTER_ACTION = "toMemberCenter";
    public static final String SCHEME = "jalnoren://";

    /**
     * The double-click guard runs first. A non-protocol link in the international build stops
     * before any stats are recorded. The click stat is recorded even when the config has no link.
     */
    private void onBottomClick(View view) {
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        if (!isProtocolLink && AppContext.isInternational()) {
            ToastUtil.showToastShort("错误：当前位置只支持跳转会员中心、订阅界面与国内直接购买");
            return;
        }
        ShopStatManager.instance.recordClick(getContext());

        if (config == null || TextUtils.isEmpty(config.getLink())) {
            return;
        }
        try {
            if (TextUtils.equals("套餐", eventTitle)) {
                if (vipClickListener != null) {
                    vipClickListener.onClick(view);
                }
            }
            recordClick();
            if (callback != null) {
                // The last argument is 0 only when from is "首页", else 1.
                callback.openProtocol(config.getLink(), 0, !TextUtils.equals(from, "首页")?1:0);
            }
        } catch (Exception e) {
            EshopLogUtil.test("兜底常" + e.getMessage());
        }
    }

    public void recordClick() {
        EshopAioManager.recordBottomBannerClick(from, eventTitle);
        SharjahEventManager.get().recordBottomClick(from, eventTitle);
    }

    public void setData(EshopVipConfigBean.VipConfigBean cfg) {
        this.config = cfg;
        try {
            refreshView();
        } catch (Exception e) {
            EshopLogUtil.test("未知异常");
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * dealWithLink runs last because it can hide the banner again after it is made visible here.
     */
    public final void refreshView() {
        if (config == null || config.getIsShow() == 0) {
            setVisibility(GONE);
            isShown = false;
            return;
        }
        if (callback != null && !callback.haveSubscribe()) {
            setVisibility(GONE);
            isShown = false;
            return;
        }
        setVisibility(VISIBLE);
        isShown = true;
        ImageLoadManager.loadImage(bgImage, config.getBgPic(), R.drawable.eshop_bottom_bg_default);
        if (TextUtils.isEmpty(config.getBtnPic())) {
            payImage.setImageResource(R.drawable.eshop_ic_bottom_btn);
        } else {
            ImageLoadManager.loadImage(payImage, config.getBtnPic(), R.drawable.eshop_ic_bottom_btn);
        }
        buyLayout.setVisibility(config.isShowBtnTxt() ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(config.getFontColor())) {
            try {
                contentText.setTextColor(Color.parseColor(config.getFontColor()));
            } catch (Exception e) {
                EshopLogUtil.test("未知异常");
            }
        }
        contentText.setText("");
        if (config.isShowDefaultText()) {
            contentText.setUnitTextSize(54);
            contentText.setVisibility(VISIBLE);
            contentText.setText("超级VIP 解锁旗下200+款APP全部内容");
        } else {
            contentText.setVisibility(VISIBLE);
            contentText.setText(config.getText());
            contentText.setUnitTextSize(54);
            contentText.invalidate();
        }
        // The line count is only known after layout, so the size check is posted. Text that wraps
        // past one line drops from size 54 to 38.
        contentText.post(() -> {
            LogUtil.d("DevLog", contentText.getLineCount() > 1);
            contentText.setUnitTextSize((contentText.getLineCount() > 1) ? 38 : 54);
        });
        dealWithLink();
    }

    public void setOnBottomVipClick(View.OnClickListener listener) {
        this.vipClickListener = listener;
    }

    /**
     * 获曝光上报
     */
    public void recordExposure() {
        if (ShopManager.INSTANCE.isInternationalApp()) {
            return;
        }
        if (isShown) {
            EshopAioManager.recordBottomBannerShow(from, eventTitle);
            SharjahEventManager.get().recordBottomShow(from, eventTitle);
            if (callback != null && config != null) {
                callback.onExposure(TextUtils.equals(from, "首页") ? homePosition : otherPosition, config.getLink());
            }
        }

    }
}
