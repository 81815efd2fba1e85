/*
 * Shows a download row whose name, progress bar and "progress/total" text follow the bound
 * DownloadWidget. bind draws it once, onAttach registers a listener that redraws on each update,
 * and onDetach removes that listener so the widget stops calling into this holder.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import com.ralbetec.jalnoren.ds.base.widget.DownloadWidget
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetDownloadBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

/**
 * 支持动态展示的下载组件
 * */
class WidgetDownloadViewHolder(
    private val binding: DsItemWidgetDownloadBinding
) : BaseViewHolder(binding.root) {

    /**
     * 进度更新
     * */
    fun refreshProgress() {
        val value = getData()
        if (value != null && value is DownloadWidget) {
            binding.tvName.text = value.name
            binding.progressBar.max = value.total.toInt()
            binding.progressBar.progress = value.progress.toInt()
            // The text shows the raw values, e.g. progress 512 of total 1024 shows "512/1024".
            binding.tvProgress.text = "${value.progress}/${value.total}"
        }
    }

    override fun bind(data: Any?) {
        super.bind(data)
        refreshProgress()
    }

    override fun onAttach() {
        val value = getData()
        if (value != null && value is DownloadWidget) {
            value.setListener {
                // post moves the redraw onto the UI thread, and refreshProgress reads getData()
                // when it runs, so it draws whichever item is bound at that moment.
                itemView.post {
                    refreshProgress()
                }
            }
        }
    }

    override fun onDetach() {
        val value = getData()
        if (value != null && value is DownloadWidget) {
            value.setListener(null)
        }
    }
}
