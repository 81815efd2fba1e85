package com.ralbetec.jalnoren.eshop.view.widget.gridview.impl;

/**
 * @ClassName BaseGridView
 */
public abstract class BaseGridView extends com.ralbetec.jalnoren.eshop.view.widget.gridview.core.BaseAdapter2 {

}
