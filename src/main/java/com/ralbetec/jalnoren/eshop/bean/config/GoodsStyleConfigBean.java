/*
 * Holds the remote decoration of the goods lists as a list of style entries. Each entry gives
 * header colors and icon, background images, text colors and the button looks for before and after
 * purchase. The list starts empty rather than null, and any field an entry lacks reads as null.
 */
package com.ralbetec.jalnoren.eshop.bean.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote decoration of the goods lists, one style per style module.
 */
public class GoodsStyleConfigBean {
    private List<ConfigBean> styleList = new ArrayList<>();

    public List<ConfigBean> getStyleList() {
        return styleList;
    }

    /**
     * One style entry. Each field is a raw string from the config, such as color text or an image
     * address, and none is parsed or checked here.
     */
    public static class ConfigBean {
        private String headerIcon;
        private String headerBgColor;
        private String headerBorderColor;
        private String headerTxtColor;
        private String headerTxtBorderColor;
        private String bigBgImg;
        private String smallBgImg;
        private String goodsNameColor;
        private String priceTxtColor;
        private String linePriceTxtColor;
        private String buyBtnColor;
        /**
         * buyBtnColor styles the button before purchase, and boughtBtnColor with boughtBtnIcon
         * style it after.
         */
        private String boughtBtnColor;
        private String boughtBtnIcon;

        public String getHeaderIcon() {
            return headerIcon;
        }

        public String getHeaderBgColor() {
            return headerBgColor;
        }

        public String getHeaderBorderColor() {
            return headerBorderColor;
        }

        public String getHeaderTxtColor() {
            return headerTxtColor;
        }

        public String getHeaderTxtBorderColor() {
            return headerTxtBorderColor;
        }

        public String getBigBgImg() {
            return bigBgImg;
        }

        public String getSmallBgImg() {
            return smallBgImg;
        }

        public String getGoodsNameColor() {
            return goodsNameColor;
        }

        public String getPriceTxtColor() {
            return priceTxtColor;
        }

        public String getLinePriceTxtColor() {
            return linePriceTxtColor;
        }

        public String getBuyBtnColor() {
            return buyBtnColor;
        }

        public String getBoughtBtnColor() {
            return boughtBtnColor;
        }

        public String getBoughtBtnIcon() {
            return boughtBtnIcon;
        }
    }
}
