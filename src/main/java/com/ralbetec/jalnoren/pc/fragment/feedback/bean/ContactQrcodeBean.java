/*
 * Mutable holder for one QR code contact entry: description, link, QR code text, type and two
 * local fallbacks. Every field is nullable and is read or written only through plain getters and
 * setters that do no checking.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.bean;

import org.jetbrains.annotations.Nullable;

/**
 * 二维码
 */
public final class ContactQrcodeBean {
    @Nullable
    private String desc;
    @Nullable
    private String link;
    /**
     * Starts as an empty string rather than null, unlike the other fields.
     */
    @Nullable
    private String localDefaultLink = "";
    /**
     * Boxed so an unset id stays null instead of reading as zero.
     */
    @Nullable
    private Integer localDefaultQrCodeId;
    @Nullable
    private String qrCode;
    @Nullable
    private String type;

    @Nullable
    public final String getDesc() {
        return this.desc;
    }

    public final void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    @Nullable
    public final String getLink() {
        return this.link;
    }

    public final void setLink(@Nullable String link) {
        this.link = link;
    }

    @Nullable
    public final String getLocalDefaultLink() {
        return this.localDefaultLink;
    }

    /**
     * Null is accepted here and replaces the empty-string default.
     */
    public final void setLocalDefaultLink(@Nullable String localDefaultLink) {
        this.localDefaultLink = localDefaultLink;
    }

    @Nullable
    public final Integer getLocalDefaultQrCodeId() {
        return this.localDefaultQrCodeId;
    }

    public final void setLocalDefaultQrCodeId(@Nullable Integer localDefaultQrCodeId) {
        this.localDefaultQrCodeId = localDefaultQrCodeId;
    }

    @Nullable
    public final String getQrCode() {
        return this.qrCode;
    }

    public final void setQrCode(@Nullable String qrCode) {
        this.qrCode = qrCode;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }
}
