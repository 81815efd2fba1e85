package com.ralbetec.jalnoren.eshop.view.widget.gridview.bean;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * @ClassName GridItemListener
 * @Description 格子点击监听
 */
public interface GridItemListener {

    /**
     * 长按事件
     *
     * @param pos       应用实际位置
     * @param itemView  视图
     * @return          true - 消费事件，false - 不消费
     */
    boolean onItemLongClick(int pos, @NotNull View itemView);

    /**
     * 点击事件
     *
     * @param pos       应用实际位置
     * @param itemView  视图
     */
    void onItemClick(int pos, @NotNull View itemView);

}
