/*
 * Creates provider plugins by class name through reflection and caches the result per platform.
 * The cache also stores null for platforms whose class is absent, so each type is attempted once
 * per process.
 */
package com.ralbetec.jalnoren.ad.core.internal;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;

import java.util.EnumMap;
import java.util.Map;

/**
 * 按平台加载 provider。provider 是可选插件，按类名反射创建，每个平台只创建一次；
 * 没有打进包的平台（所有三方平台）返回 null。
 */
public class AdProviderLoader {
    private static final Map<AdProviderType, String> PROVIDER_CLASSES = new EnumMap<>(AdProviderType.class);
    private static final Map<AdProviderType, BaseAdProvider> PROVIDERS = new EnumMap<>(AdProviderType.class);

    static {
        PROVIDER_CLASSES.put(AdProviderType.OWN, "com.ralbetec.jalnoren.ad.own.OwnProvider");
        PROVIDER_CLASSES.put(AdProviderType.WEMEDIA, "com.ralbetec.jalnoren.ad.wemedia.WeMediaProvider");
    }

    public static synchronized BaseAdProvider loadAdProvider(Context context, AdProviderType type) {
        if (type == null) {
            return null;
        }
        // Uses containsKey rather than a null check, so a cached null from a failed attempt is
        // returned without retrying.
        if (PROVIDERS.containsKey(type)) {
            return PROVIDERS.get(type);
        }
        BaseAdProvider provider = null;
        String className = PROVIDER_CLASSES.get(type);
        if (className != null) {
            try {
                // Needs a no-argument constructor. Any failure, such as a missing class or a class
                // that is not a BaseAdProvider, leaves provider null.
                provider = (BaseAdProvider) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (Throwable ignored) {
                // 该平台的插件不在包里
            }
        }
        PROVIDERS.put(type, provider);
        return provider;
    }
}
