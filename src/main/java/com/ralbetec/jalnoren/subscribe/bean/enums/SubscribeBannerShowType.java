/*
 * Lists the three ways a banner can be shown, each carrying an integer type code read through
 * getType.
 */
package com.ralbetec.jalnoren.subscribe.bean.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SubscribeBannerShowType {
    IMAGE(1),
    VIDEO(2),
    YOUTUBE_VIDEO(3);

    private static final EnumEntries<SubscribeBannerShowType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Codes run 1 to 3, one above each constant's ordinal, so VIDEO has ordinal 1 but type 2.
     */
    private final int type;

    SubscribeBannerShowType(int type) {
        this.type = type;
    }

    public static EnumEntries<SubscribeBannerShowType> getEntries() {
        return $ENTRIES;
    }

    public int getType() {
        return type;
    }
}
