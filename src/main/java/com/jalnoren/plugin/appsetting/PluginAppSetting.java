/*
 * App module for the parent-center product settings, registered under ModuleNames.APP_SETTING with
 * itself as the module implementation. After SDK init it shows the settings menu. It applies the
 * eye-care mode on every home-page resume and whenever a created activity implements
 * IParentCenterView.
 */
package com.jalnoren.plugin.appsetting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.ModuleNames;
import com.ralbetec.jalnoren.pc.core.interfaces.IParentCenterView;
import com.ralbetec.jalnoren.pc.fragment.appsetting.AppSettingUnit;

public class PluginAppSetting extends AppModule<Object> {

    public PluginAppSetting(Context context) {
        super(context);
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return ModuleNames.APP_SETTING;
    }

    @Override
    public String desc() {
        return "家长中心-产品设置";
    }

    /**
     * SDK初始化完成之后调用
     */
    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        AppSettingMenu.INSTANCE.show();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // Other activities skip the eye-care call at creation; the home page still gets it through
        // onHomePageResume.
        if (activity instanceof IParentCenterView) {
            AppSettingUnit.Companion.showEyeCareModel(activity);
        }
    }

    @Override
    public void onHomePageResume(Activity activity) {
        super.onHomePageResume(activity);
        AppSettingUnit.Companion.showEyeCareModel(activity);
    }
}
