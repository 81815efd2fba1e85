/*
 * Holds the remote membership link config for three places. Two of them share the VipConfigBean
 * shape, and the header button uses the smaller TopVipConfigBean. Every field is filled only by
 * deserialization, so a getter returns null for any part the config leaves out.
 */
package com.ralbetec.jalnoren.eshop.bean.config;

/**
 * Remote config of the membership links: the home bottom bar, the home header button and the
 * detail page bar.
 */
public class EshopVipConfigBean {
    private VipConfigBean indexVip;
    private TopVipConfigBean indexTopVip;
    private VipConfigBean detailVip;

    public VipConfigBean getIndexVip() {
        return indexVip;
    }

    public TopVipConfigBean getIndexTopVip() {
        return indexTopVip;
    }

    public VipConfigBean getDetailVip() {
        return detailVip;
    }

    public static class VipConfigBean {
        /**
         * isShow is an int flag here, while the header config uses a boolean of the same name, so
         * the two cannot be checked the same way.
         */
        private int isShow;
        private String link;
        private String bgPic;
        private String btnPic;
        private String fontColor;
        private String text;
        private boolean showBtnTxt;
        /**
         * Defaults to true, so a config that omits this field keeps the default text.
         */
        private boolean showDefaultText = true;

        public int getIsShow() {
            return isShow;
        }

        public String getLink() {
            return link;
        }

        public String getBgPic() {
            return bgPic;
        }

        public String getBtnPic() {
            return btnPic;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getText() {
            return text;
        }

        public boolean isShowBtnTxt() {
            return showBtnTxt;
        }

        public boolean isShowDefaultText() {
            return showDefaultText;
        }
    }

    public static class TopVipConfigBean {
        private boolean isShow;
        private String img;
        private String link;

        public boolean isShow() {
            return isShow;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }
    }
}
