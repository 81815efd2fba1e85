/*
 * Declares the contract for a free-trial gate on goods: a caller checks whether trials are enabled
 * and allowed for a goodsId, reads the current state as one of the FreeTryState codes, and calls
 * requestFreeTry to fetch the rules, getting a Boolean back through the callback. As an interface
 * field, defaultConfig is a constant fixed at null.
 */
package com.ralbetec.jalnoren.eshop.freetry.interfaces;

import com.ralbetec.jalnoren.eshop.bean.GameFreeConfigBean;

import kotlin.jvm.functions.Function1;

public interface FreeTryService {

    /**
     * Annotation type that only groups int constants, so annotating an int with it marks which
     * codes the value may hold.
     */
    @interface FreeTryState {
        /**
         * 可以开始给用户试玩的状态
         */
        int STATE_READY = 1;
        /**
         * 需要先发起http请求，再决策下一步的状态
         */
        int STATE_PENDING = 2;
        /**
         * 正在试玩的状态
         */
        int STATE_ACTIVE = 3;
        /**
         * 未命中任何规则，也没有在试玩的状态
         */
        int STATE_NONE = -1;
    }

    /**
     * 默认的free try 配置
     */
    GameFreeConfigBean defaultConfig = null;

    /**
     * 是否允许试玩
     */
    boolean isFreeTryEnabled();

    /**
     * 记录接口是否成功了
     */
    boolean hasFreeTryRecord();

    /**
     * 获取试玩的状态
     *
     * @return {@link FreeTryState}
     */
    @FreeTryState
    int getFreeTryState();

    /**
     * 判断goodsId对应的游戏是否适合开启试玩
     *
     * @param goodsId
     * @return true 适合，则可以调用goodsId对应的游戏开始试玩
     */
    boolean isFreeTryAllowed(String goodsId);

    /**
     * 请求试玩规则，结果通过callback返回
     */
    void requestFreeTry(String goodsId, String parentId, Function1<Boolean, Void> callback);
}
