/*
 * Vertical time-picker list adapter that copies the given strings and adds two blank rows at each
 * end, which keep their space but show nothing. Each row is a MyItemView. Binding a position sets
 * its data property, and that setter both shows the text and restyles the row. It does this by
 * comparing the row with the shared TimeSelectDialog.curSelectTime. The highlight is only worked
 * out when data is set, so a new selection shows only after rows are rebound or changeSelectState
 * is called.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingItemSelecttimeVBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.dialog.TimeSelectDialog
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * desc   : 选择时间适配器（纵向）
 */
class SelectTimeVAdapter(list: List<String>) :
    RecyclerView.Adapter<SelectTimeVAdapter.MyViewHolder>() {

    class MyViewHolder(private val view: MyItemView) : RecyclerView.ViewHolder(view) {
        fun setData(str: String?) {
            view.data = str
        }
    }

    /**
     * A private copy, so the padding below never changes the caller's list.
     */
    private val items: ArrayList<String?> = ArrayList(list)

    /**
     * Example: three times give seven items, with null at positions 0, 1, 5 and 6.
     */
    init {
        items.add(0, null)
        items.add(0, null)
        items.add(null)
        items.add(null)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.setData(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = MyItemView(parent.context)
        return MyViewHolder(view)
    }

    class MyItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : AutoRelativeLayout(context, attrs, defStyleAttr) {

        /**
         * Java callers see this getter as getSelectedData.
         */
        @get:JvmName("getSelectedData")
        var data: String? = null
            set(value) {
                field = value
                // 数据有效显示数据
                if (!value.isNullOrEmpty()) {
                    binding.root.visibility = View.VISIBLE
                    binding.timeText.text = value
                } else {
                    // 使用 GONE 会改变控件的layout位置
                    binding.root.visibility = View.INVISIBLE
                }
                // Blank rows hold null, so they match when curSelectTime is null, but that only
                // restyles an invisible row.
                changeSelectState(TimeSelectDialog.curSelectTime == this.data)
            }

        /**
         * The setter uses this binding. The property initializer of data does not run the setter,
         * so binding is not needed before it exists.
         */
        private val binding =
            PcSettingItemSelecttimeVBinding.inflate(LayoutInflater.from(context), this)

        /**
         * 更改选中状态
         */
        fun changeSelectState(select: Boolean) {
            // The data setter only uses VISIBLE or INVISIBLE, so this return applies only when
            // visibility was set to GONE elsewhere.
            if (binding.root.visibility == View.GONE) {
                return
            }
            val context = binding.timeText.context
            // 选中状态
            if (select) {
                binding.timeText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.pc_comm_text_focus_v
                    )
                )
                // The selected row uses the focus color at size 54. Other rows use the hint color
                // at 48.
                binding.timeText.setUnitTextSize(54f)
            } else {
                binding.timeText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.pc_comm_text_hint_v
                    )
                )
                binding.timeText.setUnitTextSize(48f)
            }
        }
    }
}
