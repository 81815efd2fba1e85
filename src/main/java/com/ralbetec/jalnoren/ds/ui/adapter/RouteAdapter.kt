/*
 * Shows a list of RouteData rows, each with its path text and a nested vertical list of that
 * route's tags. The outer adapter reads the shared routes list for both its item count and its
 * binding, and setData swaps that list and refreshes every row. Each bind builds a fresh inner tag
 * adapter. Clicking a tag passes the row's path and the tag text to
 * DsRouteDebugFragment.navigateToRouteDebug.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.base.BaseAdapter
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterRouteBinding
import com.ralbetec.jalnoren.ds.data.RouteData
import com.ralbetec.jalnoren.ds.ui.fragment.DsRouteDebugFragment
import com.ralbetec.jalnoren.ds.utils.ViewHelper

class RouteAdapter(list: List<RouteData>) : RecyclerView.Adapter<RouteAdapter.BaseViewHolder>() {
    /**
     * Both getItemCount and onBindViewHolder read this list. Assigning it directly, without going
     * through setData, does not refresh views that are already shown.
     */
    var routes: List<RouteData> = list

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindData(routes[position])
    }

    override fun getItemCount(): Int {
        return routes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The view is not attached here because RecyclerView attaches item views itself. The
        // parent is still passed so the root's layout params resolve against it.
        val binding = DsAdapterRouteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(parent, binding)
    }


    fun setData(list: List<RouteData>) {
        this.routes = list
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }


    class BaseViewHolder(parent: ViewGroup, val binding: DsAdapterRouteBinding) :
        RecyclerView.ViewHolder(binding.root) {


        /**
         * Holds the RouteData from the latest bind, so a recycled holder reflects the row it
         * currently shows.
         */
        var route: RouteData? = null

        fun bindData(data: RouteData) {
            route = data
            binding.tvRoute.text = data.path
            // A new layout manager and tag adapter are set on every bind, so a recycled row never
            // keeps tags from its previous route.
            binding.rvTags.layoutManager = LinearLayoutManager(itemView.context)
            binding.rvTags.adapter = object :
                BaseAdapter<String>(R.layout.ds_item_route_path, data.tags) {
                override fun convert(holder: com.ralbetec.jalnoren.ds.base.BaseViewHolder, item: String) {
                    holder.getView<TextView>(R.id.tvMsg).text = item
                    ViewHelper.applyStyle(holder.itemView)
                    // The listener captures this bind's data and tag. It passes the clicked view,
                    // the path, the tag and an empty string.
                    holder.itemView.setOnClickListener {
                        val path = data?.path!!
                        DsRouteDebugFragment.navigateToRouteDebug(it, path, item,"")
                    }
                }
            }


        }

    }


}
