/*
 * Registers a rating debug page with the debug system, holding four buttons that each start one
 * rating path by hand. The first opens the rate dialog through a route protocol, and the second
 * opens it through EventTracker after checking for an earlier operation and for a network. The
 * third requests the in-app review, and the fourth posts a test feedback string and logs the
 * result. Each button that needs RateManager builds a new one, so the buttons share no state.
 */
package com.jalnoren.plugin.rate.manager;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.rate.PluginRate;
import com.jalnoren.plugins.pao.EventTracker;
import com.jalnoren.route.BBRouteUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.ds.base.DebugSystem;
import com.ralbetec.jalnoren.ds.base.page.GuidePage;
import com.ralbetec.jalnoren.ds.base.widget.ButtonWidget2;
import com.ralbetec.jalnoren.utils.NetUtil;

import retrofit2.Response;

public class RateDebugPage {

    /**
     * 调试入口
     */
    public static void showDebugPage() {
        DebugSystem.getInstance().addPage(new GuidePage("评价", "评价调试入口") {
            @Override
            public void init() {
                addWidget(new ButtonWidget2("路由打开好评弹窗") {
                    @Override
                    public void onButtonClick() {
                        // The route carries a JSON query with scene "1" and goes through the route
                        // handler, so this tests the routing path rather than the direct call on
                        // the next button.
                        BBRouteUtil.openProtocol("babybus://business/openRateDialog?{\"scene\":\"1\"}");
                    }
                });
                addWidget(new ButtonWidget2("打开弹窗") {
                    @Override
                    public void onButtonClick() {
                        // An earlier operation is checked before the network; in either case the
                        // button only logs and returns without showing the dialog.
                        if (EventTracker.hasOperated()) {
                            PluginRate.showLog("已经操作过了，不再展示");
                            return;
                        } else if (!NetUtil.isNetActive()) {
                            PluginRate.showLog("无网络，不展示");
                            return;
                        }
                        EventTracker.showRateDialog("debug");
                    }
                });
                addWidget(new ButtonWidget2("开启谷歌评论弹窗") {
                    @Override
                    public void onButtonClick() {
                        // The callback returns null to fit the Unit-returning function type. Its
                        // log notes that completion does not prove the review UI actually
                        // appeared.
                        new RateManager().requestReview(BBHelper.getCurrentActivity(), () -> {
                            PluginRate.showLog("展示完成，但是有可能因为谷歌的原因没有展示");
                            return null;
                        });
                    }
                });
                addWidget(new ButtonWidget2("提交内部评论") {
                    @Override
                    public void onButtonClick() {
                        // Each override calls super first so the observer base class still does
                        // its own handling before the extra log line.
                        new RateManager().postFeedback2("debug test", new BBResponseObserver<BaseRespBean<?>>() {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                PluginRate.showLog("提交内部评完成");
                            }

                            @Override
                            public void onFail(Response<BaseRespBean<?>> response, Throwable e) {
                                super.onFail(response, e);
                                PluginRate.showLog("提交内部评论失败 error is " + e);
                            }

                            @Override
                            public void onSuccess(Response<BaseRespBean<?>> response) {
                                super.onSuccess(response);
                                PluginRate.showLog("提交内部评论成功 response " + response.message());
                            }
                        });
                    }
                });
            }
        });
    }
}
