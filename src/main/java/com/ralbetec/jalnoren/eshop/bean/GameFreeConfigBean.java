/*
 * Describes a module's free-trial terms: the unlock type, allowed and used counts, a times type, a
 * lock flag, and an effective time. getFreeType passes unlockType values 1 to 3 through and maps
 * everything else to -1. getUnlockTimeTips builds localized text from unlockTimesType, using
 * TimeUtil for the minute case. isShowUnlockTimeTips decides whether that text should appear.
 */
package com.ralbetec.jalnoren.eshop.bean;

import android.content.res.Resources;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.utils.TimeUtil;

/**
 * 免费试玩配置类
 */
public class GameFreeConfigBean {


    private String goodsId;
    private String moduleName;
    private int unlockType;

    private int unlockTimes;
    private int usedTimes;
    private int unlockTimesType;//次数类型 0 未设置  1 永久  2 当天  3 n分钟  4 一次性
    private int needPropsNum;//用户拥有的道具数量（如果unlockType==1，此时字段有效）
    private int maxFreePlay;//最大关卡数（如果unlockType==2，此时字段有效）
    private boolean isLocked;//是否当前锁住  true: 锁定  false 解锁
    private long effectiveTime;//生效时间

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }


    public int getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    public int getUnlockTimes() {
        return unlockTimes;
    }

    public void setUnlockTimes(int unlockTimes) {
        this.unlockTimes = unlockTimes;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }

    public int getUnlockTimesType() {
        return unlockTimesType;
    }

    public void setUnlockTimesType(int unlockTimesType) {
        this.unlockTimesType = unlockTimesType;
    }

    public int getNeedPropsNum() {
        return needPropsNum;
    }

    public void setNeedPropsNum(int needPropsNum) {
        this.needPropsNum = needPropsNum;
    }

    public int getMaxFreePlay() {
        return maxFreePlay;
    }

    public void setMaxFreePlay(int maxFreePlay) {
        this.maxFreePlay = maxFreePlay;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }


    //解锁类型对应的免费类型，未知类型返回 -1
    public int getFreeType() {
        // Values 1, 2 and 3 come back unchanged; 0 and any other value return -1.
        switch (unlockType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return -1;
        }
    }

    //获取次数类型提示文案(例如 n分钟 n次 )
    public String getUnlockTimeTips() {
        // BBHelper.getContext() must be set for the string resources.
        Resources resources = BBHelper.getContext().getResources();
        switch (unlockTimesType) {
            case 1:
                return resources.getString(R.string.eshop_unlock_forever);
            case 2:
                return resources.getString(R.string.eshop_unlock_one_day);
            case 3:
                // The minute case shows the minutes left until effectiveTime as computed by
                // TimeUtil, not a fixed configured count.
                return resources.getString(R.string.eshop_unlock_x_min, TimeUtil.INSTANCE.getRemainingMinute(effectiveTime) + "");
            case 4:
                return resources.getString(R.string.eshop_unlock_one_time);
        }
        // unlockTimesType 0 and any value outside 1..4 give an empty string.
        return "";
    }

    /**
     * True only when unlockType is 2, unless the times type is 3 with no effective time. For
     * example, unlockType 2 with times type 3 and effectiveTime 0 gives false, while unlockType 2
     * with times type 1 gives true. The result is a boxed Boolean.
     */
    public Boolean isShowUnlockTimeTips() {
        return (unlockTimesType != 3 || effectiveTime != 0) && unlockType == 2;
    }
}
