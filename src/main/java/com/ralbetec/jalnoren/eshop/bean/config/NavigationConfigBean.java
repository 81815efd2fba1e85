/*
 * Holds the remote navigation decoration and loads it from the config store under the navigation
 * key. getNavigationConfigBean never returns null: when no config is stored, it yields a bean with
 * an empty style list.
 */
package com.ralbetec.jalnoren.eshop.bean.config;

import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote decoration of the navigation area, one style per navigation style index.
 */
public class NavigationConfigBean {
    private List<ConfigBean> styleList = new ArrayList<>();

    public List<ConfigBean> getStyleList() {
        return styleList;
    }

    public static NavigationConfigBean getNavigationConfigBean() {
        // Reads with a null default, so a missing entry comes back null and is replaced on the
        // next line.
        NavigationConfigBean bean = ConfigManager.getInstance().getConfig(
                ConfigRepository.NAVIGATION_CONFIG_KEY, null, NavigationConfigBean.class);
        return bean != null ? bean : new NavigationConfigBean();
    }

    /**
     * Each field starts as an empty string, so keys the config omits read as empty rather than
     * null.
     */
    public static class ConfigBean {
        public String bgImg = "";
        public String leftPageBtn = "";
        public String rightPageBtn = "";
        public String selectedBgColor = "";
        public String selectedTxtColor = "";
        public String unselectTextColor = "";
        public String bottomTagImg = "";
        public String bottomTagTxtColor = "";
        public String bottomTagAlgin = "";
        public String discountTagImg = "";
        public String discountTagTextColor = "";
        public String newTagImg = "";
        public String hotTagImg = "";
        public String finishTagImg = "";
        public String trialTagImg = "";
        public String limitFreeTagImg = "";
    }
}
