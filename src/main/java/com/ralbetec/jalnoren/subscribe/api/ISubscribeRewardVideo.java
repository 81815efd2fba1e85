/*
 * Declares the reward video hooks: load and result outcomes arrive as a Boolean through Kotlin
 * callbacks, with separate checks for loaded state and for showing.
 */
package com.ralbetec.jalnoren.subscribe.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ISubscribeRewardVideo {
    void onRewardLoaded(Function1<? super Boolean, Unit> callBack);

    void onRewardDestroy();


    void onRewardResult(Function1<? super Boolean, Unit> callBack);

    boolean isRewardLoad();

    boolean showRewordVideo();
}
