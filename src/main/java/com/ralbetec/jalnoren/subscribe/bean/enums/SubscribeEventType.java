/*
 * Names the two kinds of subscribe event, exposure and click, each with a Chinese description and
 * a Kotlin-style entries list built once from values().
 */
package com.ralbetec.jalnoren.subscribe.bean.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * @Desc 订阅相关事件的类型
 */
public enum SubscribeEventType {
    EXPOSURE("曝光"),
    CLICK("点击");

    private static final EnumEntries<SubscribeEventType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String des;

    SubscribeEventType(String des) {
        this.des = des;
    }

    public static EnumEntries<SubscribeEventType> getEntries() {
        return $ENTRIES;
    }

    public String getDes() {
        return des;
    }
}
