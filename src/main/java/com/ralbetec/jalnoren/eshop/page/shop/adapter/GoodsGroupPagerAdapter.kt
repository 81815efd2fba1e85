/*
 * Supplies ViewPager pages, one per area tab of the group data: a SubNavigationListView for the
 * subscribe tab and a GoodsNavigationListView for every other tab. At construction a subscribe tab
 * is prepended when the config provides subscribe navigation, and this changes the passed data's
 * tab list in place. Each created page is recorded with its position so that getTabView can return
 * the live view. destroyItem drops that record when the pager discards the page.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.ralbetec.jalnoren.eshop.bean.home.GoodsAreaTab
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupStyle
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository
import com.ralbetec.jalnoren.eshop.page.shop.view.BaseGoodsTabView
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsNavigationListView
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsNavigationView
import com.ralbetec.jalnoren.eshop.page.shop.view.SubNavigationListView

/**
 * 两种样式页
 */
class GoodsGroupPagerAdapter(
    data: GoodsGroupData,
    private val navigationListener: GoodsActionListener?,
    private val navigationCallback: GoodsNavigationView.ArrowListener?
) : PagerAdapter() {

    /**
     * Runs once at construction and adds to the tab list of the passed data itself, unless that
     * data already starts with the subscribe tab.
     */
    val groupData = injectSubscribeTab(data)
    /**
     * Parallel to tabPositions: the view at an index belongs to the page position stored at the
     * same index.
     */
    private val tabViews = mutableListOf<BaseGoodsTabView>()
    private val tabPositions = mutableListOf<Int>()

    private fun injectSubscribeTab(data: GoodsGroupData): GoodsGroupData {
        // Because the insert modifies the caller's list, this check stops a second adapter built
        // on the same data from adding a second subscribe tab.
        if (data.getAreaTab().firstOrNull()?.isSubTab == true) return data
        // With no subscribe navigation in the config, the data is returned unchanged and no
        // subscribe page appears.
        ConfigRepository.getInstance().getSubscribeNavigation()?.let {
            data.getAreaTab().add(0, GoodsAreaTab().apply {
                isSubTab = true
                style = GoodsGroupStyle().apply {
                    headerShow = 3
                    headerTitle = it.getTitle()
                    // The selected text color is fixed to white; the selected background and both
                    // icons come from the subscribe navigation.
                    fieldData = hashMapOf(
                        "selectedBgColor" to it.selectedBgColor,
                        "selectedTxtColor" to "#FFFFFF",
                        "selectedIcon" to it.selectIcon
                    )
                    headerIco = it.unselectIcon
                }
            })
        }
        return data
    }

    /**
     * Counts the injected subscribe tab, if any.
     */
    override fun getCount(): Int = groupData.getAreaTab().size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tabData = groupData.getAreaTab()[position]
        // Chosen by the flag, not by index, so any tab marked isSubTab gets the subscribe view.
        return if (groupData.getAreaTab()[position].isSubTab) {
            SubNavigationListView(
                container.context,
                tabData,
                navigationListener,
                navigationCallback
            ).also {
                // tabViews and tabPositions are kept in step; destroyItem removes the entry.
                // getTabView looks up the view by its page position.
                tabViews += it
                tabPositions += position
                container.addView(it)
            }
        } else {
            GoodsNavigationListView(
                container.context,
                tabData,
                navigationListener,
                navigationCallback
            ).apply {
                tabViews.add(this)
                tabPositions.add(position)
                //屏蔽点击
                setOnClickListener { }
                container.addView(this)
            }
        }

    }

    /**
     * instantiateItem returns the page view itself, so the key object and the view are the same
     * object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        // Found by identity; a view not in the list leaves both lists untouched.
        val index = tabViews.indexOfFirst { it === obj }
        if (index >= 0) {
            tabViews.removeAt(index)
            tabPositions.removeAt(index)
        }
    }

    /**
     * indexOf gives -1 for an unknown position, and getOrNull(-1) returns null.
     */
    fun getTabView(position: Int): BaseGoodsTabView? {
        // Null when no view currently exists for that position.
        return tabViews.getOrNull(tabPositions.indexOf(position))
    }
}
