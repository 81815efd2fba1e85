/*
 * Keeps the free-trial policy list parsed from JSON and a shared count of owned props, and picks
 * the trial strategy object for a goods code. createFreeTry checks the code against the product
 * repository and the parsed list, then chooses a strategy by the config's unlock type. The prop
 * strategy later reads the owned-props count back from this singleton. parseConfigs must run
 * before lookups can match anything; until then every code gets a default config.
 */
package com.ralbetec.jalnoren.eshop.freetry;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.bean.GameFreeConfigBean;
import com.ralbetec.jalnoren.eshop.freetry.imp.AdFreeTryImp;
import com.ralbetec.jalnoren.eshop.freetry.imp.DirectFreeTryImp;
import com.ralbetec.jalnoren.eshop.freetry.imp.NormalFreeTryImp;
import com.ralbetec.jalnoren.eshop.freetry.imp.PropFreeTryImp;
import com.ralbetec.jalnoren.eshop.freetry.interfaces.FreeTryService;
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <pre>
 * desc   : 限免策略管理器
 * </pre>
 */
public class FreeTryManager {
    public static final String LOG_TAG = "FreeTryManager";
    public static volatile FreeTryManager instance;
    public final List<GameFreeConfigBean> freeTryConfigs = new ArrayList<>(); //所有限免策略
    /**
     * Prop count set by the host through setOwnedProps. PropFreeTryImp compares it with a config's
     * required prop count, so 2 owned against 3 needed blocks the unlock.
     */
    public int ownedProps = 0;

    public static FreeTryManager getInstance() {
        if (instance == null) {
            synchronized (FreeTryManager.class) {
                if (instance == null) {
                    instance = new FreeTryManager();
                }
            }
        }
        return instance;
    }

    /**
     * 创建一个限免
     */
    public @NotNull
    FreeTryService createFreeTry(@Nullable String goodsCode) {
        // Empty or null codes, and codes the product repository does not know, get the plain
        // strategy with a default config and skip the policy lookup.
        if (TextUtils.isEmpty(goodsCode)) {
            return new NormalFreeTryImp(new GameFreeConfigBean());
        }
        //如果当前商品是无效商品，就按普通商品算
        if (InAppGoodsRepository.instance.findProductById(goodsCode) == null) {
            return new NormalFreeTryImp(new GameFreeConfigBean());
        }
        GameFreeConfigBean config = findConfig(goodsCode);
        // Type 1 unlocks directly and type 3 unlocks by props. Type 2 uses the ad strategy only
        // when a shop callback exists and reports a loaded reward ad; otherwise it falls back to
        // the plain strategy with the same config. Any other value gets the plain strategy.
        switch (config.getUnlockType()) {
            case 1:
                return new DirectFreeTryImp(config);
            case 2:
                EshopLogUtil.test("广告试玩：" + JsonUtil.toJson(config));
                ShopCallback callback = ShopManager.INSTANCE.getCallback();
                if (callback != null && callback.isRewardLoad()) {
                    EshopLogUtil.test("广告试玩：广告没加载好，展示成普通的商品样式");
                    return new AdFreeTryImp(config);
                } else {
                    return new NormalFreeTryImp(config);
                }
            case 3:
                return new PropFreeTryImp(config);
            default:
                return new NormalFreeTryImp(config);


        }
    }

    public List<GameFreeConfigBean> getFreeTryConfigs() {
        return freeTryConfigs;
    }

    public void clearFreeTryConfigs() {
        freeTryConfigs.clear();
    }

    /**
     * 解析限免策略数据
     */
    public void parseConfigs(String jsonStr) {
        try {
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            // The TypeToken keeps the generic element type, so the JSON array is parsed into
            // GameFreeConfigBean items.
            Type ListType = new TypeToken<List<GameFreeConfigBean>>() {
            }.getType();
            List<GameFreeConfigBean> listData = JsonUtil.fromJson(jsonStr, ListType);
            // The list is replaced only when the parse returns non-null. An empty string returns
            // early and a parse exception is caught, so in both cases the previous policies stay.
            if (listData != null) {
                freeTryConfigs.clear();
                freeTryConfigs.addAll(listData);
            }
            EshopLogUtil.e(LOG_TAG, "所有限免策略数据据是：" + JsonUtil.toJson(freeTryConfigs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first config whose goods id equals the code, or a new default bean when the list
     * is empty or nothing matches, so callers never get null.
     */
    public @NotNull
    GameFreeConfigBean findConfig(String goodsCode) {
        if (freeTryConfigs.isEmpty()) {
            return new GameFreeConfigBean();
        }
        for (GameFreeConfigBean config : freeTryConfigs) {
            if (TextUtils.equals(goodsCode, config.getGoodsId())) {
                return config;
            }
        }
        return new GameFreeConfigBean();
    }

    /**
     * 设置拥有的道具数量，只有道具解锁才需要策略
     */
    public void setOwnedProps(int ownedProps) {
        this.ownedProps = ownedProps;
    }

    public int getOwnedProps() {
        return ownedProps;
    }
}
