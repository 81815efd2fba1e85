package com.ralbetec.jalnoren.base.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

/**
 * EventSink 用于在事件的参数中设置自定义 key-value 数值对
 */
public interface EventSink extends EventRecorder, EventRecorderWithObject {

    /**
     * 设置自定义参数，key-value 标签
     *
     * @param key   参数名，长度 1~24
     * @param value 参数值，最长 36
     */
    void setKeyValue(@NonNull @Size(min = 1, max = 24) String key, @Nullable @Size(max = 36) String value);
}
