/*
 * Carries banner configuration as a list of BannerInfo entries, each with video ids, a video URL,
 * an image, a web link and a show type code. The list is null until setImages is called. The
 * setter stores the given list itself, so later changes to that list show through getImages.
 */
package com.ralbetec.jalnoren.subscribe.bean;

import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeBannerShowType;

import java.util.List;

public final class SubscribeBannerConfigBean {
    private List<SubscribeBannerConfigBean.BannerInfo> images;

    public final List<SubscribeBannerConfigBean.BannerInfo> getImages() {
        return this.images;
    }

    public final void setImages(List<SubscribeBannerConfigBean.BannerInfo> images) {
        this.images = images;
    }

    public static final class BannerInfo {
        private String videoIds;
        private String videoUrl;
        private String image;
        private String web;
        private int showType;

        public final String getVideoIds() {
            return this.videoIds;
        }

        public final void setVideoIds(String videoIds) {
            this.videoIds = videoIds;
        }

        public final String getVideoUrl() {
            return this.videoUrl;
        }

        public final void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public final String getImage() {
            return this.image;
        }

        public final void setImage(String image) {
            this.image = image;
        }

        public final String getWeb() {
            return this.web;
        }

        public final void setWeb(String web) {
            this.web = web;
        }

        public final int getShowType() {
            return this.showType;
        }

        public final void setShowType(int showType) {
            this.showType = showType;
        }

        /**
         * A new entry starts with the IMAGE show type code instead of the int default, so an entry
         * whose type is never set reads as an image, matching SubscribeBannerBean's default.
         */
        public BannerInfo() {
            this.showType = SubscribeBannerShowType.IMAGE.getType();
        }
    }
}
