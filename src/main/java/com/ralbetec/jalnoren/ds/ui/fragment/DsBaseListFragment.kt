/*
 * Base class for list screens: one inflated binding holds a main RecyclerView over listAdapter and
 * an action RecyclerView over actionAdapter. initView shows the main list as a one-column vertical
 * staggered grid and also builds a linear manager, and setSpanCount2 and setLinearLayout switch
 * between the two. Both setters use lateinit managers, so they only work after initView has run.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsFragmentBaseListBinding
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

abstract class DsBaseListFragment: BaseFragment() {
    lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var  binding: DsFragmentBaseListBinding

    /**
     * The same adapter stays attached when the layout manager is swapped, so switching layouts
     * does not reset the data.
     */
    var listAdapter:CommonAdapter =  CommonAdapter(ArrayList())

    //操作列表
    var actionAdapter: CommonAdapter=  CommonAdapter(ArrayList())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DsFragmentBaseListBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Changes the stored grid manager's span count in place and attaches it again, so a list that
     * was switched to linear goes back to the grid; a count of 2 gives two columns.
     */
    fun setSpanCount2(count:Int){
        staggeredGridLayoutManager.spanCount=count
        binding.recyclerView.layoutManager = staggeredGridLayoutManager
    }


    /**
     * When stackFromEnd is true the list fills from the bottom; the default of false fills from
     * the top.
     */
    fun setLinearLayout(stackFromEnd: Boolean = false) {
        linearLayoutManager.stackFromEnd = stackFromEnd
        binding.recyclerView.layoutManager = linearLayoutManager
    }

    override fun initView() {
        staggeredGridLayoutManager = StaggeredGridLayoutManager(
            1,
            1
        )
        linearLayoutManager = LinearLayoutManager(
            context
        )
        binding.recyclerView.setPadding(0,resources.getDimension(R.dimen.ds_card_padding_top).toInt(),0,resources.getDimension(R.dimen.ds_card_padding_bottom).toInt())
        binding.recyclerView.layoutManager = staggeredGridLayoutManager
        binding.recyclerView.adapter = listAdapter
        binding.actionRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.actionRecyclerView.adapter = actionAdapter
    }


}
