/*
 * Records how a module was unlocked: an UnlockType code, a module id string, and for free trials a
 * GameFreeConfigBean serialized under the key "freeConfig". The first create method stores its
 * arguments as given. createByGoodsId treats its string as a goods id and turns it into a
 * comma-joined module id list through InAppGoodsRepository. The overload taking a config always
 * sets FREE_TRY.
 */
package com.ralbetec.jalnoren.eshop.bean;

import com.google.gson.annotations.SerializedName;
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository;

import java.util.List;

public class EshopUnlockBean {

    public @interface UnlockType {
        int VIP = 0;
        int ALREADY_BUY = 1;
        int LIMIT_FREE = 2;
        int FREE_TRY = 3;
        int COIN_BUY = 4;
    }

     private int unLockType;
     private String moduleId;
    /***
     * 本地模拟的 freeConfig 配置
     */
    @SerializedName("freeConfig")
     private GameFreeConfigBean unLockConfig;


     public static EshopUnlockBean create(int unLockType, String moduleId) {
         EshopUnlockBean bean = new EshopUnlockBean();
         bean.unLockType = unLockType;
         bean.moduleId = moduleId;
         return bean;
     }

    /**
     * The argument is looked up as a goods id; an unknown id or a lookup error leaves moduleId as
     * an empty string.
     */
    public static EshopUnlockBean createByGoodsId(int unLockType, String moduleId) {
        EshopUnlockBean bean = new EshopUnlockBean();
        bean.unLockType = unLockType;
        String callBackModuleId = getCallBackModuleId(moduleId);
        bean.moduleId = callBackModuleId;
        return bean;
    }

     public static EshopUnlockBean create(GameFreeConfigBean unLockConfig, String moduleId) {
         EshopUnlockBean bean = new EshopUnlockBean();
         bean.unLockConfig = unLockConfig;
         bean.setUnLockType(UnlockType.FREE_TRY);
         bean.setModuleId(moduleId);
         return bean;
     }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setUnLockConfig(GameFreeConfigBean unLockConfig) {
        this.unLockConfig = unLockConfig;
    }

    public void setUnLockType(int unLockType) {
        this.unLockType = unLockType;
    }

    /**
     * 根据内购ID，返回其对应的 moduleId 以逗号拼接的字符串
     *
     * @param goodsId 内购ID
     *
     * @return String
     */
    public static String getCallBackModuleId(String goodsId) {
        // Each module id is appended followed by a comma, and the last comma is removed, so
        // ["a","b"] becomes "a,b". A missing product or a null list gives "".
        try {
            ProductDetailBean productDetailBean
                = InAppGoodsRepository.instance.findProductById(goodsId);
            if (productDetailBean != null) {
                List<String> moduleIDList = productDetailBean.getModuleIDList();
                if (moduleIDList != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String modelId : moduleIDList) {
                        stringBuilder.append(modelId);
                        stringBuilder.append(",");
                    }
                    // With an empty list, this call is deleteCharAt(-1), which throws; the catch
                    // below turns that into an empty string.
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    return stringBuilder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
