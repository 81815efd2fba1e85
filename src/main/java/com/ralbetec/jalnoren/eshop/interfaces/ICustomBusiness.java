package com.ralbetec.jalnoren.eshop.interfaces;

/**
 * 自定义业务接口
 */
public interface ICustomBusiness {

    /**
     * 是否需要播放登陆声音
     * @return true 表示播放
     */
    boolean playEnterSound();

    /**
     * 是否显示退款按钮
     */
    boolean showRefund();

    /**
     * 打开退款
     */
    void openRefund();

    /**
     * 域名变量
     */
    String getDomainSuffix();

    /**
     * 是否显示底部提示
     */
    boolean showBottomHint();
}
