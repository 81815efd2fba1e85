/*
 * Feeds a paging RecyclerView with banner images that loop without end. With two or more banners
 * the item count is Integer.MAX_VALUE, and getRealPosition folds each adapter position back onto
 * the list. Each bound item loads its image with a default placeholder. A click that gets past the
 * fast-click filter plays a click sound and starts a subscription tagged with a fixed source
 * label.
 */
package com.ralbetec.jalnoren.eshop.view.widget.sub;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.autolayout.extensions.utils.ClickUtils;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.bean.SubscribeBannerBean;
import com.ralbetec.jalnoren.eshop.databinding.SubsBannerItemBinding;
import com.ralbetec.jalnoren.eshop.manager.EshopPayManager;
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.utils.BBSoundUtil;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    public final List<SubscribeBannerBean> banners;

    public BannerAdapter(List<SubscribeBannerBean> banners) {
        this.banners = banners;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SubsBannerItemBinding binding = SubsBannerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BannerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // Any exception while binding is logged instead of propagating, and the item may then show
        // no image or click handler.
        try {
            SubscribeBannerBean item = banners.get(getRealPosition(position));
            ShopImageLoader.loadImageWithResId(holder.binding.ivImage, item.getImageUrl(), R.drawable.eshop_subs_bg_banner_default);
            holder.itemView.setOnClickListener(v -> {
                // 过滤连续快速点击
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                BBSoundUtil.get().playSound(R.raw.eshop_audio_click);
                EshopPayManager.getInstance().subscribe("矩阵商城_导航栏图片");
            });
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
    }

    public int getRealPosition(int position) {
        if (banners == null) {
            return 0;
        }
        if (banners.isEmpty()) {
            return 0;
        }
        // The modulo maps the virtual position into the list: with 4 banners, position 10 gives 10
        // % 4 = 2. A null or empty list maps to 0.
        return position % banners.size();
    }

    @Override
    public int getItemCount() {
        if (banners == null || banners.isEmpty()) {
            return 0;
        }
        // A single banner is not looped, so there is only one page and nothing to swipe to.
        if (banners.size() == 1) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder{

        public final SubsBannerItemBinding binding;

        public BannerViewHolder(SubsBannerItemBinding itemViewBinding) {
            super(itemViewBinding.getRoot());
            this.binding = itemViewBinding;
        }
    }

}
