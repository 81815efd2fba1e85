/*
 * Thin holder that hands a goods item to its view's setData when the view is a BaseGoodsItemView.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.eshop.bean.home.GoodsData;
import com.ralbetec.jalnoren.eshop.page.shop.view.BaseGoodsItemView;

public class GoodsItemViewHolder extends RecyclerView.ViewHolder {
    public GoodsItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Views of any other type are left as they are, with no error.
     */
    public void bindData(GoodsData goodsData) {
        if (itemView instanceof BaseGoodsItemView) {
            ((BaseGoodsItemView) itemView).setData(goodsData);
        }
    }
}
