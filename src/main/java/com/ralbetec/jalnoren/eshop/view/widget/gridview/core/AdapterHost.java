/*
 * Accepts an adapter of one specific BaseAdapter2 subtype.
 */
package com.ralbetec.jalnoren.eshop.view.widget.gridview.core;

import org.jetbrains.annotations.NotNull;

/**
 * @ClassName AdapterHost
 */
public interface AdapterHost<T extends BaseAdapter2> {
    void setAdapter(@NotNull T adapter);
}
