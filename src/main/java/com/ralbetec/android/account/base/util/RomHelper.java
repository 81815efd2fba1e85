/*
 * Lazily created singleton that checks whether the device matches a vendor from RomUtils and a
 * model code from NetworkSettings.
 */
package com.ralbetec.android.account.base.util;

import com.ralbetec.android.util.RomUtils;
import com.ralbetec.jalnoren.network.util.NetworkSettings;

/**
 * 模型判断工具
 */

public class RomHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RomHelper instance = null;

    public static RomHelper getInstance() {
        // The first null check avoids locking once the instance exists; the second, inside the
        // lock, stops two threads from both creating one.
        if (null == instance) {
            synchronized (RomHelper.class) {
                if (null == instance) {
                    instance = new RomHelper();
                }
            }
        }
        return instance;
    }

    private RomHelper() {

    }

    /**
     * 判断是否是华为设备的特定型号
     *
     * @return true - 符合条件 false - 不符合
     */
    public boolean isHuaweiSpecialModel() {
        String modelCode = NetworkSettings.getModelCode();
        // Both conditions must hold: the vendor check and an exact, case-sensitive match with one
        // of three listed codes.
        return RomUtils.isHuawei() && ("A023".equals(modelCode) || "A023F".equals(modelCode) || "A0239".equals(modelCode));
    }


    /**
     * 判断是否是小米设备的特定型号
     *
     * @return true - 符合条件 false - 不符合
     */
    public boolean isXiaomiSpecialModel() {
        // The model code is read separately for each comparison.
        return RomUtils.isXiaomi() && ("A004".equals(NetworkSettings.getModelCode()) || "A004F".equals(NetworkSettings.getModelCode()));
    }

}
