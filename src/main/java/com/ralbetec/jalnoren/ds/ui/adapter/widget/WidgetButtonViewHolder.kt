/*
 * Binds button-style and text rows of a widget list to one shared layout, choosing the look and
 * the click behaviour by the widget's runtime type. Each branch sets the description visibility,
 * name gravity and padding, so a holder reused for a different type starts from a known state. A
 * click either runs the widget's action or opens a floating download window sized to 70% of the
 * screen, and both kinds close the current dialog afterwards.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.ds.DsDataSource
import com.ralbetec.jalnoren.ds.base.widget.ButtonWidget2
import com.ralbetec.jalnoren.ds.base.widget.ButtonWidget3
import com.ralbetec.jalnoren.ds.base.widget.TextWidget
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetButtonBinding
import com.ralbetec.jalnoren.ds.manager.PageCategory
import com.ralbetec.jalnoren.ds.manager.ScreenUtils
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.window.DownloadWindowLayout

/**
 * 按钮类ViewHolder
 * */
class WidgetButtonViewHolder(
    private val binding: DsItemWidgetButtonBinding
) : BaseViewHolder(binding.root) {
    override fun bind(data: Any?) {
        super.bind(data)
        // Data of any type other than the three listed changes nothing, so the views keep whatever
        // the last bind set.
        when (data) {
            is ButtonWidget2 -> {
                binding.tvDescribe.visibility = View.GONE
                binding.tvName.text = data.name
                binding.tvName.gravity = Gravity.CENTER
                binding.tvName.setPadding(0,
                    itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_top),
                    0, itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_bottom))
                // The action runs before the dialog is dismissed; if currentDialog() returns null,
                // only the action runs.
                itemView.setOnClickListener {
                    data.performAction()
                    DsDataSource.currentDialog()?.dismiss()
                }
            }
            is TextWidget -> {
                binding.tvName.text = data.name
                binding.tvDescribe.text = data.describe
                // Text rows are not clickable, and clearing here removes a listener left on this
                // holder by an earlier button bind.
                itemView.setOnClickListener(null)

                // Without a description, the name is centred with card padding like a button; with
                // one, gravity and padding are reset so both lines sit flush.
                if (data.describe.isNullOrEmpty()){
                    binding.tvDescribe.visibility = View.GONE
                    binding.tvName.gravity = Gravity.CENTER
                    binding.tvName.setPadding(0,
                        itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_top),
                        0, itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_bottom))
                }else{
                    binding.tvDescribe.visibility = View.VISIBLE
                    binding.tvName.gravity = Gravity.NO_GRAVITY
                    binding.tvName.setPadding(0,0,0,0)
                }
            }
            is ButtonWidget3 -> {
                binding.tvDescribe.visibility = View.GONE
                binding.tvName.text = data.name
                binding.tvName.gravity = Gravity.CENTER
                binding.tvName.setPadding(0,
                    itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_top),
                    0, itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_bottom))
                itemView.setOnClickListener {
                    // With a screen reported as 1080 by 2400 px, the window is 756 by 1680 px.
                    val width = (ScreenUtils.screenWidth(itemView.context) * 0.7f).toInt()
                    val height = (ScreenUtils.screenHeight(itemView.context) * 0.7f).toInt()
                    val layoutParams = RelativeLayout.LayoutParams(width, height)

                    PageCategory.showWindow(DownloadWindowLayout(itemView.context, data),
                        layoutParams)
                    DsDataSource.currentDialog()?.dismiss()
                }
            }
        }
    }
}
