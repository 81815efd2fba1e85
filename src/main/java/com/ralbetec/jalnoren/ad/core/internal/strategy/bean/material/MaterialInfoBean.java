/*
 * Holds one ad's creative and ids and sends them, serialized to JSON by Gson, to the platform's
 * analytics recorder as either an exposure or a click event. Both send methods first ask
 * MaterialHelper.isEnable, so nothing is sent on devices left out of the sample. They also skip
 * silently when no recorder is registered.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.bean.material;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.IAnalyticsEventRecorder;

/**
 * <p>素材上报联盟类。
 */
public class MaterialInfoBean {

    /**
     * Event identifiers passed as the first argument to recordEvent; the exposure and click paths
     * differ only in this value.
     */
    private static final String EXPOSURE = "ae4cff57-a82c-4b19-905a-510a192d306c";
    private static final String CLICK = "403d2606-2fb0-4064-bdad-42d27ffa5a86";

    /**
     * Gson names the JSON keys after these fields, so renaming a field changes the reported
     * payload.
     */
    private String tit; //标题
    private String des; //描述
    private String logo; //icon
    private String img; //图片连接

    private String adt; //广告商
    private String aid; //AppId
    private String uid; //UnitId
    private String pos; //广告位id

    public MaterialInfoBean(String tit, String des, String logo, String img,
            String adt, String aid, String uid, String pos) {
        this.tit = tit;
        this.des = des;
        this.logo = logo;
        this.img = img;
        this.adt = adt;
        this.aid = aid;
        this.uid = uid;
        this.pos = pos;
    }

    /**
     * Getters turn null into an empty string, but Gson reads the fields directly, so a null field
     * is left out of the JSON rather than sent as empty.
     */
    public String getAdt() {
        return adt==null ? "" : adt;
    }

    public void setAdt(String adt) {
        this.adt = adt;
    }

    public String getAid() {
        return aid==null ? "" : aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getUid() {
        return uid==null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTit() {
        return tit==null ? "" : tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public String getDes() {
        return des==null ? "" : des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getLogo() {
        return logo==null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImg() {
        return img==null ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPos() {
        return pos==null ? "" : pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void sendExposure() {
        if (MaterialHelper.isEnable()) {
            IAnalyticsEventRecorder analyticsEventRecorder = BBAdPlatform.getInstance().getAnalyticsEventRecorder();
            if (analyticsEventRecorder != null) {
                // A new Gson instance is made for each event, and the whole bean, all eight
                // fields, becomes the event payload.
                analyticsEventRecorder.recordEvent(EXPOSURE, new Gson().toJson(this));
            }
        }
    }

    public void sendClick() {
        if (MaterialHelper.isEnable()) {
            IAnalyticsEventRecorder analyticsEventRecorder = BBAdPlatform.getInstance().getAnalyticsEventRecorder();
            if (analyticsEventRecorder != null) {
                analyticsEventRecorder.recordEvent(CLICK, new Gson().toJson(this));
            }
        }
    }
}
