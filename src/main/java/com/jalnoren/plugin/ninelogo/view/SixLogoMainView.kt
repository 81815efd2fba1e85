/*
 * Builds the landscape logo wall from a media list. showMediaList inflates the binding, attaches
 * it full size, loads the configured background and then splits the list into pages for the pager.
 * At most the first 12 items are used, cut into pages of up to six. Each page is wrapped in a
 * WallPageBean and passed with presenter to FlingViewPager.ViewAdapter. The binding field is set
 * in showMediaList before either binding extension runs, because bindPages dereferences it with
 * !!.
 */
package com.jalnoren.plugin.ninelogo.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.jalnoren.bean.CommonConfig
import com.jalnoren.config.ConfigConstants
import com.jalnoren.plugin.ninelogo.R
import com.jalnoren.plugin.ninelogo.bean.WallBgBean
import com.jalnoren.plugin.ninelogo.bean.WallPageBean
import com.jalnoren.plugin.ninelogo.databinding.ViewSixLogoLandscapeBinding
import com.jalnoren.utils.AppUtils2
import com.jalnoren.utils.DebugLog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGAParser
import com.ralbetec.jalnoren.baseservice.bean.WeMediaData
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager

/**
 * 横屏模式SixLogo主界面
 * 管理ViewPager、SVGA动画和Logo图片加载
 */
class SixLogoMainView(context: Context, exitAction: Runnable) : BaseAdWallMainView(context, exitAction), View.OnTouchListener {

    // 常量定义
    companion object {
        /**
         * 每页显示的Logo数量
         */
        private const val PAGE_SIZE = 6

        /**
         * 总共展示的Logo数量，取两页
         */
        private const val MAX_ITEMS = 12
    }

    /**
     * ViewBinding实例
     */
    private var binding: ViewSixLogoLandscapeBinding? = null

    /**
     * 加载背景图片
     */
    private fun ViewSixLogoLandscapeBinding.loadBackground() {
        val bgBean = ConfigManager.getInstance().getConfig<WallBgBean>(ConfigConstants.WALL_VIEW_BG, null, WallBgBean::class.java)
        bgBean?.let {
            // The Tb background is used when AppUtils2.isTb() is true, otherwise the normal one; a
            // null or empty value skips loading, so the layout's own background stays.
            val bginfo: String? = if (AppUtils2.isTb()) it.getTbBg() else it.getBg()
            if (!TextUtils.isEmpty(bginfo)) {
                // The same drawable serves as placeholder and error fallback, so a failing URL
                // still leaves the default image in place.
                val requestOptions = RequestOptions().error(R.drawable.wall_view_bg).placeholder(R.drawable.wall_view_bg)
                Glide.with(this@SixLogoMainView).asBitmap().load(bginfo).apply(requestOptions).into(background)
            }
        }
    }

    private fun ViewSixLogoLandscapeBinding.bindPages(datas: List<WeMediaData>) {
        //最大不超过 2 页，即 12 个 Logo
        val allDatas = ArrayList<WallPageBean>()
        // The list is capped at MAX_ITEMS: for example, 15 items keep the first 12, and 5 items
        // keep all 5.
        val listDatas = datas.subList(0, datas.size.coerceAtMost(MAX_ITEMS))
        DebugLog.logErrorWithTag("Orion", "截取后，一共有几个数据$listDatas")
        var i = 0
        // Cuts pages of PAGE_SIZE, with the last page possibly short: 12 items give [0,6) and
        // [6,12); 8 items give [0,6) and [6,8); an empty list gives no pages.
        while (i < listDatas.size) {
            val toIndex = listDatas.size.coerceAtMost(i + PAGE_SIZE)
            val fillBeans = listDatas.subList(i, toIndex)
            allDatas.add(WallPageBean(fillBeans))
            i += PAGE_SIZE
        }
        DebugLog.logErrorWithTag("Orion", "组装后，一共有几个数据" + allDatas.size)
        // Clicking the prev and next buttons below passes allDatas on, so the page count they
        // check matches what the adapter shows.
        val adapter = FlingViewPager.ViewAdapter(context, allDatas, presenter)
        viewPager.setAdapter(adapter)
        // 上一页
        binding!!.prevButton.setOnClickListener { onPrevClicked(this, allDatas) }
        // 下一页
        binding!!.nextButton.setOnClickListener { onNextClicked(this, allDatas) }
        // 刷新按钮
        binding!!.refreshButton.setOnClickListener { onRefreshClicked() }
        // 开始按钮：关闭推荐墙
        binding!!.playButton.setOnClickListener { BaseAdWallMainView.playHitSound(); dismiss() }

        // Both animations are decoded from assets only when the config does not hide them, and
        // each callback receives this binding.
        if (!CommonConfig.get().wallViewHideSvga) {
            SVGAParser(context).decodeFromAssets("svga/wall_view_qiqi.svga", QiqiSvgaCallback(this))
            SVGAParser(context).decodeFromAssets("svga/wall_view_mm.svga", MmSvgaCallback(this))
        }
    }

    /**
     * 翻到上一页，只有一页时不翻页
     */
    private fun onPrevClicked(viewBinding: ViewSixLogoLandscapeBinding, pages: List<WallPageBean>) {
        val viewPager = viewBinding.viewPager
        // The hit sound plays whenever the pager allows a fling, even with a single page where no
        // flip follows.
        if (viewPager.canFling()) {
            BaseAdWallMainView.playHitSound()
            if (pages.size != 1) {
                viewPager.flingToPrevious()
            }
        }
    }

    /**
     * 翻到下一页，只有一页时不翻页
     */
    private fun onNextClicked(viewBinding: ViewSixLogoLandscapeBinding, pages: List<WallPageBean>) {
        val viewPager = viewBinding.viewPager
        if (viewPager.canFling()) {
            BaseAdWallMainView.playHitSound()
            if (pages.size != 1) {
                viewPager.flingToNext()
            }
        }
    }

    /**
     * refresh() comes from the base view; the sound plays first.
     */
    private fun onRefreshClicked() {
        BaseAdWallMainView.playHitSound()
        refresh()
    }

    /**
     * The binding must be assigned before loadBackground and bindPages, since bindPages reads
     * binding!! for the button listeners.
     */
    override fun showMediaList(list: List<WeMediaData>) {
        binding = ViewSixLogoLandscapeBinding.inflate(LayoutInflater.from(context))
        addView(binding!!.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        binding!!.loadBackground();
        binding!!.bindPages(list);
    }

    /**
     * 不消费触摸事件
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false leaves the touch event for other handlers.
        return false
    }

}
