/*
 * Registers under AppModuleName.NineLogo and, when the home page is created, lays a full-screen
 * wall view over the activity's content. A shared exit Runnable lets the wall remove itself.
 */
package com.jalnoren.plugin.ninelogo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugin.ninelogo.view.NineLogoVerticalMainView;
import com.jalnoren.plugin.ninelogo.view.SixLogoMainView;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

/**
 * 九宫格推荐墙插件：首页打开时盖上推荐墙（竖屏九个 Logo，横屏每页六个），按开始按钮后移除。
 */
public class PluginNineLogo extends BaseAppModule<PluginNineLogo> {

    public PluginNineLogo(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return AppModuleName.NineLogo;
    }

    @Override
    public String desc() {
        return "推荐墙";
    }

    @Override
    protected PluginNineLogo getModuleImpl() {
        return this;
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        super.onHomePageCreate(activity, savedInstanceState);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A one-slot array lets the exit lambda reach the wall view, which is created after the
        // lambda because the view's constructor takes it.
        View[] wall = new View[1];
        Runnable exit = () -> content.removeView(wall[0]);
        // Only ORIENTATION_PORTRAIT picks the vertical wall; landscape and undefined orientations
        // both get SixLogoMainView.
        wall[0] = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? new NineLogoVerticalMainView(activity, exit) : new SixLogoMainView(activity, exit);
        // Added last, so it sits above everything already in android.R.id.content until exit
        // removes it.
        content.addView(wall[0], ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
