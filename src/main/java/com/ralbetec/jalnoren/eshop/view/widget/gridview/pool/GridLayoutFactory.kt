/*
 * Each create() call builds a new GridLayout from the stored context, with no attribute set.
 */
package com.ralbetec.jalnoren.eshop.view.widget.gridview.pool

import android.content.Context
import android.widget.GridLayout

class GridLayoutFactory (private val context: Context):ViewFactory<GridLayout>{
    override fun create(): GridLayout {
        return GridLayout(context,null)
    }
}
