/*
 * Shows the configured slide images in a looping ViewPager2 and, when there are at least two
 * banners, moves it forward one page every three seconds. Auto-scroll lives in one RxJava
 * subscription. startAutoScroll always disposes the old one first. The scroll stops on pause, on
 * view destruction and while the pager is dragged or settling, and it restarts once the pager is
 * idle. Each selected page is mapped to a real banner index and passed to the optional indicator
 * supplied through setIndicator.
 */
package com.ralbetec.jalnoren.eshop.view.widget.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.viewpager2.widget.ViewPager2;

import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder;
import com.ralbetec.jalnoren.eshop.bean.SubscribeBannerBean;
import com.ralbetec.jalnoren.eshop.databinding.SubsBannerFragmentBinding;
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Keep
public class BannerFragment extends BaseBindingFragment<SubsBannerFragmentBinding> {

    private static final String TAG = "BannerFragment";
    /**
     * Builds one bean per slide image from the configuration repository on every call, so initData
     * and setIndicator each read the list as it is at that moment.
     */
    private List<SubscribeBannerBean> getBannerInfo() {
        List<SubscribeBannerBean> list = new ArrayList<>();
        for (String img : ConfigRepository.getInstance().getSubscribeNavigation().getSlideImgs()) {
            SubscribeBannerBean bean = new SubscribeBannerBean();
            bean.setImageUrl(img);
            list.add(bean);
        }
        return list;
    }

    /**
     * Lets the first onResume return without starting the scroll.
     */
    private boolean hasInit = false;
    private BannerAdapter adapter;
    private EshopSubsBannerIndicator indicator;
    private Disposable autoScrollDisposable;


    private void startAutoScroll(){
        // Disposing first keeps a single timer running, even though this is called on every idle
        // scroll state.
        stopAutoScroll();
        // The first tick comes after 3 seconds and then one follows every 3 seconds. Ticks are
        // delivered on the main thread because they move the pager.
        autoScrollDisposable = Observable.interval(3, 3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(v -> {
                        try {
                            int currentItem = binding.viewPager.getCurrentItem();
                            binding.viewPager.setCurrentItem(currentItem + 1, true);
                        } catch (Exception e) {
                            EshopLogUtil.logException(e);
                        }
                    });
    }

    private void stopAutoScroll(){
        if (autoScrollDisposable != null) {
            autoScrollDisposable.dispose();
            autoScrollDisposable = null;
        }

    }

    @Override
    public void initData() {
        super.initData();
        List<SubscribeBannerBean> banners = getBannerInfo();

        {
            binding.viewPager.setVisibility(View.VISIBLE);
            adapter = new BannerAdapter(banners);
            binding.viewPager.setAdapter(adapter);
            if (adapter.getItemCount() > 1) {
                // Starts near the middle of the virtual range so the user can swipe either way.
                // The start is rounded down to a multiple of the banner count so the first page
                // shown is banner 0. With 4 banners: 2147483647 / 2 = 1073741823, and 1073741823 %
                // 4 = 3, so the start is 1073741820.
                int position = (adapter.getItemCount() / 2) - (adapter.getItemCount() / 2) % banners.size();
                binding.viewPager.setCurrentItem(position, false);
                startAutoScroll();
            } else {
                // With zero or one banner there is no loop and no auto-scroll.
                binding.viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (adapter != null) {
                    int realPosition = adapter.getRealPosition(position);
                    if (indicator != null) {
                        indicator.selectIndex(realPosition);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Any drag or settle, including the smooth scroll a tick starts, stops the timer,
                // and reaching idle restarts it. So the 3-second wait counts from the end of the
                // last scroll.
                if (state != ViewPager2.SCROLL_STATE_IDLE) {
                    stopAutoScroll();
                } else {
                    startAutoScroll();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        GradientShapeBuilder.create().applyTo(binding.viewPager);
        binding.viewPager.setClipChildren(true);
        binding.viewPager.setClipToPadding(true);
        binding.viewPager.setClipToOutline(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only sets the flag. Later resumes restart the scroll that onPause
        // stopped.
        if (!hasInit) {
            hasInit = true;
            return;
        }
        if (adapter != null && adapter.getItemCount() > 1) {
            startAutoScroll();
        }
    }

    public void setIndicator(EshopSubsBannerIndicator indicator) {
        this.indicator = indicator;
        if (indicator != null) {
            List<SubscribeBannerBean> banners = getBannerInfo();
            // Starts the indicator at index 0, which matches the start page chosen in initData.
            if (!banners.isEmpty()) {
                indicator.setItems(banners.size(), 0);
            }
        }
    }

    @Override
    public SubsBannerFragmentBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup container) {
        return SubsBannerFragmentBinding.inflate(layoutInflater);
    }

}
