/*
 * Shows a titled dialog with a vertical list of time strings, where the row crossing the middle of
 * a fixed selection line becomes the chosen time. While the list scrolls, a listener highlights
 * the row under that line. Once scrolling stops, the listener records that row and smooth-scrolls
 * it to the line's centre. The choice is kept in a companion-object field shared by all instances.
 * Confirm passes that field to the registered SelectTimeInterface and dismisses; cancel and taps
 * outside the content only cancel.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.pc.core.helper.GeneralLinearSmoothScroller
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.widget.BaseDialog
import com.ralbetec.jalnoren.pc.core.widget.BaseRecyclerView
import com.ralbetec.jalnoren.pc.fragment.appsetting.adapter.SelectTimeVAdapter
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingPopTimeselectVBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.SelectTimeInterface
import kotlin.math.abs

/**
 * TimeSelectDialog
 * @description 设置\对时时间选择
 */
class TimeSelectDialog(context: Context, title: String, timeList: List<String>, selectTime: String) :
    BaseDialog<BasePresenter<*>>(context) {
    private val binding: PcSettingPopTimeselectVBinding = PcSettingPopTimeselectVBinding.inflate(LayoutInflater.from(context))
    /**
     * Optional; when it is unset, confirm only dismisses without reporting the time.
     */
    private var selectTimeInterface: SelectTimeInterface? = null
    private val layoutManager: LinearLayoutManager
    private val adapter: SelectTimeVAdapter
    private val smoothScroller: GeneralLinearSmoothScroller

    init {
        setContentView(binding.root)
        // Seeds the shared selection with the caller's value, so confirming without scrolling
        // returns it unchanged; this overwrites whatever an earlier dialog left there.
        curSelectTime = selectTime
        binding.titleText.text = title
        layoutManager = LinearLayoutManager(context)
        binding.listView.layoutManager = layoutManager
        adapter = SelectTimeVAdapter(timeList)
        binding.listView.adapter = adapter
        smoothScroller = GeneralLinearSmoothScroller(context, binding.listView, layoutManager)
        binding.listView.setScrollChangeListener(object : BaseRecyclerView.OnScrollChangeListener {
            // Reused buffers for getLocationOnScreen, one per callback, so scroll events allocate
            // no arrays.
            private val locationOnScreen = IntArray(2)
            private val scrollLocation = IntArray(2)
            // Starts true, so highlight updates begin only after the first non-idle scroll state
            // and stop again once scrolling settles.
            private var isIdle = true
            override fun onScrollChanged(oldX: Int, oldY: Int, x: Int, y: Int) {
                if (isIdle) return
                binding.menuSelectLine.getLocationOnScreen(scrollLocation)
                // Screen Y of the selection line's vertical midpoint; for example, a line top of
                // 480 and a height of 40 give 500.
                val selectedTopCenterY = scrollLocation[1] + binding.menuSelectLine.height * 0.5f
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                var position = firstVisiblePosition
                // Walks the visible rows; with no visible rows both positions are -1, so a single
                // null lookup ends the loop.
                while (position <= lastVisibleItemPosition) {
                    val itemView = layoutManager.findViewByPosition(position)
                    if (itemView is SelectTimeVAdapter.MyItemView && itemView.data != null) {
                        itemView.getLocationOnScreen(scrollLocation)
                        val itemTop = scrollLocation[1].toFloat()
                        val itemBottom = itemTop + itemView.height
                        // The comparisons are strict: for a midpoint of 500, a row spanning 460 to
                        // 500 is not selected, while one spanning 470 to 530 is.
                        val selected = itemTop < selectedTopCenterY && itemBottom > selectedTopCenterY
                        if (selected) {
                            curSelectTime = itemView.data
                        }
                        // Every visible row gets its state set, so rows that leave the line are
                        // unhighlighted.
                        itemView.changeSelectState(selected)
                    }
                    if (position == lastVisibleItemPosition) {
                        return
                    }
                    position++
                }
            }

            override fun onScrollStateChanged(newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isIdle = true
                    // 停止滚动后,将选中项校正到选中线的中心
                    binding.menuSelectLine.getLocationOnScreen(locationOnScreen)
                    val selectedTopCenterY = locationOnScreen[1] + binding.menuSelectLine.height * 0.5f
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    var position = firstVisiblePosition
                    while (position <= lastVisibleItemPosition) {
                        val itemView = layoutManager.findViewByPosition(position)
                        // Rows that are null, have no data, or do not cross the midpoint are
                        // skipped; the first crossing row wins and ends the pass.
                        if (itemView != null) {
                            itemView.getLocationOnScreen(locationOnScreen)
                            val itemTop = locationOnScreen[1].toFloat()
                            val itemBottom = itemTop + itemView.height
                            if (itemView is SelectTimeVAdapter.MyItemView && itemView.data != null &&
                                itemTop < selectedTopCenterY && itemBottom > selectedTopCenterY
                            ) {
                                curSelectTime = itemView.data
                                val itemCenterY = itemTop + itemView.height * 0.5f
                                val errDY = abs(itemCenterY - selectedTopCenterY)
                                // Correction runs only when the offset is over 3 pixels: a row
                                // centred at 503 against 500 stays, one at 504 scrolls. Each
                                // correction ends in another idle state that repeats this check
                                // until the row is within 3 pixels.
                                if (errDY > 3.0f) {
                                    smoothScroller.startSmoothScroll(1, position)
                                }
                                return
                            }
                        }
                        if (position == lastVisibleItemPosition) {
                            return
                        }
                        position++
                    }
                } else {
                    isIdle = false
                }
            }
        })
        // Only an exact match scrolls the list; an empty or unlisted value leaves it at the top,
        // and duplicates use the first matching index.
        if (!TextUtils.isEmpty(selectTime)) {
            for (i in timeList.indices) {
                if (selectTime == timeList[i]) {
                    // 滚动到初始选中的时间
                    smoothScroller.scrollToPosition(1, i)
                    break
                }
            }
        }
        binding.rootView.setOnClickListener { view: View -> onCloseClick(this, view) }
        // Consumes taps on the content area so they do not reach the root view's close handler.
        binding.contentLayout.setOnClickListener { view: View -> onClickNoop(view) }
        binding.cancelText.setOnClickListener { view: View -> onCancelClick(this, view) }
        binding.confirmText.setOnClickListener { view: View -> onConfirmClick(this, timeList, view) }
    }

    private fun onClickNoop(view: View) {
        //do nothing
    }

    fun setSelectTimeInterface(selectTimeInterface: SelectTimeInterface) {
        this.selectTimeInterface = selectTimeInterface
    }

    companion object {
        /**
         * Shared across all dialog instances and kept after dismissal; confirm reads it.
         */
        var curSelectTime: String? = null
    }

    private fun onCancelClick(dialog: TimeSelectDialog, view: View) {
        dialog.cancel()
    }

    private fun onCloseClick(dialog: TimeSelectDialog, view: View) {
        dialog.cancel()
    }

    private fun onConfirmClick(dialog: TimeSelectDialog, timeList: List<String>, view: View) {
        // Falls back to the first list entry only when the shared selection is null.
        dialog.selectTimeInterface?.selectTime(curSelectTime ?: timeList[0])
        dialog.dismiss()
    }
}
