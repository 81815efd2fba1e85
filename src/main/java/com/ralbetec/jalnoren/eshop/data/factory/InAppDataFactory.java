package com.ralbetec.jalnoren.eshop.data.factory;

import com.ralbetec.jalnoren.eshop.data.inapp.InAppDataRepository;
import com.ralbetec.jalnoren.eshop.data.inapp.InAppDataSource;

/**
 * Hands out the goods data source: the caching server repository.
 */
public class InAppDataFactory {
    private static final InAppDataFactory INSTANCE = new InAppDataFactory();

    public static InAppDataFactory get() {
        return INSTANCE;
    }

    public InAppDataSource create() {
        return InAppDataRepository.get();
    }
}
