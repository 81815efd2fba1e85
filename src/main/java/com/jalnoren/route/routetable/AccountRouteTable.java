package com.jalnoren.route.routetable;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.pc.fragment.feedback.FeedbackUnit;

/**
 * Group "account": the links of the parent center's help answers (jalnoren://account/...), handed
 * to the help unit's host.
 */
public class AccountRouteTable {

    public static void registerRoutes() {
        BBRoute.addAction("account", "showLogout", request -> {
            FeedbackUnit.Companion.gotoLoginOutActivity();
            return BBRoute.getRequestSuccess();
        });
        BBRoute.addAction("account", "showPersonalizedRecommend", request -> {
            FeedbackUnit.Companion.showPersonalizedRecommendationsPage(BBHelper.getCurrentActivity());
            return BBRoute.getRequestSuccess();
        });
    }
}
