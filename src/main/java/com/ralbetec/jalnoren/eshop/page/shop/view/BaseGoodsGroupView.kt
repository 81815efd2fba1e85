/*
 * Abstract RelativeLayout base for one goods group view. Subclasses must report whether their
 * group is valid and render a supplied GoodsGroupData.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData

/**
 * 商品分组
 */
abstract class BaseGoodsGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet?= null, defStyle:Int = 0) : RelativeLayout(context, attrs, defStyle) {

  abstract fun isGroupValid():Boolean

  abstract fun setData(goodsGroupData: GoodsGroupData)
}
