package com.ralbetec.jalnoren.baseservice.module.feedback;

import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

/**
 * Feedback data: the parent center's config (questions, contact codes) is fetched ahead of use.
 */
public class FeedbackManager {
    private static final FeedbackManager INSTANCE = new FeedbackManager();

    public static FeedbackManager get() {
        return INSTANCE;
    }

    public void initData() {
        ConfigManager.getInstance().requestCategoryData("ParentCenter", null);
    }
}
