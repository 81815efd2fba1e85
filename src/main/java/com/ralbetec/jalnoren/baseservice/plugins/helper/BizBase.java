/*
 * Provides the business base module through BaseManagerTemplate: getInstance returns whatever
 * implementation the template resolves from the single static INSTANCE, and this class also offers
 * itself as the default module. Most overrides simply forward to IBase's default methods, so their
 * behaviour lives in IBase. The exceptions return fixed values, false for isMatrixPayProduct and
 * null for both web layouts, or end the process in exitApp.
 */
package com.ralbetec.jalnoren.baseservice.plugins.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralbetec.jalnoren.baseservice.imageloader.BBBitmapLoaderListener;
import com.ralbetec.jalnoren.baseservice.imageloader.BBImageLoaderConfig;
import com.ralbetec.jalnoren.baseservice.imageloader.BBImageLoaderListener;
import com.ralbetec.jalnoren.baseservice.module.webview.BaseWebErrorLayout;
import com.ralbetec.jalnoren.baseservice.module.webview.BaseWebLoadingLayout;
import com.ralbetec.jalnoren.baseservice.plugins.interfaces.IBase;
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;

public class BizBase extends BaseManagerTemplate<IBase> implements IBase {

    @Override
    protected BizBase getDefaultModule() {
        // BizBase offers itself as the default module handed to the template.
        return this;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Base";
    }

    /**
     * Created eagerly when the class loads, so getInstance never sees a null INSTANCE.
     */
    private final static BizBase INSTANCE = new BizBase();

    public static IBase getInstance() {
        // Callers receive the template's resolved IBase, which is not necessarily BizBase itself.
        return INSTANCE.getImpl();
    }

    @Override
    public boolean isShowAppLaunchDialogImpl() {
        return IBase.super.isShowAppLaunchDialogImpl();
    }

    @Override
    public void loadBitmap(Context context, String path, BBBitmapLoaderListener bitmapLoaderListener) {
        IBase.super.loadBitmap(context, path, bitmapLoaderListener);
    }

    @Override
    public boolean isMatrixPayProduct() {
        // Fixed to false here instead of deferring to IBase.
        return false;
    }

    @Override
    public boolean installAppInfoIsStrictModeOfCheck() {
        return IBase.super.installAppInfoIsStrictModeOfCheck();
    }

    @Override
    public String getKernelVersion() {
        return IBase.super.getKernelVersion();
    }

    @Override
    public int getVipPackageApiType() {
        return IBase.super.getVipPackageApiType();
    }

    @Override
    public BaseWebLoadingLayout createWebLoadingLayout(Context context, View.OnClickListener onClickListener) {
        // No loading layout is built; callers of the default module must handle null, as with
        // createWebErrorLayout.
        return null;
    }

    @Override
    public BaseWebErrorLayout createWebErrorLayout(Context context) {
        return null;
    }

    @Override
    public boolean isMembers() {
        return IBase.super.isMembers();
    }

    @Override
    public boolean moduleIsAutoRegister(String moduleName) {
        return IBase.super.moduleIsAutoRegister(moduleName);
    }

    @Override
    public boolean isGameActivity(Activity paramActivity) {
        return IBase.super.isGameActivity(paramActivity);
    }

    @Override
    public String getQQGroupKey() {
        return IBase.super.getQQGroupKey();
    }

    @Override
    public Object getAppBusinessImpl() {
        return IBase.super.getAppBusinessImpl();
    }

    @Override
    public void exitApp() {
        // System.exit(0) stops the whole runtime at once with status 0, so nothing after the call
        // in the caller runs.
        System.exit(0);
    }

    @Override
    public void loadImage(ImageView imageView, String path, BBImageLoaderConfig config, BBImageLoaderListener imageLoaderListener) {
        IBase.super.loadImage(imageView, path, config, imageLoaderListener);
    }

    @Override
    public boolean isDisableAntiDebug() {
        return IBase.super.isDisableAntiDebug();
    }

    @Override
    public boolean isLocalSplashVideoForceTable() {
        return IBase.super.isLocalSplashVideoForceTable();
    }

    @Override
    public boolean isPaid() {
        return IBase.super.isPaid();
    }
}
