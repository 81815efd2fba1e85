/*
 * Holds one goods item's shop configuration: ids, raw JSON strings for the extend and gift
 * configs, reward settings, prop and coin totals, and a coin-payment flag. Two getters parse their
 * JSON string lazily through GsonUtils and cache the result in a field; the setters overwrite that
 * cache. Once a cache is filled, changing the raw string no longer changes what the getter returns
 * unless the parsed field is also reset. getRewardTips turns rewardType and rewardTime into
 * localized text through the app context from BBHelper.
 */
package com.ralbetec.jalnoren.eshop.bean;

import android.content.res.Resources;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.eshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置类
 */
public class EshopConfigBean {

    private String goodsId;
    private String moduleId;
    private String gameProductExtendConfig;
    /**
     * Parsed form of gameProductExtendConfig, filled on first read by getExtendConfigList.
     */
    private List<EshopExtendConfigBean> extendConfigList; //内购支持更多 modelId 配置(或者非 modelid)
    private boolean showReward;//是否显示奖励
    private int rewardType;//奖励类型 0 不展示奖励  1 永久解锁  2 当天解锁  3 n分钟解锁  4 一次性解锁
    private int rewardTime;//限时免费的时间（如果rewardType==3，此时rewardTime代表时间）(单位分钟)
    private EshopSharjahBean sharjahConfig;//沙迦配置
    private boolean localShowPreview; //template 中是否展示预览代码
    private int propsTotalNum;//game 拥有的道具总数量
    private int coinsTotalNum;//game 拥有的金币总数量
    private String gameGiftConfig;//游戏礼包配置
    private String gameFreeConfig;//免费试玩配置
    private GameGiftConfigBean giftConfig;//游戏礼包配置


    /**
     * Starts as true for both new and deserialized-without-field instances, unlike the other
     * booleans, which default to false.
     */
    private boolean needClear = true;//默认是true

    public boolean isNeedClear() {
        return needClear;
    }

    public void setNeedClear(boolean needClear) {
        this.needClear = needClear;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }


    public String getGameProductExtendConfig() {
        return gameProductExtendConfig;
    }

    public void setGameProductExtendConfig(String gameProductExtendConfig) {
        this.gameProductExtendConfig = gameProductExtendConfig;
    }

    /**
     * The cached list is returned when present. Otherwise gameProductExtendConfig is parsed as a
     * JSON array of EshopExtendConfigBean. The result is never null: if parsing throws or yields
     * null, an empty ArrayList is stored and returned. Because that empty list is cached, a later
     * setGameProductExtendConfig is not re-read.
     */
    public List<EshopExtendConfigBean> getExtendConfigList() {
        if (extendConfigList != null) {
            return extendConfigList;
        }
        try {
            // The TypeToken carries the generic ArrayList<EshopExtendConfigBean> type, which a
            // plain Class object cannot express.
            setExtendConfigList(GsonUtils.fromJson(getGameProductExtendConfig(), new TypeToken<ArrayList<EshopExtendConfigBean>>() {
            }.getType()));
        } catch (Exception e) {
            // Parse failures are only printed, so a malformed string ends up as the empty list
            // below.
            e.printStackTrace();
        }
        if (extendConfigList == null) {
            extendConfigList = new ArrayList<>();
        }
        return extendConfigList;
    }

    public void setExtendConfigList(List<EshopExtendConfigBean> extendConfigList) {
        this.extendConfigList = extendConfigList;
    }

    public boolean isShowReward() {
        return showReward;
    }

    public void setShowReward(boolean showReward) {
        this.showReward = showReward;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getRewardTime() {
        return rewardTime;
    }

    public void setRewardTime(int rewardTime) {
        this.rewardTime = rewardTime;
    }

    /**
     * A default EshopSharjahBean is created and kept on first access, so this never returns null
     * and edits to the returned object persist.
     */
    public EshopSharjahBean getSharjahConfig() {
        if (sharjahConfig == null) {
            sharjahConfig = new EshopSharjahBean();
        }
        return sharjahConfig;
    }

    public void setSharjahConfig(EshopSharjahBean sharjahConfig) {
        this.sharjahConfig = sharjahConfig;
    }

    public boolean isLocalShowPreview() {
        return localShowPreview;
    }

    public void setLocalShowPreview(boolean localShowPreview) {
        this.localShowPreview = localShowPreview;
    }

    public int getPropsTotalNum() {
        return propsTotalNum;
    }

    public void setPropsTotalNum(int propsTotalNum) {
        this.propsTotalNum = propsTotalNum;
    }

    public int getCoinsTotalNum() {
        return coinsTotalNum;
    }

    public void setCoinsTotalNum(int coinsTotalNum) {
        this.coinsTotalNum = coinsTotalNum;
    }

    /**
     * 是否支持 限时开售 用户金币兑换
     */

    private boolean supportPayWithCoin;

    public boolean isSupportPayWithCoin() {
        return supportPayWithCoin;
    }

    public void setSupportPayWithCoin(boolean supportPayWithCoin) {
        this.supportPayWithCoin = supportPayWithCoin;
    }

    public String getGameGiftConfig() {
        return gameGiftConfig;
    }

    public void setGameGiftConfig(String gameGiftConfig) {
        this.gameGiftConfig = gameGiftConfig;
    }

    public String getGameFreeConfig() {
        return gameFreeConfig;
    }

    public void setGameFreeConfig(String gameFreeConfig) {
        this.gameFreeConfig = gameFreeConfig;
    }

    /**
     * Unlike getExtendConfigList, this may return null when gameGiftConfig is missing or invalid.
     * A null result is not cached, so every call retries the parse until one succeeds.
     */
    public GameGiftConfigBean getGiftConfig() {
        if (giftConfig != null) {
            return giftConfig;
        }
        try {
            setGiftConfig(GsonUtils.fromJson(getGameGiftConfig(), GameGiftConfigBean.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return giftConfig;
    }

    public void setGiftConfig(GameGiftConfigBean giftConfig) {
        this.giftConfig = giftConfig;
    }

    /**
     * 根据奖励类型，获取奖励的文案
     */
    public String getRewardTips() {
        // BBHelper.getContext() must already be set, because its resources are needed for the
        // localized strings.
        Resources resources = BBHelper.getContext().getResources();
        switch (rewardType) {
            // NONE and any value outside 0..4 both give an empty string.
            case RewardType.NONE:
                return "";
            case RewardType.FOREVER:
                return resources.getString(R.string.eshop_unlock_forever);
            case RewardType.DAY:
                return resources.getString(R.string.eshop_unlock_one_day);
            case RewardType.MINUTE:
                // The minute count is passed as a String format argument; for example, rewardType
                // 3 with rewardTime 30 formats eshop_unlock_x_min with "30".
                return resources.getString(R.string.eshop_unlock_x_min, rewardTime + "");
            case RewardType.ONCE:
                return resources.getString(R.string.eshop_unlock_one_time);
        }
        return "";
    }


    /**
     * The annotation type only holds int constants for rewardType; it adds no compile-time check
     * on its own.
     */
    public @interface RewardType {
        int NONE = 0;//无
        int FOREVER = 1;//永久
        int DAY = 2;//当天
        int MINUTE = 3;//分钟
        int ONCE = 4;//一次性
    }
}
