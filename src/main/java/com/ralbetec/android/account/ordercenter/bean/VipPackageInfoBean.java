/*
 * Holds one purchasable membership package as a mutable bean: identifiers, display text and icons,
 * prices, validity and trial windows, int flags, and a list of ProductRightsBean rights. Nearly
 * every member is a plain getter or setter over one field, with no checks or defaults beyond
 * Java's zero and null. Two methods do more: getSubscribeLiveTimeType folds subscribeType,
 * live_Time_Type and live_Time_Num into one small code, and setVipRightsInfo keeps a single owned
 * list whose contents it replaces. Set those three fields before reading the code, since unset
 * ints default to 0 and then give the code 0.
 */
package com.ralbetec.android.account.ordercenter.bean;

import java.util.ArrayList;
import java.util.List;

public class VipPackageInfoBean {
    /**
     * There are two long identifiers, packageID and nativePackageID; nothing here relates them, so
     * each is set and read on its own.
     */
    private long packageID;
    private String name;
    private String description;
    private String iconUrl;
    private String rightIconUrl;
    private String markText;
    /**
     * Of packageType and subscribeType, only subscribeType is read by logic here, in
     * getSubscribeLiveTimeType, where 0 selects the odd code of each pair.
     */
    private int packageType;
    private int subscribeType;
    /**
     * Start, end and trial dates are stored as long values exactly as set; nothing here compares
     * them or checks that start comes before end.
     */
    private long startDate;
    private long endDate;
    /**
     * Flags are ints rather than booleans, so values other than 0 and 1 pass through unchanged and
     * callers decide what counts as set.
     */
    private int isTrial;
    private int isDefault;
    private int isBase;
    /**
     * Prices use mixed types: price and original_Price are Strings, while voucherPrice, trialPrice
     * and showPrice are doubles, so comparing or adding them needs parsing and care with rounding.
     */
    private String price;
    private String currencyCode;
    private int isForever;
    private int isRecommend;
    private String targetTitle;
    /**
     * Null until setVipRightsInfo is first called; after that it stays the same ArrayList
     * instance, whose contents each later set replaces.
     */
    private List<ProductRightsBean> vipRightsInfo;
    private double voucherPrice;
    /**
     * Read with live_Time_Type by getSubscribeLiveTimeType; only the pairs (type 3, num 1), (2, 3)
     * and (2, 1) produce a non-zero code.
     */
    private int live_Time_Num;
    private int live_Time_Type;
    private long userVoucherID;
    private int isHide;
    private String packageTag;
    private String dotTag;
    private String apple_ProductID;
    private int processID;
    private String processObjectID;
    /**
     * live_Time is a String kept apart from live_Time_Num and live_Time_Type; nothing here derives
     * one from the others, so they can disagree.
     */
    private String live_Time;
    private double trialPrice;
    private long trialStartDate;
    private long trialEndDate;
    private int isPackageProduct;
    private double showPrice;
    private String original_Price;
    /**
     * The trial type and number fields are not read by getSubscribeLiveTimeType.
     */
    private int trialType;
    private int trial_Time_Type;
    private int trial_Time_Num;
    private int isTop;
    private String targetUrl;
    private String activityText;
    private int sortIndex;
    private long nativePackageID;
    private String subscribeMarket;

    public String getActivityText() {
        return activityText;
    }

    public String getApple_ProductID() {
        return apple_ProductID;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDescription() {
        return description;
    }

    public String getDotTag() {
        return dotTag;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIsBase() {
        return isBase;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsForever() {
        return isForever;
    }

    public int getIsHide() {
        return isHide;
    }

    public int getIsPackageProduct() {
        return isPackageProduct;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getIsTrial() {
        return isTrial;
    }

    public String getLive_Time() {
        return live_Time;
    }

    public int getLive_Time_Num() {
        return live_Time_Num;
    }

    public int getLive_Time_Type() {
        return live_Time_Type;
    }

    public String getMarkText() {
        return markText;
    }

    public String getName() {
        return name;
    }

    public long getNativePackageID() {
        return nativePackageID;
    }

    public String getOriginal_Price() {
        return original_Price;
    }

    public long getPackageID() {
        return packageID;
    }

    public String getPackageTag() {
        return packageTag;
    }

    public int getPackageType() {
        return packageType;
    }

    public String getPrice() {
        return price;
    }

    public int getProcessID() {
        return processID;
    }

    public String getProcessObjectID() {
        return processObjectID;
    }

    public String getRightIconUrl() {
        return rightIconUrl;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public long getStartDate() {
        return startDate;
    }

    // Maps live time type/num and subscribe type to a code; 0 when no combination matches
    public int getSubscribeLiveTimeType() {
        // times works only as a flag: 1 when subscribeType is 0, else 0, so each matching duration
        // gives an odd code for subscribeType 0 and the next even code for any other value.
        int times = 0;
        if (subscribeType == 0) {
            times = 1;
        }
        // The checks return on the first match, and the three pairs never overlap, so their order
        // does not change the result. Example: subscribeType 0, live_Time_Type 3, live_Time_Num 1
        // sets times to 1 and returns 5; with subscribeType 2 the same duration returns 6.
        if (live_Time_Type == 3 && live_Time_Num == 1) {
            return times != 0 ? 5 : 6;
        }
        // Example: live_Time_Type 2 with live_Time_Num 3 returns 3 when subscribeType is 0,
        // otherwise 4.
        if(live_Time_Type == 2 && live_Time_Num == 3){
            return times != 0 ? 3 : 4;
        }
        // live_Time_Type 2 with live_Time_Num 1 gives 1 or 2; live_Time_Num 2 under type 2 matches
        // nothing and falls through to 0.
        if(live_Time_Type == 2 && live_Time_Num == 1){
            return times != 0 ? 1 : 2;
        }
        return 0;
    }

    public String getSubscribeMarket() {
        return subscribeMarket;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public long getTrialEndDate() {
        return trialEndDate;
    }

    public double getTrialPrice() {
        return trialPrice;
    }

    public long getTrialStartDate() {
        return trialStartDate;
    }

    public int getTrialType() {
        return trialType;
    }

    public int getTrial_Time_Num() {
        return trial_Time_Num;
    }

    public int getTrial_Time_Type() {
        return trial_Time_Type;
    }

    public long getUserVoucherID() {
        return userVoucherID;
    }

    /**
     * Returns the bean's own list, not a copy, so callers' changes show up here; it is null if
     * setVipRightsInfo was never called.
     */
    public List<ProductRightsBean> getVipRightsInfo() {
        return vipRightsInfo;
    }

    public double getVoucherPrice() {
        return voucherPrice;
    }

    public void setActivityText(String activityText) {
        this.activityText = activityText;
    }

    public void setApple_ProductID(String apple_ProductID) {
        this.apple_ProductID = apple_ProductID;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDotTag(String dotTag) {
        this.dotTag = dotTag;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsBase(int isBase) {
        this.isBase = isBase;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsForever(int isForever) {
        this.isForever = isForever;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public void setIsPackageProduct(int isPackageProduct) {
        this.isPackageProduct = isPackageProduct;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setIsTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    public void setLive_Time(String live_Time) {
        this.live_Time = live_Time;
    }

    public void setLive_Time_Num(int live_Time_Num) {
        this.live_Time_Num = live_Time_Num;
    }

    public void setLive_Time_Type(int live_Time_Type) {
        this.live_Time_Type = live_Time_Type;
    }

    public void setMarkText(String markText) {
        this.markText = markText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNativePackageID(long nativePackageID) {
        this.nativePackageID = nativePackageID;
    }

    public void setOriginal_Price(String original_Price) {
        this.original_Price = original_Price;
    }

    public void setPackageID(long packageID) {
        this.packageID = packageID;
    }

    public void setPackageTag(String packageTag) {
        this.packageTag = packageTag;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProcessID(int processID) {
        this.processID = processID;
    }

    public void setProcessObjectID(String processObjectID) {
        this.processObjectID = processObjectID;
    }

    public void setRightIconUrl(String rightIconUrl) {
        this.rightIconUrl = rightIconUrl;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setSubscribeMarket(String subscribeMarket) {
        this.subscribeMarket = subscribeMarket;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTrialEndDate(long trialEndDate) {
        this.trialEndDate = trialEndDate;
    }

    public void setTrialPrice(double trialPrice) {
        this.trialPrice = trialPrice;
    }

    public void setTrialStartDate(long trialStartDate) {
        this.trialStartDate = trialStartDate;
    }

    public void setTrialType(int trialType) {
        this.trialType = trialType;
    }

    public void setTrial_Time_Num(int trial_Time_Num) {
        this.trial_Time_Num = trial_Time_Num;
    }

    public void setTrial_Time_Type(int trial_Time_Type) {
        this.trial_Time_Type = trial_Time_Type;
    }

    public void setUserVoucherID(long userVoucherID) {
        this.userVoucherID = userVoucherID;
    }

    public void setVipRightsInfo(List<ProductRightsBean> vipRightsInfo) {
        // The list is created once, on first use, and never reassigned, so references taken from
        // earlier getVipRightsInfo calls stay live.
        if (this.vipRightsInfo == null) {
            this.vipRightsInfo = new ArrayList<>();
        }
        // The argument is copied before clearing, so passing back the list from getVipRightsInfo
        // keeps its contents. A null argument makes the copy throw NullPointerException before the
        // old items are removed.
        List<ProductRightsBean> newRights = new ArrayList<>(vipRightsInfo);
        // Clearing and refilling the existing list, rather than assigning a new one, keeps those
        // earlier references in step with the latest rights.
        this.vipRightsInfo.clear();
        this.vipRightsInfo.addAll(newRights);
    }

    public void setVoucherPrice(double voucherPrice) {
        this.voucherPrice = voucherPrice;
    }
}
