/*
 * Shows the parent-center account page and switches it between a subscribed view and an
 * unsubscribed view on every resume, based on BillingClientHolder's subscription flag and
 * ModulePurchaseManager's owned-purchase list. onCreateView inflates the binding and wires clicks
 * through setupViews, so the binding exists before onResume or onClick run. Two flags kept across
 * resumes limit exposure analytics to one report per entry into each state. onClick sends taps
 * either to the in-app subscribe page or to the Play Store subscription management page.
 */
package com.jalnoren.plugin.aboutus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.jalnoren.bean.OwnPurchaseBean;
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeEventType;
import com.jalnoren.managers.ModulePurchaseManager;
import com.jalnoren.plugin.aboutus.databinding.PcAccountMainFragmentBinding;
import com.jalnoren.plugins.pao.BillingClientHolder;
import com.jalnoren.plugins.pao.PaoSubscriptionManager;
import com.jalnoren.utils.AppUtils2;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter;
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment;
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean;
import com.ralbetec.jalnoren.utils.ClickUtils;
import com.ralbetec.jalnoren.utils.LanguageUtil;
import com.ralbetec.jalnoren.utils.SoundUtil;

import java.util.List;

/**
 * Describe: 我的账号管理页面
 * <p>
 */
public class AccountFragment extends BaseFragment<BasePresenter<Object>> implements View.OnClickListener {
    private PcAccountMainFragmentBinding binding;

    /**
     * These flags record whether the current state's exposure events were already sent. Each is
     * set when its state reports and cleared when the other state is shown, so staying subscribed
     * across many resumes reports once, while switching away and back reports again. They belong
     * to the instance, so a new fragment instance reports afresh.
     */
    private boolean subscribeExposed = false;
    private boolean unsubscribeExposed = false;

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater) {
        binding = PcAccountMainFragmentBinding.inflate(inflater);

        // Sends the same event ID that AccountMenuUnit.onClick records as a click, here as an
        // exposure, once per view creation.
        AnalysisManager.aiolos().recordEvent("L54CF8649_BD3C_031D_99E3_CCC27978B128", SubscribeEventType.EXPOSURE.getDes());

        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SoundUtil.get().releaseEffect();
    }

    @Override
    public void onResume() {
        super.onResume();

        List<OwnPurchaseBean> ownPurchaseBeans = ModulePurchaseManager.INSTANCE.getOwnPurchaseList();

        // The subscribed view needs both the billing flag and at least one owned purchase; a true
        // flag with a null or empty list falls to the unsubscribed view. Only the first purchase's
        // name is shown, followed by the localized active suffix.
        if (BillingClientHolder.INSTANCE.isSubscribed() && ownPurchaseBeans != null && !ownPurchaseBeans.isEmpty()) {
            binding.subscriptionInfo.setVisibility(View.VISIBLE);
            String text = ownPurchaseBeans.get(0).getName() + AppUtils2.getString(R.string.pc_overseas_account_subs_active);
            binding.subscriptionStatus.setText(text);
            binding.manageSubscription.setVisibility(View.VISIBLE);
            binding.unsubscribedLayout.setVisibility(View.GONE);

            // Uses the same route and event IDs that the subscriptionInfo and manageSubscription
            // taps later send as clicks.
            if (!subscribeExposed) {
                PaoSubscriptionManager.INSTANCE.recordSourceExposure(
                        new SubscribeSourceRouteBean(
                                "家长中心",
                                "家长中心-订阅套餐信息"
                        )
                );
                AnalysisManager.aiolos().recordEvent("K8175DBEA_18B4_13FD_EB22_E79AAAE092E6", SubscribeEventType.EXPOSURE.getDes());
                AnalysisManager.aiolos().recordEvent("REAC889FF_B204_1F15_B127_D1C3C409EC1C", SubscribeEventType.EXPOSURE.getDes());
                subscribeExposed = true;
            }

            unsubscribeExposed = false;
        } else {
            binding.unsubscribedLayout.setVisibility(View.VISIBLE);
            binding.subscriptionInfo.setVisibility(View.GONE);
            binding.manageSubscription.setVisibility(View.GONE);

            // Shares its route and event ID with the subscribeButton and subscribeBanner clicks.
            if (!unsubscribeExposed) {
                PaoSubscriptionManager.INSTANCE.recordSourceExposure(
                        new SubscribeSourceRouteBean(
                                "家长中心",
                                "家长中心-立即开通"
                        )
                );
                AnalysisManager.aiolos().recordEvent("Q1F7ADC3B_DB45_24BF_FD2A_3E30BE78EACA", SubscribeEventType.EXPOSURE.getDes());
                unsubscribeExposed = true;
            }

            subscribeExposed = false;
        }
    }

    private void setupViews() {
        binding.subscribeButton.setOnClickListener(this);
        binding.subscribeBanner.setOnClickListener(this);
        binding.subscriptionInfo.setOnClickListener(this);
        binding.manageSubscription.setOnClickListener(this);

        // Locales whose language code starts with zh lay the content out in a row; every other
        // language stacks it vertically.
        if (LanguageUtil.getLanguage().startsWith("zh")) {
            binding.contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            binding.contentLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils judges too close to the previous one are dropped, and so are taps
        // after the fragment has lost its activity.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (v == binding.subscribeButton || v == binding.subscribeBanner) {
            PaoSubscriptionManager.INSTANCE.openSubscribePage(
                    activity,
                    new SubscribeSourceRouteBean(
                            "家长中心",
                            "家长中心-立即开通"
                    ),
                    false
            );
            AnalysisManager.aiolos().recordEvent("Q1F7ADC3B_DB45_24BF_FD2A_3E30BE78EACA", SubscribeEventType.CLICK.getDes());

        } else if (v == binding.subscriptionInfo) {
            PaoSubscriptionManager.INSTANCE.openSubscribePage(
                    activity,
                    new SubscribeSourceRouteBean(
                            "家长中心",
                            "家长中心-订阅套餐信息"
                    ),
                    false
            );
            AnalysisManager.aiolos().recordEvent("K8175DBEA_18B4_13FD_EB22_E79AAAE092E6", SubscribeEventType.CLICK.getDes());
        } else if (v == binding.manageSubscription) {
            // With a null sku, openSubscriptionPage opens the general subscriptions list rather
            // than one product's page.
            openSubscriptionPage(activity, null);
            AnalysisManager.aiolos().recordEvent("REAC889FF_B204_1F15_B127_D1C3C409EC1C", SubscribeEventType.CLICK.getDes());
        }
    }

    public void openSubscriptionPage(Activity activity, String sku) {
        // A null or empty sku gives the bare subscriptions page. Otherwise the sku and this app's
        // package name are appended as query parameters; for example, sku abc adds
        // sku=abc&package= followed by the package name.
        Uri uri = Uri.parse(TextUtils.isEmpty(sku) ?
                "https://play.google.com/store/account/subscriptions" :
                "https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + BBHelper.getPackageName2()
        );
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starts the store page in a new task rather than on this app's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
