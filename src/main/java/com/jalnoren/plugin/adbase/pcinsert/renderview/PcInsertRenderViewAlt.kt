/*
 * Feed-style render view for PcInsertAd. It reports type 16 and uses PcInsertAd's tag as the page
 * name.
 */
package com.jalnoren.plugin.adbase.pcinsert.renderview

import com.jalnoren.plugin.adbase.base.BaseFeedRenderView
import com.jalnoren.plugin.adbase.pcinsert.PcInsertAd
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd

/**
 * 家长中心插屏的信息流样式（ownPicType 3）。
 */
class PcInsertRenderViewAlt(ad: IBaseAd?) : BaseFeedRenderView(ad) {
    override fun getTypeId(): Int = 16

    override fun getPageName(): String = PcInsertAd.instance.tag
}
