package com.ralbetec.jalnoren.eshop.view.widget.gridview.bean;

/**
 * @ClassName Dimensional
 * @Description 视图框
 */
public interface Dimensional {

    /**
     * 获取宽度
     *
     * @return  宽度
     */
    int getWidth();

    /**
     * 获得高度
     *
     * @return  高度
     */
    int getHeight();

}
