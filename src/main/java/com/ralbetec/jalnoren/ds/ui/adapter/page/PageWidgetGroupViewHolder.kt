/*
 * Binds a collapsible group of page widgets. The header shows a title and description, and the
 * content is a nested three-column staggered grid of the group's widgets. A checkbox's state is
 * saved under the group name. Clicking the row toggles the content's visibility and stores the
 * unfolded state on the page.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.page

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralbetec.jalnoren.ds.base.BaseMapAdapter
import com.ralbetec.jalnoren.ds.base.page.GuidePage
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterPageWidgetGroupBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import com.ralbetec.jalnoren.ds.utils.PageWidgetStates

internal class PageWidgetGroupViewHolder(private val binding: DsAdapterPageWidgetGroupBinding) :
    BaseViewHolder(binding.root) {
    var adapter: CommonAdapter? = null

    @SuppressLint("SetTextI18n")
    override fun bind(o: Any?) {
        super.bind(o)
        if (o is GuidePage) {
            binding.title.text = o.name
            // A null or empty description is shown as is; otherwise it is wrapped in parentheses,
            // e.g. "demo" becomes "(demo)".
            if (o.describe.isNullOrEmpty()) {
                binding.describeText.text = o.describe
            } else {
                binding.describeText.text = "(" + o.describe + ")"
            }
            // The nested adapter is cached in the recycler's tag, so a recycled holder reuses it
            // and only swaps the data instead of rebuilding the layout manager.
            if (binding.recycler.tag != null && binding.recycler.tag is BaseMapAdapter<*, *>) {
                adapter = binding.recycler.tag as CommonAdapter
            }
            if (adapter == null) {
                adapter = CommonAdapter(o.widgets).also {
                    it.setClickable(true)
                }
                binding.recycler.layoutManager =
                    StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                binding.recycler.adapter = adapter
                binding.recycler.tag = adapter
            } else {
                adapter!!.setData(o.widgets)
            }
            itemView.setOnClickListener {
                o.isUnfold = !o.isUnfold
                setContentVisible(o.isUnfold)
            }

            // 初始化 checkbox 状态
            binding.checkBox.isChecked = PageWidgetStates.isChecked(o)
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                PageWidgetStates.saveChecked(o.name, isChecked)
            }
            // Visibility is applied on every bind because the recycled view may still show a
            // previous group's expanded state.
            setContentVisible(o.isUnfold)
        }
    }

    fun setContentVisible(isUnfold: Boolean) {
        binding.content.visibility = if (isUnfold) View.VISIBLE else View.GONE
    }
}
