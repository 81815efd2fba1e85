/*
 * Shows the ad list in a single-column vertical staggered grid, next to a small list of two scroll
 * actions that jump to the first or the last ad. onCreateView inflates the binding, and initView
 * then wires both RecyclerViews to their adapters; because binding is lateinit, initView must run
 * after onCreateView. loadData fills the ad adapter from DsDataSource, and the scroll actions act
 * on the same RecyclerView and adapter.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralbetec.jalnoren.ds.DsDataSource
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsFragmentAdBinding
import com.ralbetec.jalnoren.ds.data.ScrollAction
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

/**
 * 广告布局使用
 */
class DsAdFragment: BaseFragment() {

    /**
     * Created in initView with one span and orientation 1, which is
     * StaggeredGridLayoutManager.VERTICAL, so the ads stack in one column.
     */
    lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager

    lateinit var  binding: DsFragmentAdBinding

    /**
     * Starts empty; loadData replaces its contents, and the bottom action reads its itemCount to
     * find the last position.
     */
    var listAdapter:CommonAdapter =  CommonAdapter(ArrayList())

    //操作列表
    var actionAdapter: CommonAdapter=  CommonAdapter(ArrayList())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DsFragmentAdBinding.inflate(inflater)
        return binding.root
    }

    override fun initView() {
        staggeredGridLayoutManager = StaggeredGridLayoutManager(
            1,
            1
        )
        // Only top and bottom padding are set, read from dimension resources and truncated to
        // whole pixels.
        binding.recyclerView.setPadding(0,resources.getDimension(R.dimen.ds_card_padding_top).toInt(),0,resources.getDimension(R.dimen.ds_card_padding_bottom).toInt())
        binding.recyclerView.layoutManager = staggeredGridLayoutManager
        binding.recyclerView.adapter = listAdapter
        binding.actionRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.actionRecyclerView.adapter = actionAdapter
        initScrollActions()
    }

    override fun loadData() {

        //加载广告列表数据
        listAdapter.setData(DsDataSource.getAdList())
    }

    /**
     * 配置操作按钮-到顶部或底部
     */
    private fun initScrollActions() {
        val actions = mutableListOf<ScrollAction>()

        // Each action pairs an icon and a label with an execute override that scrolls the ad list
        // held in binding.
        actions.add(object : ScrollAction(
            R.drawable.ds_ic_baseline_vertical_align_top_24,
            "顶部"
        ) {
            override fun execute() {
                binding.recyclerView.scrollToPosition(0)
            }
        })

        actions.add(object : ScrollAction(
            R.drawable.ds_ic_baseline_vertical_align_bottom_24, "底部") {
            override fun execute() {
                // The last index is itemCount - 1, so with five ads this scrolls to position 4.
                binding.recyclerView.scrollToPosition(listAdapter.itemCount - 1)
            }
        })
        // 更新适配器
        actionAdapter.setData(actions)
    }
}
