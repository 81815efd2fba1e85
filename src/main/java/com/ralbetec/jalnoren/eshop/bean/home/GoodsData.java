/*
 * Represents one goods item shown in a grid. It is mostly a view over an optional GoodsDetailData,
 * which Gson fills from the JSON key fieldData. Most getters delegate to that detail and fall back
 * to "" (or "0" for the version and 1 for the image type) when it is null, and the price setters
 * quietly do nothing in that case. The item also builds SharjahEvent analytics objects from its
 * goods id, name, style and a caller-supplied tab name. Through Dimensional it reports a fixed 1×1
 * size.
 */
package com.ralbetec.jalnoren.eshop.bean.home;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.eshop.view.widget.gridview.bean.Dimensional;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoodsData implements Dimensional {
    /**
     * 区域的业务ID
     */
    private String areaDataID;
    /**
     * 商品详情数据
     */
    @SerializedName(value = "fieldData")
    private GoodsDetailData goodsDetail;
    private int sortIndex;
    private String id;
    private String title;
    private String picUrl;
    private String dotTag;
    private int localStyleModule;   //非后台配置参数，标记 Module 的类型，比如banner
    private String localGroupId;
    private String localGroupName;
    private String localProductPlace;
    /**
     * 非后台配置参数，商品的价格单位标识，比如米币、金币等
     */
    private String localPriceTag;

    /**
     * 是否是Banner商品
     */
    private boolean isBanner;

    /**
     * 数据类型，见 DataCode
     */
    private String dataCode;
    private String markTag;

    /**
     * The regex needs a digit run, at least one more character, then another digit run, and it is
     * greedy. It therefore spans from the first digit to the last digit on a line, and all matches
     * are joined. For "售价12.50元" it returns "12.50", but a lone digit as in "5元" does not match
     * and gives "". A null input makes the matcher throw, which is caught, and the input (null) is
     * returned.
     */
    private String getNumber(String info) {
        try {
            StringBuffer sb = new StringBuffer();
            Pattern p = Pattern.compile("\\d+.+\\d+");
            Matcher m = p.matcher(info);
            while (m.find()) {
                sb.append(m.group());
            }
            return sb.toString();
        } catch (Exception e) {
            return info;
        }
    }

    /**
     * Banner items give "大Banner_name/id". Other items give "groupName/groupId_name/id". An unset
     * group name or id is written as the text "null" by string concatenation.
     */
    public String getAioInfo() {
        if (isBanner) {
            return "大Banner_" + getGoodsName() + "/" + getGoodsId();
        } else {
            return localGroupName + "/" + localGroupId + "_" + getGoodsName() + "/" + getGoodsId();
        }
    }

    public String getAreaDataID() {
        return areaDataID;
    }

    /**
     * The click event is the only one that also carries the product place. The feedback, pay and
     * show events below use subsets of the same id, name, style and tab values.
     */
    public SharjahEvent getClickEvent(String tabName) {
        return SharjahEvent.CREATE.click(getLocalProductPlace(), getGoodsId(), getGoodsName(), getStyle(), tabName);
    }

    public SharjahEvent getClickFeedbackAction(String tabName) {
        return SharjahEvent.CREATE.clickFeedback(getGoodsId(), getGoodsName(), tabName);
    }

    public String getDataCode() {
        return dataCode;
    }

    public String getDotTag() {
        return dotTag;
    }

    /**
     * Falls back to 1 when no detail is attached.
     */
    public int getGoodImageType() {
        return goodsDetail != null ? goodsDetail.getGoodsBgImgType() : 1;
    }

    public GoodsDetailData getGoodsDetail() {
        return goodsDetail;
    }

    /**
     * Returns "" rather than null when no detail is attached, like the other detail-backed
     * getters.
     */
    public String getGoodsId() {
        return goodsDetail == null ? "" : goodsDetail.getGoodsID();
    }

    public String getGoodsImg() {
        return goodsDetail == null ? "" : goodsDetail.getGoodsImg();
    }

    public String getGoodsName() {
        return goodsDetail == null ? "" : goodsDetail.getGoodsName();
    }

    /**
     * The height and width are both fixed at 1, so each item takes a single cell in the
     * Dimensional layout whatever its content.
     */
    @Override
    public int getHeight() {
        return 1;
    }

    public String getId() {
        return id;
    }

    public String getLocalProductPlace() {
        return localProductPlace;
    }

    public String getMarkTag() {
        return markTag;
    }

    public String getModuleId() {
        return goodsDetail == null ? "" : goodsDetail.getModuleID();
    }

    public String getOriginPrice() {
        return goodsDetail != null ? goodsDetail.getFormatOriginPrice() : "";
    }

    public SharjahEvent getPayEvent(String tabName) {
        return SharjahEvent.CREATE.pay(getGoodsId(), getGoodsName(), getStyle(), tabName);
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return goodsDetail != null ? goodsDetail.getFormatPrice() : "";
    }

    /**
     * If localPriceTag is null or empty, it falls back to the localized eshop_price_unit string.
     * Reaching that fallback needs BBHelper.getContext() to be available.
     */
    public String getPriceTag() {
        if (TextUtils.isEmpty(localPriceTag)) {
            return BBHelper.getContext().getString(R.string.eshop_price_unit);
        } else {
            return localPriceTag;
        }
    }

    public SharjahEvent getShowEvent() {
        return SharjahEvent.CREATE.show(getGoodsId(), getGoodsName(), getStyle());
    }

    public String getSku() {
        return goodsDetail == null ? "" : goodsDetail.getSku();
    }

    public int getSortIndex() {
        return sortIndex;
    }

    /**
     * Banner items report "顶部大Banner" and all others "图片". This label feeds the click, pay and
     * show events.
     */
    public String getStyle() {
        return isBanner ? "顶部大Banner" : "图片";
    }

    public int getStyleModule() {
        return localStyleModule;
    }

    public String getTagImg() {
        return goodsDetail != null ? goodsDetail.getCustomTagImg() : "";
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reports "0" when no detail is attached.
     */
    public String getVersion() {
        return goodsDetail == null ? "0" : goodsDetail.getStartVerID();
    }

    @Override
    public int getWidth() {
        return 1;
    }

    public boolean isBanner() {
        return isBanner;
    }

    /**
     * True only when a detail is present and its origin price is strictly greater than its current
     * price. Equal prices return false.
     */
    public boolean isShowOriginPrice() {
        return goodsDetail != null &&
                goodsDetail.getFloatOriginPrice() > getGoodsDetail().getFloatPrice();
    }

    /**
     * Removes the numeric span found by getNumber and keeps the rest. For example, "售价12.50元"
     * gives the number "12.50" and returns "售价元". When no number is found, replacing "" leaves the
     * input unchanged.
     */
    public String parsePriceTag(String info) {
        String number = getNumber(info);
        return info.replace(number, "");
    }

    /**
     * Does nothing when no detail is attached.
     */
    public void priceTag(String priceTag) {
        if (goodsDetail != null) {
            goodsDetail.setPriceTag(priceTag);
        }
    }

    public void setAreaDataID(String areaDataID) {
        this.areaDataID = areaDataID;
    }

    public void setBanner(boolean banner) {
        isBanner = banner;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public void setDotTag(String dotTag) {
        this.dotTag = dotTag;
    }

    /**
     * It scales the argument by origin/price, since dividing by price/origin is the same thing,
     * then divides by 1,000,000. Whole results are written with no decimals and others with two.
     * For example, an argument of 3,000,000 with price 4 and origin 10 gives 7,500,000, then 7.5,
     * then "7.50". Locale.CHINESE fixes the decimal separator as a dot. A null detail throws,
     * which is caught and logged, and the origin price is left unchanged.
     */
    public void setFormatOriginPrice(long originPrice) {
        try {
            float fOriginPrice = originPrice / (goodsDetail.getFloatPrice() / goodsDetail.getFloatOriginPrice());
            float f = fOriginPrice / 1000000f;
            if (Math.round(f) - f == 0) {
                goodsDetail.setOriginPrice(String.format(Locale.CHINESE, "%.0f", f));
            } else {
                goodsDetail.setOriginPrice(String.format(Locale.CHINESE, "%.2f", f));
            }
        } catch (Exception e) {
            EshopLogUtil.test("setFormatOriginPrice", e.getMessage());
        }
    }

    public void setGoodsDetail(GoodsDetailData goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public void setGroupId(String localGroupId) {
        this.localGroupId = localGroupId;
    }

    public void setGroupName(String localGroupName) {
        this.localGroupName = localGroupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalPriceTag(String localPriceTag) {
        this.localPriceTag = localPriceTag;
    }

    public void setLocalProductPlace(String localProductPlace) {
        this.localProductPlace = localProductPlace;
    }

    public void setMarkTag(String markTag) {
        this.markTag = markTag;
    }

    /**
     * Does nothing when no detail is attached.
     */
    public void setOriginPrice(String originPrice) {
        if (goodsDetail != null) {
            goodsDetail.setOriginPrice(originPrice);
        }
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Writes the argument as the detail's price, despite the parameter's name. It does nothing
     * when no detail is attached.
     */
    public void setPrice(String originPrice) {
        if (goodsDetail != null) {
            goodsDetail.setPrice(originPrice);
        }
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setStyleModule(int styleModule) {
        localStyleModule = styleModule;
    }

    /**
     * Also copies the title into the detail's goods name. Because of that, getGoodsName,
     * getAioInfo and the analytics events pick up the new title when a detail exists.
     */
    public void setTitle(String title) {
        this.title = title;
        if (goodsDetail != null) {
            goodsDetail.setGoodsName(title);
        }
    }

    /**
     * Holds the string constants that the dataCode field's comment points to.
     */
    public @interface DataCode {
        /**
         * 商品详情数据
         */
        String GOODS_INFO = "InAppGoodsInfo";

        String URL_INFO = "UrlInfo";
    }
}
