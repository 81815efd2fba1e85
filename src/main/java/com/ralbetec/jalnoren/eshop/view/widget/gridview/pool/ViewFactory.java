package com.ralbetec.jalnoren.eshop.view.widget.gridview.pool;

/**
 * @ClassName ViewFactory
 * @Description 用于 ViewPool 创建对象
 */
public interface ViewFactory<T> {

    /**
     * Called by ViewPool.obtain on a miss. A null result is passed back to the caller.
     */
    T create();

}
