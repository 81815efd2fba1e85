/*
 * Stateless static helpers with no fields.
 */
package com.ralbetec.jalnoren.ad.wemedia.util;

import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.bean.AdMediaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自媒体与应用之间的数据转换。
 */
public class WeMediaUtil {

    /** 定向推荐：应用给了该广告位的数据，且点击带的标签就是广告的标签 */
    public static boolean isDirectedRecommend(AdMediaBean adMediaBean, String clickImpactLabel, String adLabel) {
        // A null or empty adLabel never matches. For example, a non-null bean with adLabel "x" and
        // click label "x" gives true.
        return adMediaBean != null && !TextUtils.isEmpty(adLabel) && adLabel.equals(clickImpactLabel);
    }

    /** 应用给的广告位配置交给 SDK（空表示没有） */
    public static List<Object> convertConfigList(List<Object> placeConfigList) {
        // Always returns a new list, so later changes to the result don't reach the caller's list;
        // null becomes an empty list.
        return placeConfigList == null ? new ArrayList<>() : new ArrayList<>(placeConfigList);
    }
}
