package com.ralbetec.jalnoren.baseservice.plugins.wemedia;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;

/**
 * 自媒体广告点击后的动作：state 为动作（1 市场，2 安装，3 打开，4 下载，5 下载中），
 * 应用确认后执行 continueAction，否则 cancelAction。即广告素材上的点击回调。
 */
public interface IWeMediaClickCallback extends AdNativeContentBean.IWeMediaClickCallback {
}
