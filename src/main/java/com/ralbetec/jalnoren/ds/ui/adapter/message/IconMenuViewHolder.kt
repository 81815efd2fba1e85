/*
 * Binds an icon menu cell to one of two item kinds. A checkable item shows its label and icon,
 * toggles its tint on click and reports each change. A scroll action is tinted white, performs its
 * action on click, installs its own touch listener and may restyle the view through its bind hook.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.graphics.Color
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.data.ScrollAction
import com.ralbetec.jalnoren.ds.data.CheckableIconMenuItem
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.widget.IconMenuLayout

class IconMenuViewHolder(val view: IconMenuLayout) : BaseViewHolder(view) {

    override fun bind(o: Any?) {
        super.bind(o)
        when (o) {
            is CheckableIconMenuItem -> {
                view.binding.label.text = o.label
                view.binding.icon.setImageResource(o.iconRes)
                // Tints both the icon drawable and the label with the checked or unchecked menu
                // color; the click handler reuses this local function to repaint after each
                // toggle.
                fun applyState(checked: Boolean) {
                    if (checked) {
                        val color = itemView.resources.getColor(R.color.ds_color_icon_menu_check)
                        view.binding.icon.drawable.setTint(color)
                        view.binding.label.setTextColor(color)
                    } else {
                        val color = itemView.resources.getColor(R.color.ds_color_icon_menu)
                        view.binding.icon.drawable.setTint(color)
                        view.binding.label.setTextColor(color)
                    }
                }
                applyState(o.isChecked)
                // Clears any touch listener that a ScrollAction bound earlier left on this
                // recycled view.
                itemView.setOnTouchListener(null)
                itemView.setOnClickListener { view ->
                    o.isChecked = !o.isChecked
                    applyState(o.isChecked)
                    // The flag is flipped and repainted before the change is reported, so
                    // listeners see the new value.
                    o.notifyCheckedChanged(o.isChecked)
                }
            }
            is ScrollAction -> {
                view.binding.label.text = o.label
                view.binding.icon.setImageResource(o.iconRes)
                view.binding.icon.drawable.setTint(Color.WHITE)
                itemView.setOnClickListener { view ->
                    o.perform()
                }
                itemView.setOnTouchListener(o.touchListener)
                o.onBind?.invoke(itemView)  // 允许动态修改样式等
            }
        }
    }
}
