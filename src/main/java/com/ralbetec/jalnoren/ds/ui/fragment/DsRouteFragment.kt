/*
 * Lists the routes from RouteManager.getRoutes in a horizontal RecyclerView. onCreateView inflates
 * the binding, and initView then uses it to set padding, the layout manager and the adapter.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsFragmentRouteBinding
import com.ralbetec.jalnoren.ds.data.RouteData
import com.ralbetec.jalnoren.ds.manager.RouteManager
import com.ralbetec.jalnoren.ds.ui.adapter.RouteAdapter

class DsRouteFragment : BaseFragment() {

    lateinit var binding: DsFragmentRouteBinding
    var routes = mutableListOf<RouteData>()

    override fun initView() {
        // getDimension returns pixels as a float, and toInt truncates them for top and bottom
        // padding; the sides keep no padding.
        binding.rvRoute.setPadding(0, resources.getDimension(R.dimen.ds_card_padding_top).toInt(), 0, resources.getDimension(R.dimen.ds_card_padding_bottom).toInt())
        binding.rvRoute.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvRoute.adapter = RouteAdapter(RouteManager.getRoutes())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DsFragmentRouteBinding.inflate(inflater)
        return binding.root
    }

}
