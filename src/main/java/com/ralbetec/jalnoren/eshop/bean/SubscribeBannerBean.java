/*
 * Holds a single nullable image URL string, read and written through plain accessors.
 */
package com.ralbetec.jalnoren.eshop.bean;

import org.jetbrains.annotations.Nullable;

public final class SubscribeBannerBean {
    @Nullable
    private String imageUrl;

    @Nullable
    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
