/*
 * Renders one native ad into a layout that the subclass supplies, and reports render failure,
 * show, click and close through IBaseNativeViewListener. showNative runs the sequence: it stores
 * the param, data and listener, inflates the layout, attaches it to the container, lets the
 * subclass find its views, binds text and images, sets click and close handlers, then runs the
 * show hooks. The base view getters return null or empty lists, so a subclass overrides only the
 * views its layout has. pause, resume and destroyNative act on the state left by the last
 * showNative.
 */
package com.ralbetec.jalnoren.ad.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告的渲染视图，由应用提供（AdParam 的 defaultBaseNativeView / baseNativeViewMap）。
 * SDK 调用 showNative 把素材绑进应用的布局并放进容器，点击与关闭经 IBaseNativeViewListener 回到 SDK。
 */
public abstract class BaseNativeView {
    protected ViewGroup rootView;
    protected AdNativeBean nativeData;
    protected AdParam.Native nativeParam;
    protected IBaseNativeViewListener nativeViewListener;

    public ViewGroup getRootView() {
        return rootView;
    }

    public AdNativeBean getNativeData() {
        return nativeData;
    }

    protected Context getContext() {
        // Falls back to the platform context until showNative has set a root view.
        return rootView != null ? rootView.getContext() : BBAdPlatform.getInstance().getContext();
    }

    /** 布局资源；不重写 getLayout 时用它 */
    public int getLayoutRes() {
        return 0;
    }

    public ViewGroup getLayout() {
        // A zero resource makes this return null, which showNative reports as render failure
        // 50004. The layout is inflated with no parent, so the XML root's layout params are
        // dropped; showNative supplies MATCH_PARENT instead.
        int res = getLayoutRes();
        if (res == 0) {
            return null;
        }
        return (ViewGroup) LayoutInflater.from(BBAdPlatform.getInstance().getContext()).inflate(res, null, false);
    }

    public List<View> getClickViewList() {
        // By default the whole root view is the click area.
        List<View> list = new ArrayList<>();
        if (rootView != null) {
            list.add(rootView);
        }
        return list;
    }

    public List<View> getCloseViewList() {
        return new ArrayList<>();
    }

    public List<ImageView> getImageViewList() {
        return new ArrayList<>();
    }

    public TextView getTitleView() {
        return null;
    }

    public TextView getDescView() {
        return null;
    }

    public TextView getSourceView() {
        return null;
    }

    public ImageView getIconView() {
        return null;
    }

    public ImageView getLogoView() {
        return null;
    }

    public View getCreativeView() {
        return null;
    }

    public ViewGroup getVideoLayout() {
        return null;
    }

    public void showNative(AdParam.Native param, AdNativeBean adNativeBean, ViewGroup container, IBaseNativeViewListener listener) {
        // The fields are set before getLayout so that subclass overrides can read the param and
        // the data.
        nativeParam = param;
        nativeData = adNativeBean;
        nativeViewListener = listener;
        ViewGroup root = getLayout();
        // On failure rootView keeps any earlier value, and no click handlers or show callbacks are
        // set up.
        if (root == null) {
            if (listener != null) {
                listener.onRenderFail(50004, CoreErrorCode.getErrorMessage(50004));
            }
            return;
        }
        rootView = root;
        if (container != null) {
            // Detaching the root from any earlier parent avoids the exception addView throws for a
            // view that already has a parent.
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Runs before bindContent and the view getters, so the subclass can look up its child
        // views in the new root.
        onRootViewCreate(root);
        bindContent(adNativeBean);
        for (View view : safe(getClickViewList())) {
            view.setOnClickListener(v -> performAdClick());
        }
        View creative = getCreativeView();
        if (creative != null) {
            creative.setOnClickListener(v -> performAdClick());
        }
        // isCloseable is checked on each tap, not once when the handler is set.
        for (View view : safe(getCloseViewList())) {
            view.setOnClickListener(v -> {
                if (isCloseable()) {
                    performAdClose();
                }
            });
        }
        onImport();
        onShow();
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * Copies the list without nulls and turns a null list into an empty one, so getter overrides
     * may return null or hold null entries.
     */
    private static <T> List<T> safe(List<T> list) {
        List<T> out = new ArrayList<>();
        if (list != null) {
            for (T t : list) {
                if (t != null) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** 把标题、描述、图标和图片绑到应用给出的控件上。selfLoadImage 时图片由应用自己加载。 */
    protected void bindContent(AdNativeBean adNativeBean) {
        AdNativeContentBean content = adNativeBean == null ? null : adNativeBean.getContent();
        if (content == null) {
            return;
        }
        // An empty title or description leaves the layout's own text in place.
        setText(getTitleView(), content.getTitle());
        setText(getDescView(), content.getDescription());
        if (nativeParam != null && nativeParam.isSelfLoadImage()) {
            return;
        }
        loadImage(getIconView(), content.getIcon());
        List<ImageView> images = safe(getImageViewList());
        // Pairs image views with URLs by index, up to the shorter list: with three views and two
        // URLs, only the first two views load. getImgList must not be null.
        for (int i = 0; i < images.size() && i < content.getImgList().size(); i++) {
            loadImage(images.get(i), content.getImgList().get(i));
        }
    }

    private void setText(TextView view, String text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    protected void loadImage(ImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Loading through the application context keeps the request independent of any
            // Activity. Failures are printed and otherwise ignored.
            Glide.with(view.getContext().getApplicationContext()).load(url).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 用户点击了广告 */
    public void performAdClick() {
        if (nativeViewListener != null) {
            nativeViewListener.onClick();
        }
    }

    /** 用户关闭了广告 */
    public void performAdClose() {
        if (nativeViewListener != null) {
            nativeViewListener.onClose();
        }
    }

    public void onRootViewCreate(ViewGroup rootView) {
    }

    public void bindRootView(ViewGroup rootView) {
        onBindRootView(rootView);
    }

    public void onBindRootView(ViewGroup rootView) {
    }

    public void centerRootView(ViewGroup rootView) {
    }

    public void tagLazy(ViewGroup view) {
    }

    public void onImport() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public boolean isCloseable() {
        return true;
    }

    public int minShowTime() {
        return 0;
    }

    /**
     * pause and resume map onto the onHide and onShow hooks, and the Activity variants below
     * ignore their Activity.
     */
    public void pause() {
        onHide();
    }

    public void resume() {
        onShow();
    }

    public void onPause(Activity activity) {
        pause();
    }

    public void onResume(Activity activity) {
        resume();
    }

    /** 移除视图并释放引用 */
    public void destroyNative() {
        // Clearing the listener makes later performAdClick and performAdClose calls no-ops, while
        // rootView and nativeData keep their values.
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        nativeViewListener = null;
    }
}
