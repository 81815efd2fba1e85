/*
 * Enumerates the actions a subscribe flow can record, from taps on the dialog to payment results
 * and network failures, each paired with a fixed Chinese description read through getDes.
 */
package com.ralbetec.jalnoren.subscribe.bean.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * @Desc 订阅流程中的执行动作分类
 */
public enum SubscribeActionType {
    BLANK("点击空白"),
    CLOSE("点击关闭按钮"),
    OK("好的按钮"),
    RETRY("重试"),
    FEEDBACK("反馈入口"),
    SUBSCRIBE("点击购买按钮"),
    START_PAY("拉起支付"),
    PAY_SUCCESS("支付成功"),
    PAY_FAIL("支付失败"),
    NOT_NET("网络异常"),
    NOT_CONNECTED("未连接到服务器"),
    CANCEL("用户取消支付"),
    HAVE_SUBSCRIBED("套餐重复购买"),
    NEXT_TIME("下次再说"),
    LOGIN("登录按钮");

    /**
     * Built once from values(), so getEntries returns the same list each time in declaration
     * order, BLANK first and LOGIN last.
     */
    private static final EnumEntries<SubscribeActionType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String des;

    SubscribeActionType(String des) {
        this.des = des;
    }

    public static EnumEntries<SubscribeActionType> getEntries() {
        return $ENTRIES;
    }

    public String getDes() {
        return des;
    }
}
