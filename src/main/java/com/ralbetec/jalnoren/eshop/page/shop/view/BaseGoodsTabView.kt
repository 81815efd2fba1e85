/*
 * Abstract RelativeLayout base for one group tab. setData stores a GoodsAreaTab that getData
 * returns, null until set. Subclasses decide the tab's validity in isTabValid.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.eshop.bean.home.GoodsAreaTab

/**
 * 分组tab
 */
abstract class BaseGoodsTabView @JvmOverloads constructor(context: Context,attrs: AttributeSet?= null, defStyle:Int = 0) : RelativeLayout(context, attrs, defStyle) {

  private var areaTab:GoodsAreaTab? = null

  fun getData() = areaTab

  open fun setData(data:GoodsAreaTab) {
    areaTab = data
  }

  abstract fun isTabValid():Boolean
}
