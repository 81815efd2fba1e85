/*
 * Lists one group's goods horizontally inside a CommonGoodsView. For each item it picks a
 * highlighted or a normal CommonGoodsItemView from the goods image type. Before binding, each item
 * is stamped with its group's id, name and style module, so the item view and the listener can
 * tell which group it came from.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter.common;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.eshop.bean.home.GoodsData;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData;
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import java.util.List;

/**
 * 内部适配器
 */
public class GoodsItemAdapter extends RecyclerView.Adapter<GoodsItemViewHolder> {

    /**
     * Taken once from the group in the constructor; replacing groupData later does not change
     * which list is shown.
     */
    public final List<GoodsData> goodsList;
    public final GoodsActionListener listener;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HIGHLIGHT = 2;
    public GoodsGroupData groupData;


    public GoodsItemAdapter(GoodsGroupData groupData, GoodsActionListener listener) {
        this.groupData = groupData;
        this.goodsList = groupData.getGoodsData();
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsItemViewHolder holder, int position) {
        try {
            GoodsData goods = goodsList.get(position);
            // Writes into the GoodsData objects themselves and repeats on every bind, so these
            // values stay set on the objects after the row is bound.
            goods.setGroupId(groupData.getAreaID());
            goods.setGroupName(groupData.getAreaName());
            goods.setStyleModule(groupData.getStyleModule());
            
            holder.bindData(goods);
            
        } catch (Exception e) {
            // Any failure, including an out-of-range position, is logged by its message only and
            // swallowed.
            EshopLogUtil.test("onBindViewHolder:" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        if (goodsList == null) {
            return 0;
        }
        return goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            GoodsData goodsData = goodsList.get(position);
            return goodsData.getGoodImageType(); // 返回商品的视图类型
        } catch (Exception e) {
            EshopLogUtil.test("获取视图类型异常");
        }

        // Used when reading the item throws. onCreateViewHolder treats every type except
        // TYPE_HIGHLIGHT (2) as normal, so codes such as 0 or 5 also get the plain view.
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public GoodsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HIGHLIGHT) {
            // 返回高亮商品的 ViewHolder
            return new GoodsItemViewHolder(new CommonGoodsItemView(parent.getContext(), true,
                    listener));
        }
        return new GoodsItemViewHolder(new CommonGoodsItemView(parent.getContext(), false,
                listener));
    }


}
