/*
 * Shows any object as formatted JSON in a dialog. The constructor's data is serialized through
 * GsonUtils and bound to a scrollable JSON view. A side list of two actions jumps that view to its
 * first or last row. onCreate assigns the binding before initView and bindListeners, which both
 * read it.
 */
package com.ralbetec.jalnoren.ds.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsDialogJsonFormatBinding
import com.ralbetec.jalnoren.ds.data.ScrollAction
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

class JsonDialog(context: Context, private val data: Any) : BaseDialog(context, R.style.DsDialogStyle) {

    private lateinit var binding: DsDialogJsonFormatBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DsDialogJsonFormatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        bindListeners()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    // Intentionally does nothing
    private fun onEmptyClick(view: View) {

    }

    private fun initView() {
        // data is serialized only once, when the dialog is created, and the resulting string is
        // what the view renders.
        binding.jsonView.bindJson(GsonUtils.toJson(data))

        binding.rvActions.layoutManager = LinearLayoutManager(context)
        val dsScrollActions = mutableListOf<ScrollAction>()
        dsScrollActions.add(object : ScrollAction(R.drawable.ds_ic_baseline_vertical_align_top_24, "顶部") {
            override fun onClick() {
                binding.jsonView.scrollToPosition(0)
            }
        })
        dsScrollActions.add(object : ScrollAction(R.drawable.ds_ic_baseline_vertical_align_bottom_24, "底部") {
            override fun onClick() {
                // The last row index is itemCount minus one, so a view holding 40 rows scrolls to
                // position 39.
                binding.jsonView.scrollToPosition(binding.jsonView.adapter!!.itemCount - 1)
            }
        })
        val scrollAdapter = CommonAdapter(dsScrollActions)
        binding.rvActions.adapter = scrollAdapter
    }

    private fun bindListeners() {
        binding.btnClose.setOnClickListener { view: View -> onCloseClick(view) }
        // Giving the panel a listener makes it clickable, so taps inside it are consumed there
        // instead of reaching views behind it.
        binding.layoutPanel.setOnClickListener { view: View -> onEmptyClick(view) }
    }

}
