/*
 * Feeds a RecyclerView with one row per goods group plus a trailing footer row, building each
 * row's view from the group's view-type code. The constructor changes the caller's list in place
 * before any row is shown. First it drops the first banner group when a navigation group has at
 * least three tabs. Then it puts an empty placeholder group at index 0 when the list is empty or
 * does not start with navigation (0) or banner (1). That placeholder is shown as view type 4, and
 * showBanner decides whether types 0 and 1 get real views or blank ones.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData;
import com.ralbetec.jalnoren.eshop.page.shop.view.BaseGoodsGroupView;
import com.ralbetec.jalnoren.eshop.page.shop.view.CommonGoodsView;
import com.ralbetec.jalnoren.eshop.page.shop.view.FootView;
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsBannerView;
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsNavigationView;
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsNoBannerView;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import java.util.List;

/**
 * 商品分组列表的适配器
 */
public class FixGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so the insertions and removals made by the constructor show
     * up in the caller's list too.
     */
    public final List<GoodsGroupData> goodsGroups;
    public final GoodsActionListener actionListener;
    // 缓存池实例
    public final RecyclerView.RecycledViewPool recycledViewPool =
            new RecyclerView.RecycledViewPool();
    /**
     * Overwritten in the constructor with the result of isBannerAllowed, then read in
     * onCreateViewHolder to choose between navigation and banner views.
     */
    public boolean showBanner = true;
    /**
     * Set only by addPlaceholderHeader; when true, position 0 is reported as view type 4 whatever
     * group sits there.
     */
    public boolean showNoBanner = false;

    public FixGoodsAdapter(List<GoodsGroupData> goodsGroups, GoodsActionListener actionListener) {
        this.goodsGroups = goodsGroups;
        this.actionListener = actionListener;
        // 导航模块的标签不少于3个时不显示banner
        showBanner = isBannerAllowed();
        // The banner is removed before the placeholder check, so the placeholder decision looks at
        // whatever group is first after the removal.
        if (!showBanner) {
            //删除banner模块
            removeBannerGroup();
        }

        EshopLogUtil.test("FixGoodsAdapter：showBanner" + showBanner);

        // 检查第一个group的viewType，如果不是0或1，就插入一个空的占位group
        addPlaceholderHeader();

        EshopLogUtil.test("FixGoodsAdapter：isNoBanner" + showNoBanner);
    }

    /**
     * Example: [common, common] has first code 2, so it becomes [placeholder, common, common] with
     * showNoBanner true; [navigation, common] is left unchanged.
     */
    public final void addPlaceholderHeader() {
        if (goodsGroups != null && !goodsGroups.isEmpty()) {
            GoodsGroupData firstGroup = goodsGroups.get(0);
            int viewType = firstGroup.getViewTypeCode();

            // 如果第一个不是0（Navigation）或1（Banner），需要插入占位
            if (viewType != 0 && viewType != 1) {
                // 在第一个位置插入占位group
                if (goodsGroups != null) {
                    goodsGroups.add(0, new GoodsGroupData());
                }
                showNoBanner = true;
            }
        } else {
            // 如果列表为空，添加占位group
            if (goodsGroups != null) {
                goodsGroups.add(0, new GoodsGroupData());
            }
            showNoBanner = true;
        }
    }

    public boolean isNoBanner() {
        return showNoBanner;
    }

    @Override
    public int getItemCount() {
        if (goodsGroups == null) {
            return 0;
        }
        // 额外一项为底部
        int count = goodsGroups.size() + 1;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        //如果是无banner，则取第0
        if (position == 0 && showNoBanner) {
            return 4;
        }
        // The footer sits one past the last group, so with three groups positions 0 to 2 are
        // groups and position 3 returns type 3.
        if (position == goodsGroups.size()) {
            return 3;
        }
        if (position < goodsGroups.size()) {
            return goodsGroups.get(position).getViewTypeCode();
        }
        // Only reached for positions past the footer, which getItemCount does not produce.
        return -1;
    }

    /**
     * 获取缓存池
     */
    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    /**
     * Scans every group; a navigation group (code 0) whose tab list is non-null and holds three or
     * more entries turns the banner off. With two tabs, or no navigation group, the banner stays.
     */
    public final boolean isBannerAllowed() {
        for (GoodsGroupData group : goodsGroups) {
            if (group.getViewTypeCode() == 0 && group.getAreaTab() != null) {
                if (group.getAreaTab().size() >= 3) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try {
            // Every holder created below is a GroupViewHolder, but the footer position equals
            // goodsGroups.size(), so the footer view is never bound and shows only what its
            // constructor set up.
            if (holder instanceof GroupViewHolder) {

                // 正常的GroupViewHolder绑定
                if (position < goodsGroups.size()) {
                    ((GroupViewHolder) holder).bindGroup(goodsGroups.get(position));
                }
            }
        } catch (Exception e) {
            // A binding failure is logged and swallowed, so one bad group leaves its row unbound
            // rather than crashing the list.
            EshopLogUtil.logException(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EshopLogUtil.test("onCreateViewHolder" + viewType);
        Context context = parent.getContext();
        View view;
        // Navigation and banner exclude each other: with showBanner true a navigation row gets an
        // empty View, and with it false a banner row gets one. Unknown codes also get an empty
        // View.
        if (viewType == 0) {
            view = showBanner ? new View(context) : new GoodsNavigationView(context,
                    actionListener);
        } else if (viewType == 1) {
            view = showBanner ? new GoodsBannerView(context, actionListener) : new View(context);
        } else if (viewType == 3) {
            view = new FootView(context, actionListener);
        } else if (viewType == 4) {
            view = new GoodsNoBannerView(context, actionListener);
        } else if (viewType == 2) {
            CommonGoodsView commonView = new CommonGoodsView(context, actionListener);
            // 为 CommonGoodsView 设置缓存池
            commonView.setRecycledViewPool(recycledViewPool);
            view = commonView;
        } else {
            view = new View(context);
        }
        return new GroupViewHolder(view);
    }

    /**
     * Removes only the first group with code 1; the break right after remove stops the for-each
     * loop before its iterator sees the changed list and throws ConcurrentModificationException.
     */
    public final void removeBannerGroup() {
        for (GoodsGroupData group : goodsGroups) {
            if (group.getViewTypeCode() == 1) {
                goodsGroups.remove(group);
                break;
            }
        }
    }


    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Views that are not a BaseGoodsGroupView, such as the blank View rows, are left
         * untouched.
         */
        public void bindGroup(GoodsGroupData group) {
            if (itemView instanceof BaseGoodsGroupView) {
                ((BaseGoodsGroupView) itemView).setData(group);
            }
        }
    }
}
