/*
 * A popup that lists time strings in a RecyclerView through SelectTimeAdapter and scrolls to the
 * entry equal to selectTime. Its width is 260 scaled units. Its height is 363 scaled units, capped
 * by the space left between bottom and the screen's bottom edge minus 70. Selection callbacks are
 * attached later through setSelectTimeInterface, which passes them straight to the adapter.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.adapter.SelectTimeAdapter
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.SelectTimeInterface
import com.superdo.magina.autolayout.AutoLayoutConfig
import com.superdo.magina.autolayout.util.ScreenScaleUtil

/**
 * 描述： 选择时间UI类
 */
class TimeSelectPopupWindow(
    context: Context,
    timeList: List<String>?,
    bottom: Int,
    selectTime: String
) : PopupWindow(context) {
    private val inflater: LayoutInflater
    private val view: View
    private val rvList: RecyclerView
    private val adapter: SelectTimeAdapter

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.pop_timeselect, null)
        rvList = view.findViewById(R.id.rv_list)
        val manager = LinearLayoutManager(context)
        rvList.layoutManager = manager
        adapter = SelectTimeAdapter(context, timeList, selectTime)
        rvList.adapter = adapter
        // Scrolls only when the list exists and selectTime is non-empty. The first matching entry
        // wins. With no match, the list stays at the top.
        if (timeList != null && !TextUtils.isEmpty(selectTime)) {
            val length = timeList.size
            for (i in 0 until length) {
                if (selectTime == timeList[i]) {
                    rvList.scrollToPosition(i)
                    break
                }
            }
        }
        setContentView(view)
        width = ScreenScaleUtil.toScaledPx(260f)
        // For example, a screen 1920 px tall with bottom 1500 gives 350. That is less than 363 at
        // a scale of 1, so the height becomes 350.
        val maxHeight = AutoLayoutConfig.getScreenHeight() - bottom - 70
        val contentHeight = ScreenScaleUtil.toScaledPx(363f)
        if (maxHeight < contentHeight) {
            height = maxHeight
        } else {
            height = contentHeight
        }
        val dw = ColorDrawable(
            ContextCompat.getColor(
                context,
                R.color.black100
            )
        )
        // Together with the background drawable set below, this lets a touch outside the popup
        // dismiss it.
        isOutsideTouchable = true

        //设置弹出window背景
        setBackgroundDrawable(dw)
    }

    /**
     * The adapter holds the callback, so it can be set at any time before a selection is made.
     */
    fun setSelectTimeInterface(selectTimeInterface: SelectTimeInterface) {
        adapter.setSelectTimeInterface(selectTimeInterface)
    }
}
