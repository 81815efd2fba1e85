package com.jalnoren.plugins.interfaces;

import android.app.Activity;
import android.view.View;

import com.jalnoren.bean.WeMediaDetailBean;

import java.util.List;

/**
 * @Desc 自媒体开屏推荐流量广告接口
 */
public interface IWeMediaWelcomeRe {
    /**
     * 请求数据
     */
    void loadWeMediaWelcomeRe();

    /**
     * 是否有可显示内容
     */
    boolean isWeMediaWelcomeReLoaded();

    /**
     * 显示并添加控件到界面
     */
    void showWeMediaWelcomeRe(List<View> containers);

    /**
     * 关闭
     */
    void closeWeMediaWelcome(Activity activity);

    /**
     * 获取自媒体开屏推荐信息
     */
    List<WeMediaDetailBean> getWeMediaWelcomeReData();

    /**
     * 点击事件
     */
    void clickWeMediaWelcomeRe(String key);
}
