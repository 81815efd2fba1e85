/*
 * RecyclerView adapter for the detail gallery that turns each EshopDetailItemBean into an
 * ImageItemView or a VideoItemView, based on the bean's derived type. Binding hands the bean to
 * the item view and wires clicks to an optional ItemClickListener. The first row can instead show
 * a preview button, styled from the common goods-detail config, which then carries the click.
 * Because views are recycled, each bind sets the preview button's visibility for its position.
 */
package com.ralbetec.jalnoren.eshop.detail.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.bean.config.CommonConfigBean;
import com.ralbetec.jalnoren.eshop.detail.bean.EshopDetailItemBean;
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository;
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader;
import com.ralbetec.jalnoren.eshop.view.widget.BaseItemView;
import com.ralbetec.jalnoren.eshop.view.widget.ImageItemView;
import com.ralbetec.jalnoren.eshop.view.widget.VideoItemView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class EshopDetailAdapter extends RecyclerView.Adapter<EshopDetailAdapter.ItemViewHolder> {

    private List<EshopDetailItemBean> items;
    private ItemClickListener itemClickListener;
    /**
     * Controls whether row 0 shows the preview button in place of a whole-row click.
     */
    private Boolean previewEnabled = false;

    public void setPreviewEnabled(Boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    /**
     * Stores a copy of the given list, so later changes to the caller's list do not reach the
     * adapter; a null list throws from the ArrayList constructor.
     */
    public void setItems(List<EshopDetailItemBean> streets) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        items = new ArrayList<>(streets);
        notifyDataSetChanged();
    }

    private void setupPreviewButton(View previewButton) {

        // 按钮本身
        CommonConfigBean.DetailConfigBean detailConfig = ConfigRepository.getInstance().getCommonConfig().getGoodsDetailConfig();
        ImageView previewImageView = previewButton.findViewById(R.id.iv_preview);
        AutoTextView textView = previewButton.findViewById(R.id.tv_preview);

        // The button image is loaded only when one is configured; otherwise the image view is left
        // as inflated.
        if (!TextUtils.isEmpty(detailConfig.getPreviewBtnImg())) {
            ShopImageLoader.loadShopImage(previewImageView, detailConfig.getPreviewBtnImg());
        }

        // Color.parseColor throws on a null or malformed value, and the catch leaves the text
        // color unchanged.
        try {
            textView.setTextColor(Color.parseColor(detailConfig.getPreviewBtnTxtColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 调整位置
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the button at the bottom-left of a RelativeLayout parent.
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        previewButton.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any failure, such as a null list, falls back to 0 (IMAGE).
        try {
            return items.get(position).getItemType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ItemViewHolder holder, int position) {
        BaseItemView itemView = (BaseItemView) holder.itemView;
        try {
            itemView.setData(getItem(position));
            if (position == 0) {
                // Inflated on every bind of row 0, but used only when no preview view is already
                // present in this item view.
                View previewButton = View.inflate(itemView.getContext(), R.layout.eshop_preview_button, null);
                if (previewEnabled) {
                    // If this item view already contains a view with id rl_btn_preview, that view
                    // is shown instead of adding the new button.
                    AutoRelativeLayout currentPreview = itemView.findViewById(R.id.rl_btn_preview);
                    if (currentPreview != null) {
                        currentPreview.setVisibility(View.VISIBLE);
                    } else {
                        setupPreviewButton(previewButton);
                        itemView.addView(previewButton);
                        // position is captured at bind time, so the listener reports the position
                        // this row had when it was bound.
                        previewButton.setOnClickListener(v -> onPreviewButtonClick(position, itemView, v));
                        previewButton.setVisibility(View.VISIBLE);
                    }
                    // 显示预览按钮时不给整个条目设置点击
                    itemView.setOnClickListener(null);
                    return;
                } else {
                    AutoRelativeLayout currentPreview = itemView.findViewById(R.id.rl_btn_preview);
                    if (currentPreview != null) {
                        currentPreview.setVisibility(View.GONE);
                    }
                }
            } else {
                // Rows other than 0 may reuse a view that once held the button, so it is hidden
                // here.
                View currentPreviewButton = itemView.findViewById(R.id.rl_btn_preview);
                if (currentPreviewButton != null) {
                    currentPreviewButton.setVisibility(View.GONE);
                }
            }
            itemView.setOnClickListener(v -> onItemViewClick(position, itemView, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onItemViewClick(int position, BaseItemView itemView, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, itemView, getItem(position));
        }
    }

    private void onPreviewButtonClick(int position, BaseItemView itemView, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, itemView, getItem(position));
        }
    }

    private EshopDetailItemBean getItem(int position) {
        // Returns null for a null list or for a position at or past the end, so the click listener
        // can receive a null bean.
        return items == null || position >= items.size() ? null : items.get(position);
    }

    @NonNull
    @Override
    @NotNull
    public ItemViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        BaseItemView itemView;
        // IMAGE (0) builds an image view; every other type, including VIDEO, builds a video view.
        switch (viewType) {
            case EshopDetailItemBean.ItemType.IMAGE:
                itemView = new ImageItemView(parent.getContext());
                break;
            default:
                itemView = new VideoItemView(parent.getContext());
                break;
        }
        ItemViewHolder holder = new ItemViewHolder(itemView);
        return holder;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull @NotNull BaseItemView itemView) {
            super(itemView);
        }
    }

    /**
     * Both whole-row clicks and preview-button clicks call this with the bound position, the item
     * view and that position's bean.
     */
    public interface ItemClickListener {
        void onItemClick(int adapterPosition, BaseItemView itemView, EshopDetailItemBean itemBean);
    }
}
