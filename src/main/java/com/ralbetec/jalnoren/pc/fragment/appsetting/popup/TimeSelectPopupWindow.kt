/*
 * Builds a popup holding a vertical list of time strings, with the current selection scrolled into
 * view and the height capped to fit below a caller-given offset. The constructor does all of the
 * setup. A listener is attached later through setSelectTimeInterface, which hands it to the
 * adapter that renders the rows.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.popup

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
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.AutoLayoutUtils

/**
 * 时间选择popWindow
 */
class TimeSelectPopupWindow(context: Context, mData: List<String>?, height: Int, selectTime: String) : PopupWindow(
    context) {
    private val adapter: SelectTimeAdapter
    fun setSelectTimeInterface(selectTimeInterface: SelectTimeInterface) {
        adapter.setListener(selectTimeInterface)
    }

    init {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.pop_timeselect, null)
        val rvList = rootView.findViewById<View>(R.id.rv_list) as RecyclerView
        rvList.layoutManager = LinearLayoutManager(context)
        adapter = SelectTimeAdapter(context, mData, selectTime)
        rvList.adapter = adapter
        // Null data or an empty selectTime skips scrolling. With duplicate entries, the first
        // match wins because of the break.
        if (mData != null && !TextUtils.isEmpty(selectTime)) {
            //若记录时间不为空，则定位至记录时间的位置
            for (i in mData.indices) {
                if (selectTime == mData[i]) {
                    rvList.scrollToPosition(i)
                    break
                }
            }
        }
        setContentView(rootView)
        width = AutoLayoutUtils.scaleW(260f)
        // Here height is the constructor argument, not PopupWindow's height. The window gets the
        // smaller of two values: the room below that offset minus 70, or a scaled 363. For
        // example, a 1080 screen and height 800 give 210, which beats 363.
        val screenHeight: Int = AutoLayout.screenHeight()
        val canShowMaxHeight = screenHeight - height - 70
        val needViewMaxHeight = AutoLayoutUtils.scaleW(363f)
        if (canShowMaxHeight < needViewMaxHeight) {
            setHeight(canShowMaxHeight)
        } else {
            setHeight(needViewMaxHeight)
        }
        val dw = ColorDrawable(ContextCompat.getColor(context, R.color.black100))

        isOutsideTouchable = true
        setBackgroundDrawable(dw)
    }
}
