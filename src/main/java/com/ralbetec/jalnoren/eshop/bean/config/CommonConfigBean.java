/*
 * Holds the shop's display settings as plain values: image references and colours for shared
 * buttons and product tags, a navigator colour, a countdown day limit, and two nested groups for
 * the home page and the goods detail page. No method does any work beyond storing or returning a
 * field, so there is no validation, call order or derived state to keep in step. Every String
 * starts as "" and both nested groups are created with the object, so a new instance returns a
 * non-null value from every getter. That holds until a setter is handed null, which is stored as
 * given.
 */
package com.ralbetec.jalnoren.eshop.bean.config;

public class CommonConfigBean {
    //返回按钮
    private String returnBtnImg = "";
    //VIP 按钮
    private String vipBtnImg = "";
    //关闭按钮
    private String closeBtnImg = "";
    //折扣标签
    private String discountTagIcon = "";
    //已购标签
    private String boughtTagIcon = "";
    //新品标签
    private String newTagIcon = "";
    //热品标签
    private String hotTagIcon = "";
    //免费标签
    private String freeTagIcon = "";
    //试玩标签
    private String trialTagIcon = "";
    /**
     * Stored exactly as given. No colour format is checked here, so whatever text arrives is what
     * readers get back, and the default is "".
     */
    private String navigatorSpanColor = "";
    /**
     * Defaults to 0 when nothing sets it. No range is enforced, so a negative or very large value
     * passes through to any reader unchanged.
     */
    private int countdownDaysLimit = 0;
    //首页信息
    private HomeConfigBean indexConfig = new HomeConfigBean();
    //商品详情页配置
    private DetailConfigBean goodsDetailConfig = new DetailConfigBean();

    /**
     * Like every plain getter in this class, it returns the stored String without trimming or
     * falling back. An empty value stays "" and a value set to null comes back as null.
     */
    public String getBoughtTagIcon() {
        return boughtTagIcon;
    }

    public String getCloseBtnImg() {
        return closeBtnImg;
    }

    public int getCountdownDaysLimit() {
        return countdownDaysLimit;
    }

    public String getDiscountTagIcon() {
        return discountTagIcon;
    }

    public String getFreeTagIcon() {
        return freeTagIcon;
    }

    /**
     * Returns the same nested instance this object holds, not a copy. Setting a field on the
     * returned bean changes this configuration for every other holder of it.
     */
    public DetailConfigBean getGoodsDetailConfig() {
        return goodsDetailConfig;
    }

    public String getHotTagIcon() {
        return hotTagIcon;
    }

    /**
     * Returns the shared nested home-page instance. Edits made through it are visible to anyone
     * else who reads this configuration.
     */
    public HomeConfigBean getIndexConfig() {
        return indexConfig;
    }

    public String getNavigatorSpanColor() {
        return navigatorSpanColor;
    }

    public String getNewTagIcon() {
        return newTagIcon;
    }

    public String getReturnBtnImg() {
        return returnBtnImg;
    }

    public String getTrialTagIcon() {
        return trialTagIcon;
    }

    public String getVipBtnImg() {
        return vipBtnImg;
    }

    public void setBoughtTagIcon(String boughtTagIcon) {
        this.boughtTagIcon = boughtTagIcon;
    }

    public void setCloseBtnImg(String closeBtnImg) {
        this.closeBtnImg = closeBtnImg;
    }

    /**
     * Assigns the value with no clamping, so zero and negative numbers are kept as they are.
     */
    public void setCountdownDaysLimit(int countdownDaysLimit) {
        this.countdownDaysLimit = countdownDaysLimit;
    }

    public void setDiscountTagIcon(String discountTagIcon) {
        this.discountTagIcon = discountTagIcon;
    }

    public void setFreeTagIcon(String freeTagIcon) {
        this.freeTagIcon = freeTagIcon;
    }

    /**
     * Replaces the nested bean that was created with the object. Passing null is accepted, and
     * getGoodsDetailConfig then returns null, so readers that chain calls on it would fail.
     */
    public void setGoodsDetailConfig(DetailConfigBean goodsDetailConfig) {
        this.goodsDetailConfig = goodsDetailConfig;
    }

    public void setHotTagIcon(String hotTagIcon) {
        this.hotTagIcon = hotTagIcon;
    }

    /**
     * Passing null replaces the eager default, and getIndexConfig then returns null.
     */
    public void setIndexConfig(HomeConfigBean indexConfig) {
        this.indexConfig = indexConfig;
    }

    public void setNavigatorSpanColor(String navigatorSpanColor) {
        this.navigatorSpanColor = navigatorSpanColor;
    }

    public void setNewTagIcon(String newTagIcon) {
        this.newTagIcon = newTagIcon;
    }

    public void setReturnBtnImg(String returnBtnImg) {
        this.returnBtnImg = returnBtnImg;
    }

    public void setTrialTagIcon(String trialTagIcon) {
        this.trialTagIcon = trialTagIcon;
    }

    public void setVipBtnImg(String vipBtnImg) {
        this.vipBtnImg = vipBtnImg;
    }

    /**
     * Groups the styling of the goods detail page: background image and colours for the left and
     * right sides, preview button look, text colours for title, prices and description, and an
     * icon-plus-colour pair for each purchase button kind. All String fields start as "" and
     * nothing here derives one value from another. Each getter and setter reads or writes exactly
     * one field.
     */
    public static class DetailConfigBean {
        //商品详情页信息
        private String leftBgImg = "";
        /**
         * The getter and setter repeat this exact spelling, so a rename has to change all three
         * together.
         */
        private String leftBbgColor = "";
        private String rightBgColor = "";
        private String previewBtnImg = "";
        private String previewBtnTxtColor = "";
        private String goodsTitleColor = "";
        private String linePriceTxtColor = "";
        private String priceTxtColor = "";
        private String descriptionTxtColor = "";
        private String buyBtnIcon = "";
        private String buyBtnColor = "";
        private String discountBtnIcon = "";
        private String discountBtnColor = "";
        private String adBtnIcon = "";
        private String adBtnColor = "";
        private String trialBtnIcon = "";
        private String trialBtnColor = "";
        private String enterBtnIcon = "";
        private String enterBtnColor = "";
        private String limitFreeBtnIcon = "";
        private String limitFreeBtnColor = "";
        private String groupBuyDescColor = "";
        private String spanColor = "";
        private String shadowColor = "";
        /**
         * This is a boxed Boolean rather than a primitive, so null can be stored through the
         * setter.
         */
        private Boolean previewShowSubscribe = false;

        public String getAdBtnColor() {
            return adBtnColor;
        }

        public String getAdBtnIcon() {
            return adBtnIcon;
        }

        public String getBuyBtnColor() {
            return buyBtnColor;
        }

        public String getBuyBtnIcon() {
            return buyBtnIcon;
        }

        public String getDescriptionTxtColor() {
            return descriptionTxtColor;
        }

        public String getDiscountBtnColor() {
            return discountBtnColor;
        }

        public String getDiscountBtnIcon() {
            return discountBtnIcon;
        }

        public String getEnterBtnColor() {
            return enterBtnColor;
        }

        public String getEnterBtnIcon() {
            return enterBtnIcon;
        }

        public String getGoodsTitleColor() {
            return goodsTitleColor;
        }

        public String getGroupBuyDescColor() {
            return groupBuyDescColor;
        }

        public String getLeftBbgColor() {
            return leftBbgColor;
        }

        public String getLeftBgImg() {
            return leftBgImg;
        }

        public String getLimitFreeBtnColor() {
            return limitFreeBtnColor;
        }

        public String getLimitFreeBtnIcon() {
            return limitFreeBtnIcon;
        }

        public String getLinePriceTxtColor() {
            return linePriceTxtColor;
        }

        public String getPreviewBtnImg() {
            return previewBtnImg;
        }

        public String getPreviewBtnTxtColor() {
            return previewBtnTxtColor;
        }

        /**
         * May return null if null was set. A caller that unboxes it straight into a boolean would
         * then throw NullPointerException.
         */
        public Boolean getPreviewShowSubscribe() {
            return previewShowSubscribe;
        }

        public String getPriceTxtColor() {
            return priceTxtColor;
        }

        public String getRightBgColor() {
            return rightBgColor;
        }

        public String getShadowColor() {
            return shadowColor;
        }

        public String getSpanColor() {
            return spanColor;
        }

        public String getTrialBtnColor() {
            return trialBtnColor;
        }

        public String getTrialBtnIcon() {
            return trialBtnIcon;
        }

        public void setAdBtnColor(String adBtnColor) {
            this.adBtnColor = adBtnColor;
        }

        public void setAdBtnIcon(String adBtnIcon) {
            this.adBtnIcon = adBtnIcon;
        }

        public void setBuyBtnColor(String buyBtnColor) {
            this.buyBtnColor = buyBtnColor;
        }

        public void setBuyBtnIcon(String buyBtnIcon) {
            this.buyBtnIcon = buyBtnIcon;
        }

        public void setDescriptionTxtColor(String descriptionTxtColor) {
            this.descriptionTxtColor = descriptionTxtColor;
        }

        public void setDiscountBtnColor(String discountBtnColor) {
            this.discountBtnColor = discountBtnColor;
        }

        public void setDiscountBtnIcon(String discountBtnIcon) {
            this.discountBtnIcon = discountBtnIcon;
        }

        public void setEnterBtnColor(String enterBtnColor) {
            this.enterBtnColor = enterBtnColor;
        }

        public void setEnterBtnIcon(String enterBtnIcon) {
            this.enterBtnIcon = enterBtnIcon;
        }

        public void setGoodsTitleColor(String goodsTitleColor) {
            this.goodsTitleColor = goodsTitleColor;
        }

        public void setGroupBuyDescColor(String groupBuyDescColor) {
            this.groupBuyDescColor = groupBuyDescColor;
        }

        public void setLeftBbgColor(String leftBbgColor) {
            this.leftBbgColor = leftBbgColor;
        }

        public void setLeftBgImg(String leftBgImg) {
            this.leftBgImg = leftBgImg;
        }

        public void setLimitFreeBtnColor(String limitFreeBtnColor) {
            this.limitFreeBtnColor = limitFreeBtnColor;
        }

        public void setLimitFreeBtnIcon(String limitFreeBtnIcon) {
            this.limitFreeBtnIcon = limitFreeBtnIcon;
        }

        public void setLinePriceTxtColor(String linePriceTxtColor) {
            this.linePriceTxtColor = linePriceTxtColor;
        }

        public void setPreviewBtnImg(String previewBtnImg) {
            this.previewBtnImg = previewBtnImg;
        }

        public void setPreviewBtnTxtColor(String previewBtnTxtColor) {
            this.previewBtnTxtColor = previewBtnTxtColor;
        }

        /**
         * Accepts null as well as true and false. The value is stored without checking.
         */
        public void setPreviewShowSubscribe(Boolean previewShowSubscribe) {
            this.previewShowSubscribe = previewShowSubscribe;
        }

        public void setPriceTxtColor(String priceTxtColor) {
            this.priceTxtColor = priceTxtColor;
        }

        public void setRightBgColor(String rightBgColor) {
            this.rightBgColor = rightBgColor;
        }

        public void setShadowColor(String shadowColor) {
            this.shadowColor = shadowColor;
        }

        public void setSpanColor(String spanColor) {
            this.spanColor = spanColor;
        }

        public void setTrialBtnColor(String trialBtnColor) {
            this.trialBtnColor = trialBtnColor;
        }

        public void setTrialBtnIcon(String trialBtnIcon) {
            this.trialBtnIcon = trialBtnIcon;
        }
    }

    /**
     * Carries only the home page background image and background colour, both defaulting to "". It
     * has no behaviour beyond plain accessors.
     */
    public static class HomeConfigBean {
        private String bgImg = "";
        private String bgColor = "";

        public String getBgColor() {
            return bgColor;
        }

        public String getBgImg() {
            return bgImg;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }
    }
}
