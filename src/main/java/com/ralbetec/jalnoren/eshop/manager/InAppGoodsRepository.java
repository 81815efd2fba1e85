/*
 * Holds in memory the page layout data and the product detail data for the in-app goods shop, and
 * answers lookups over them through one shared instance. load() starts the layout request and the
 * product request together. Each request marks its key in stateMap as LOADING and reports back
 * through updateState; once no key is LOADING, the single pendingCallback is told success or
 * failure and loading is cleared. loadPageData and initProductData are separate paths that also
 * read the locally stored JSON through ShopCallback and write fresh results back; loadPageData
 * shares pendingCallback with load(). Layout data is labeled with place strings by
 * assignLocalPlaces before it is cached, and the find methods search the product list by goods ID,
 * in-app ID, module ID and goodsType.
 */
package com.ralbetec.jalnoren.eshop.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager;
import com.ralbetec.jalnoren.eshop.bean.GameFreeConfigBean;
import com.ralbetec.jalnoren.eshop.bean.InAppProductBean;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsAreaTab;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsPageData;
import com.ralbetec.jalnoren.eshop.data.factory.InAppDataFactory;
import com.ralbetec.jalnoren.eshop.network.EshopApi;
import com.ralbetec.jalnoren.eshop.network.EshopUrls;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.network.BaseObserver2;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * 内购商品数据管理：页面排版与商品详情的加载、缓存和查询
 */
public final class InAppGoodsRepository {
    /**
     * Single shared instance; every cache, flag and callback below lives on it, so all callers
     * read and change the same state.
     */
    public static final InAppGoodsRepository instance = new InAppGoodsRepository();

    /**
     * 数据加载状态
     */
    public enum LoadState {
        FAIL, SUCCESS, LOADING
    }

    /**
     * 数据加载结果回调
     */
    public interface LoadCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * 缓存的页面排版数据
     */
    public GoodsPageData pageData;

    /**
     * 缓存的商品详情数据
     */
    public InAppProductBean productData;

    public final List<GameFreeConfigBean> goodsList = new ArrayList<>();

    /**
     * 等待加载结果的回调，回调后置空
     */
    public LoadCallback pendingCallback;

    /**
     * 是否正在加载数据，防止重复触发
     */
    public boolean loading;

    /**
     * 两个异步请求各自的加载状态。key 为请求标识（0=页面排版，1=商品详情），
     * 用于区分哪个请求完成了。
     */
    public Map<Integer, LoadState> stateMap = new HashMap<>();

    /**
     * 重置页面排版缓存与加载状态。
     */
    public void reset() {
        // Only the layout cache and the load bookkeeping are cleared; productData is kept, so a
        // following load() requests the layout alone. A pending callback is dropped without being
        // invoked.
        pageData = null;
        loading = false;
        pendingCallback = null;
        stateMap.clear();
    }

    /**
     * 更新某个请求的加载状态，当所有请求都不再处于 LOADING 时触发回调。
     *
     * @param key   请求标识（0=页面排版，1=商品详情）
     * @param state 新的加载状态
     */
    public void updateState(int key, LoadState state) {
        // Keys not present in stateMap are ignored entirely. stateMap is cleared when load() or
        // loadProductsIfAbsent() starts, and a request whose data is already cached adds no key,
        // so for a cached side the combined result is decided by the other request alone.
        if (stateMap.containsKey(key)) {
            stateMap.put(key, state);
            // A result that arrives after reset, or after the combined load has already ended,
            // is ignored. Any waiting callback is left for the flow that registered it.
            if (!loading) {
                return;
            }
            // 检查是否所有请求都已完成（不再有 LOADING 状态）
            boolean allCompleted = true;
            // Iteration stops at the first LOADING entry, so a FAIL is acted on only if no LOADING
            // entry is visited before it; otherwise the failure is reported once the last pending
            // request finishes. Example: with {0=SUCCESS, 1=FAIL} the loop reaches FAIL and
            // reports failure.
            for (LoadState s : stateMap.values()) {
                if (s == LoadState.LOADING) {
                    allCompleted = false;
                    break;
                }
                // 任何一个请求失败即判定整体失败
                if (s == LoadState.FAIL) {
                    // Clearing loading ends the combined load, so a later result from the other
                    // request hits the early return above.
                    loading = false;
                    if (pendingCallback != null) {
                        pendingCallback.onFailure();
                        pendingCallback = null;
                    }
                    return;
                }
            }
            if (allCompleted) {
                // Reached only when every registered entry is SUCCESS.
                loading = false;
                // 无论页面排版还是商品详情哪个后完成，只要最终全部成功就回调
                if (pendingCallback != null) {
                    pendingCallback.onSuccess();
                    pendingCallback = null;
                }
            }
        }
    }

    /**
     * 加载数据。如果两份数据都已缓存则直接返回成功，
     * 否则同时加载页面排版和商品详情（两者并行，任一失败即判定失败）。
     *
     * @param callback 加载结果回调（仅当需要拉取网络数据时注册，回调值被消费后置空）
     */
    public void load(LoadCallback callback) {
        // A call made while a load is running returns without ever invoking its callback; only the
        // callback of the call that started the load is answered. callback must not be null,
        // because the cached branch invokes it directly.
        if (loading) {
            return;
        }
        // 两份数据都已在内存中，直接回调成功
        if (isDataLoaded()) {
            // Answered synchronously, without touching loading or stateMap.
            callback.onSuccess();
            return;
        }
        // loading, pendingCallback and a cleared stateMap are set before either request starts,
        // because updateState reads all three when results come back.
        loading = true;
        pendingCallback = callback;
        stateMap.clear();
        // 并行拉取页面排版和商品详情，两者内部会检查已有缓存直接返回
        requestPageData();
        loadProductData(false);
    }

    /**
     * 检查页面排版和商品详情数据是否都已在内存中，两者齐备才算数据已加载
     *
     * @return true=两份数据都已缓存（可直接显示商品列表），
     * false=至少有一份数据未加载
     */
    public boolean isDataLoaded() {
        return pageData != null && productData != null;
    }

    /**
     * 清除页面排版缓存，下次加载时会重新拉取。
     * 商品详情缓存不受影响
     */
    public void clearPageData() {
        pageData = null;
    }

    // ======================== 数据实体 ========================

    /**
     * 页面排版数据
     */
    @Nullable
    public GoodsPageData getCachedPageData() {
        return pageData;
    }

    /**
     * 商品详情数据
     */
    @Nullable
    public InAppProductBean getCachedProductData() {
        return productData;
    }

    // ======================== 内部加载 ========================

    /**
     * 拉取页面排版数据，加载完成后调用 [updateState] 更新状态。
     * 已缓存时直接标记成功
     */
    public final void requestPageData() {
        // With layout data cached, no key is added, so this updateState call changes nothing
        // unless key 0 is still in stateMap from an earlier run.
        if (pageData != null) {
            updateState(0, LoadState.SUCCESS);
            return;
        }
        // Registered as LOADING before subscribing, so a product result arriving first does not
        // see an all-complete map while this request is outstanding.
        stateMap.put(0, LoadState.LOADING);
        // The request runs on the IO scheduler and its result is delivered on the Android main
        // thread, so the observer methods and their updateState calls run on the main thread.
        EshopApi.EshopApiHolder.INSTANCE.getService().getGoodsPageData(EshopUrls.buildPageDataUrl(), "MatrixInAppGoodsIndex3").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver2<DefaultApiResponse<GoodsPageData>>() {
            @Override
            public void onNext(DefaultApiResponse<GoodsPageData> response) {
                // Starts as FAIL so an unsuccessful response reports failure; on success the data
                // is labeled by assignLocalPlaces before being cached.
                LoadState result = LoadState.FAIL;
                if (response.isSuccess()) {
                    pageData = assignLocalPlaces(response.getData());
                    result = LoadState.SUCCESS;
                    EshopLogUtil.e("requestPageData", JsonUtil.toJson(pageData));
                }
                if (response.isSuccess()) {
                    EshopAioManager.recordRequest("成功", "未定义");
                } else {
                    EshopAioManager.recordRequest("失败", response.getResultMessage());
                }
                updateState(0, result);
            }

            @Override
            public void onError(Throwable e) {
                EshopAioManager.recordRequest("失败", e.getMessage());
                // A transport error counts as FAIL for key 0, which ends the combined load with
                // failure.
                updateState(0, LoadState.FAIL);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 加载页面排版：先读取本地缓存，再从网络拉取最新数据并写入本地
     */
    public void loadPageData(@Nullable final LoadCallback callback) {
        // Any callback registered by a running load() is replaced here; this path does not use
        // loading or stateMap.
        pendingCallback = callback;
        // A memory cache hit answers synchronously and skips both local storage and the network.
        if (pageData != null) {
            if (pendingCallback != null) {
                pendingCallback.onSuccess();
                pendingCallback = null;
            }
            return;
        }
        GoodsPageData localPageData = null;
        // The stored JSON is parsed and labeled; any parse failure is logged and treated as no
        // local data.
        try {
            ShopCallback shopCallback = ShopManager.INSTANCE.getCallback();
            if (shopCallback != null) {
                String shopPageJson = shopCallback.getShopPageJsonFromLocal();
                if (!TextUtils.isEmpty(shopPageJson)) {
                    GoodsPageData dieInAppGoods = JsonUtil.fromJson(shopPageJson, GoodsPageData.class);
                    localPageData = assignLocalPlaces(dieInAppGoods);
                }
            }
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
        // Local data counts only if it has at least one area. When used, the callback is answered
        // now and the network request below still runs to refresh the cache, with no further
        // callback.
        if (localPageData != null && localPageData.getAreaCount() > 0) {
            this.pageData = localPageData;
            if (pendingCallback != null) {
                pendingCallback.onSuccess();
                pendingCallback = null;
            }
        }
        // Offline, a toast is shown, and a callback not yet answered gets success when local data
        // was loaded above and failure otherwise.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.eshop_retry_net);
            if (pageData != null) {
                if (pendingCallback != null) {
                    pendingCallback.onSuccess();
                }
            } else {
                if (pendingCallback != null) {
                    pendingCallback.onFailure();
                }
            }
            pendingCallback = null;
            return;
        }
        EshopApi.EshopApiHolder.INSTANCE.getService().getGoodsPageData(EshopUrls.buildPageDataUrl(), "MatrixInAppGoodsIndex3")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver2<DefaultApiResponse<GoodsPageData>>() {
            @Override
            public void onNext(DefaultApiResponse<GoodsPageData> response) {
                if (response.isSuccess()) {
                    EshopAioManager.recordRequest("成功", "未定义");
                } else {
                    EshopAioManager.recordRequest("失败", response.getResultMessage());
                }
                if (response.isSuccess()) {
                    GoodsPageData goodsListData = assignLocalPlaces(response.getData());
                    pageData = goodsListData;
                    // A successful response replaces the cache and is written back as JSON, so the
                    // local read above finds it on a later call.
                    ShopManager.INSTANCE.getCallback().setShopPageJsonToLocal(JsonUtil.toJson(pageData));
                }
                // A failed response still yields success when local data was loaded earlier,
                // because pageData is then non-null.
                if (pageData != null) {
                    if (pendingCallback != null) {
                        pendingCallback.onSuccess();
                    }
                } else {
                    if (pendingCallback != null) {
                        pendingCallback.onFailure();
                    }
                }
                pendingCallback = null;
            }

            @Override
            public void onError(Throwable e) {
                EshopAioManager.recordRequest("失败", e.getMessage());
                if (pageData != null) {
                    if (pendingCallback != null) {
                        pendingCallback.onSuccess();
                    }
                } else {
                    if (pendingCallback != null) {
                        pendingCallback.onFailure();
                    }
                }
                pendingCallback = null;
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 从数据工厂拉取商品详情数据，
     * 加载完成后调用 [updateState] 更新状态
     */
    public void loadProductData(boolean fromPageShow) {
        // With product data cached this only reports SUCCESS, which updateState ignores unless key
        // 1 is already in stateMap.
        if (productData != null) {
            updateState(1, LoadState.SUCCESS);
            return;
        }
        // Key 1 is marked LOADING before the factory call, so if the result is delivered during
        // that call, updateState already finds the key.
        stateMap.put(1, LoadState.LOADING);
        InAppDataFactory.get().create().getInAppGoods(new Function1<InAppProductBean, Void>() {

            @Override
            public Void invoke(InAppProductBean data) {
                // A null result is the failure signal; productData keeps its previous value.
                if (data != null) {
                    productData = data;
                    updateState(1, LoadState.SUCCESS);
                } else {
                    updateState(1, LoadState.FAIL);
                }
                // Function1 requires a return value, and Void allows only null.
                return null;
            }
        }, fromPageShow);
    }

    /**
     * 加载商品详情数据，已有数据时直接回调成功。
     */
    public void loadProductsIfAbsent(LoadCallback callback) {
        // Same guard and bookkeeping as load(), but only key 1 is registered, so the callback
        // waits on the product request alone and the layout cache is ignored.
        if (loading) {
            return;
        }
        if (productData != null) {
            callback.onSuccess();
            return;
        }
        loading = true;
        pendingCallback = callback;
        stateMap.clear();
        loadProductData(false);
    }

    /**
     * 初始化商品详情数据：已有数据时先回调成功，
     * 再读取本地缓存并从网络拉取最新数据
     */
    public void initProductData(@Nullable final LoadCallback callback) {
        // 用数组持有回调，回调一次后置空避免重复回调
        final LoadCallback[] callbacks = {callback};
        // callbacks[0] is nulled after the first answer, so when the memory cache answers here,
        // the later offline or network outcome does not invoke the callback again.
        if (productData != null && callback != null) {
            callback.onSuccess();
            callbacks[0] = null;
        }
        final ShopCallback shopCallback = ShopManager.INSTANCE.getCallback();
        // Without a registered ShopCallback nothing else runs, so a callback not already answered
        // above is never invoked.
        if (shopCallback != null) {
            String inAppGoodsJson = null;

            InAppProductBean cachedData = null;
            try {
                inAppGoodsJson = shopCallback.getShopDetailJsonFromLocal();
                if (!TextUtils.isEmpty(inAppGoodsJson)) {
                    cachedData = JsonUtil.fromJson(inAppGoodsJson, InAppProductBean.class);
                    //从本地获取到了json 并且解析成了bean对象
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Local data fills productData only when memory is empty; it never replaces data
            // already in memory.
            if (cachedData != null) {
                if (productData == null) {
                    //内存中没有数据时先使用本地缓存的数据
                    productData = cachedData;
                }
            }
            if (!NetUtil.isNetActive()) {
                ToastUtil.showToastShort(R.string.eshop_retry_net);
                // Offline, the callback gets success if productData is now set from memory or
                // local storage, else failure.
                if (productData != null) {
                    if (callbacks[0] != null) {
                        callbacks[0].onSuccess();
                        callbacks[0] = null;
                    }
                } else {
                    if (callbacks[0] != null) {
                        callbacks[0].onFailure();
                        callbacks[0] = null;
                    }
                }
            } else {
                // Online, the fetch runs even when data is already available, refreshing
                // productData and the stored JSON through handleLocalProduct.
                InAppDataFactory.get().create().getInAppGoods(data -> handleLocalProduct(shopCallback, callbacks, data), false);
            }
        }
    }

    /**
     * 处理拉取到的商品详情数据，成功时写入本地缓存
     */
    private Void handleLocalProduct(final ShopCallback shopCallback, final LoadCallback[] callback, InAppProductBean inAppProductBean) {
        // Non-null data replaces the memory cache and is stored as JSON; null is failure and
        // leaves both the memory cache and the stored JSON unchanged.
        if (inAppProductBean != null) {
            productData = inAppProductBean;
            shopCallback.setShopDetailJsonFromLocal(JsonUtil.toJson(inAppProductBean));
            if (callback[0] != null) {
                callback[0].onSuccess();
                callback[0] = null;//置空避免重复回调
            }
        } else {
            if (callback[0] != null) {
                callback[0].onFailure();
                callback[0] = null;//置空避免重复回调
            }
        }
        return null;
    }

    // ======================== 坑位标识 & 查询 ========================

    /**
     * 赋值坑位标识，格式：{区域名称}_{Tab索引}_{商品索引}
     */
    public final GoodsPageData assignLocalPlaces(GoodsPageData localPageData) {
        // Exceptions are caught and the input is returned, so a null input returns null and a
        // failure partway leaves only the places set so far. All indexes are 1-based.
        try {
            List<GoodsGroupData> areaDataList = localPageData.getAreaData();
            if (areaDataList != null) {
                for (GoodsGroupData areaData : areaDataList) {
                    String areaName = areaData.getAreaName();
                    String moduleCode = areaData.getModuleCode();
                    // Example: in an area named Hot with the navigation module code, the second
                    // tab gets "Hot_2" and the third goods item in that tab gets "Hot_2_3".
                    boolean isTabDesc = TextUtils.equals(moduleCode, "Matrix_InApp_Navigation");
                    if (isTabDesc) {
                        List<GoodsAreaTab> areaTabList = areaData.getAreaTab();
                        if (areaTabList != null && !areaTabList.isEmpty()) {
                            for (int j = 0; j < areaTabList.size(); j++) {
                                GoodsAreaTab goodsAreaTab = areaTabList.get(j);
                                int areaTabIndex = j + 1;
                                String areaTabDesc = areaName + "_" + areaTabIndex;
                                goodsAreaTab.setLocalProductPlace(areaTabDesc);
                                for (int k = 0; k < goodsAreaTab.getData().size(); k++) {
                                    // Each tab entry is cast to GoodsData; an entry of another
                                    // type throws, and the catch ends labeling there.
                                    GoodsData goodsTabData = (GoodsData) goodsAreaTab.getData().get(k);
                                    int goodsTabIndex = k + 1;
                                    String goodsTabDesc = areaName + "_" + areaTabIndex + "_" + goodsTabIndex;
                                    goodsTabData.setLocalProductPlace(goodsTabDesc);
                                }
                            }
                        }
                    } else {
                        List<GoodsData> goodsDataList = areaData.getGoodsData();
                        if (goodsDataList != null) {
                            if (!goodsDataList.isEmpty()) {
                                for (int i = 0; i < goodsDataList.size(); i++) {
                                    GoodsData goodsData = goodsDataList.get(i);
                                    // Banner goods all get the same fixed label instead of an
                                    // index; in other areas the third item of Hot becomes "Hot_3".
                                    boolean isBanner = TextUtils.equals(moduleCode, "Matrix_InApp_Banner");
                                    if (isBanner) {
                                        goodsData.setLocalProductPlace("顶部banner");
                                    } else {
                                        int index = i + 1;
                                        String desc = areaName + "_" + index;
                                        goodsData.setLocalProductPlace(desc);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localPageData;
    }

    /**
     * 按模块ID查询该模块下所有商品
     *
     * @param moduleId 模块标识
     * @return 该模块下的所有商品，无匹配时返回空列表，数据未加载时返回 null
     */
    public List<ProductDetailBean> findProductsByModuleId(String moduleId) {
        // Returns null when no product data or no goods list is loaded, but an empty list when the
        // list exists and nothing matches, including when moduleId is empty.
        if (productData == null) {
            return null;
        }
        List<ProductDetailBean> result = new ArrayList<>();
        List<ProductDetailBean> productListData = this.productData.getInAppGoodsInfoList();
        if (productListData == null) {
            return null;
        }
        for (int i = 0; i < productListData.size(); i++) {
            ProductDetailBean productDetailBean = productListData.get(i);
            List<String> modules = productDetailBean.getModuleIDList();
            if (!TextUtils.isEmpty(moduleId) && modules != null && modules.contains(moduleId)) {
                result.add(productDetailBean);
            }
        }
        return result;
    }

    /**
     * 查询模块下 goodsType 不为 0 的商品。
     *
     * @param moduleId 模块标识
     * @return 匹配的商品列表，无匹配或数据未加载时返回空列表，商品列表为空时返回 null
     */
    public List<ProductDetailBean> findNonBannerProducts(String moduleId) {
        // Unlike findProductsByModuleId, missing productData gives an empty list, while a missing
        // goods list still gives null. Items with goodsType 0 are skipped, and an empty moduleId
        // matches nothing.
        List<ProductDetailBean> result = new ArrayList<>();
        if (productData != null) {
            List<ProductDetailBean> productListData = productData.getInAppGoodsInfoList();
            if (productListData == null) {
                return null;
            }
            for (int i = 0; i < productListData.size(); i++) {
                ProductDetailBean productDetailBean = productListData.get(i);
                if (productDetailBean.getGoodsType() == 0) {
                    continue;
                }
                List<String> modules = productDetailBean.getModuleIDList();
                if (!TextUtils.isEmpty(moduleId) && modules != null && modules.contains(moduleId)) {
                    result.add(productDetailBean);
                }
            }
        }
        return result;
    }

    /**
     * 查找商品，先按商品ID查找，找不到再按模块ID查找 goodsType 为 0 的商品
     *
     * @param moduleId 模块标识
     * @param goodsId  商品ID
     * @return 匹配的商品，未匹配返回 null
     */
    public ProductDetailBean findProduct(String moduleId, String goodsId) {
        // The goods ID lookup wins; only when it finds nothing is the first goodsType 0 item in
        // moduleId returned.
        if (findProductById(goodsId) != null) {
            return findProductById(goodsId);
        }
        return findBannerProduct(moduleId);
    }

    /**
     * 按模块ID查找 goodsType 为 0 的商品
     *
     * @param moduleId 模块标识
     */
    public final ProductDetailBean findBannerProduct(String moduleId) {
        if (productData == null) {
            return null;
        }
        List<ProductDetailBean> productListData = productData.getInAppGoodsInfoList();
        if (productListData == null) {
            return null;
        }
        // Returns the first match in list order, even if several goodsType 0 items belong to the
        // module.
        for (int i = 0; i < productListData.size(); i++) {
            ProductDetailBean productDetailBean = productListData.get(i);
            if (productDetailBean.getGoodsType() == 0) {
                List<String> modules = productDetailBean.getModuleIDList();
                if (!TextUtils.isEmpty(moduleId) && modules != null && modules.contains(moduleId)) {
                    return productDetailBean;
                }
            }

        }
        return null;
    }

    /**
     * 根据商品ID查找商品
     *
     * @param goodsId 商品ID
     * @return 匹配的商品，未匹配返回 null
     */
    @Nullable//传入的id为空也返回null
    public ProductDetailBean findProductById(String goodsId) {
        if (productData == null) {
            return null;
        }
        List<ProductDetailBean> productListData = productData.getInAppGoodsInfoList();
        if (productListData == null) {
            return null;
        }
        for (int i = 0; i < productListData.size(); i++) {
            ProductDetailBean productDetailBean = productListData.get(i);
            // The ID is compared as text through String.valueOf, and the first item in list order
            // whose ID matches is returned.
            String goodsIdInfo = String.valueOf(productDetailBean.getGoodsID());
            if (TextUtils.equals(goodsIdInfo, goodsId)) {
                return productDetailBean;
            }
        }
        return null;
    }

    /**
     * 根据内购ID查找 goodsType 为 1 的商品
     *
     * @param inAppProductId 内购ID
     */
    public ProductDetailBean findProductByInAppId(String inAppProductId) {
        if (productData == null) {
            return null;
        }
        List<ProductDetailBean> productListData = productData.getInAppGoodsInfoList();
        if (productListData == null) {
            return null;
        }
        for (int i = 0; i < productListData.size(); i++) {
            ProductDetailBean productDetailBean = productListData.get(i);
            // Only goodsType 1 items are considered, and an empty or null inAppProductId matches
            // nothing.
            if (productDetailBean.getGoodsType() == 1) {
                String inAppId = productDetailBean.getInAppProductID();
                if (!TextUtils.isEmpty(inAppProductId)) {
                    //判空
                    if (TextUtils.equals(inAppId, inAppProductId)) {
                        return productDetailBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据内购ID获取商品名称，遍历全部商品匹配 inAppId
     *
     * @param inAppProductId 内购ID
     * @return 商品名称，未匹配返回空字符串
     */
    public String getGoodsName(String inAppProductId) {
        // Missing data is logged and yields an empty string, not null.
        if (productData == null) {
            EshopLogUtil.e("goodsData ==null");
            return "";
        }
        List<ProductDetailBean> productListData = productData.getInAppGoodsInfoList();
        if (productListData == null || productListData.isEmpty()) {
            EshopLogUtil.e("detailList ==null");
            return "";
        }
        for (int i = 0; i < productListData.size(); i++) {
            ProductDetailBean detailView = productListData.get(i);
            // Unlike findProductByInAppId, every goodsType is searched and there is no empty
            // check, so a null inAppProductId matches an item whose in-app ID is also null, since
            // TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals(detailView.getInAppProductID(), inAppProductId)) {
                EshopLogUtil.e(detailView.getGoodsName());
                return detailView.getGoodsName();
            }
        }
        return "";
    }
}
