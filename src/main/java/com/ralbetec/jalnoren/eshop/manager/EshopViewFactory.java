/*
 * Builds the loading and error views for a container. Each method first asks the registered
 * ShopCallback to bind its own view, and only when that yields null does it create the built-in
 * layout, add it to the container filling both dimensions, and return it. Any exception is logged,
 * and the method then returns null, so callers must handle a null result.
 */
package com.ralbetec.jalnoren.eshop.manager;

import android.view.ViewGroup;

import com.ralbetec.jalnoren.eshop.ShopCallback;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopErrorLayout;
import com.ralbetec.jalnoren.eshop.interfaces.IEshopLoading;
import com.ralbetec.jalnoren.eshop.page.shop.view.ErrorLayout;
import com.ralbetec.jalnoren.eshop.page.shop.view.LoadingLayout;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

/**
 * 工厂
 * 统一管理 Loading/Error 视图的创建和绑定
 */
public class EshopViewFactory {

    /**
     * 创建并添加 Loading 视图到容器
     * 优先使用 App 方自己的实现，App 方未实现时使用内置视图兜底
     */
    public static IEshopLoading createLoadingView(ViewGroup container) {
        IEshopLoading loadingView = null;
        try {
            ShopCallback callback = ShopManager.INSTANCE.getCallback();
            // 优先调用 App 方自己的实现
            if (callback != null) {
                // A view bound by the callback is returned as is; the factory adds nothing to the
                // container in that case.
                loadingView = callback.bindLoadingLayout(container);
            }
            // App 方未返回视图时，使用内置 Loading 兜底
            if (loadingView == null) {
                // The built-in view is added to the container and fills it.
                LoadingLayout layout = new LoadingLayout(container.getContext());
                container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return layout;
            }
        } catch (Exception e) {
            // An exception here always leaves loadingView null: either the callback never
            // returned, or it had returned null and the built-in branch failed.
            EshopLogUtil.logException(e);
        }
        return loadingView;
    }

    /**
     * 创建并添加 Error 视图到容器
     * 优先使用 App 方自己的实现，App 方未实现时使用内置视图兜底
     */
    public static IEshopErrorLayout createErrorView(ViewGroup container) {
        IEshopErrorLayout errorView = null;
        try {
            ShopCallback callback = ShopManager.INSTANCE.getCallback();
            // 优先调用 App 方自己的实现
            if (callback != null) {
                // Same order as for the loading view: a view from the callback wins and is not
                // added to the container here.
                errorView = callback.bindErrorLayout(container);
            }
            // App 方未返回视图时，使用内置 Error 兜底
            if (errorView == null) {
                ErrorLayout layout = new ErrorLayout(container.getContext());
                container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return layout;
            }
        } catch (Exception e) {
            // As with the loading view, an exception ends with null returned.
            EshopLogUtil.logException(e);
        }
        return errorView;
    }
}
