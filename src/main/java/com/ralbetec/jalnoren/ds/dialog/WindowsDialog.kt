/*
 * Lists the items from DsDataSource.nativeItems in a dialog whose panel slides in horizontally on
 * show and slides out before the dialog is really dismissed. Default window animations are
 * switched off so the panel's translation is the only motion. A side action list scrolls the item
 * list to its first or last row. The close button goes through the overridden dismiss, so closing
 * is animated too.
 */
package com.ralbetec.jalnoren.ds.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.ds.DsDataSource
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsDialogWindowsBinding
import com.ralbetec.jalnoren.ds.data.ScrollAction
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import com.superdo.magina.autolayout.util.AutoLayoutUtils

class WindowsDialog(context: Context) : BaseDialog(context, R.style.DsDialogStyle) {

    /**
     * Kept as a field so show can refresh it; it stays null until onCreate has run initView.
     */
    private var adapter: CommonAdapter? = null
    private lateinit var binding: DsDialogWindowsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DsDialogWindowsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setWindowAnimations(0)
        initView()
        bindListeners()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun initView() {
        // The item list is fetched once here; each later show only re-notifies this same adapter.
        adapter = CommonAdapter(DsDataSource.nativeItems())
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.adapter = adapter

        binding.rvActions.layoutManager = LinearLayoutManager(context)
        val dsScrollActions = mutableListOf<ScrollAction>()
        dsScrollActions.add(object : ScrollAction(R.drawable.ds_ic_baseline_vertical_align_top_24, "顶部") {
            override fun onClick() {
                binding.rvContent.scrollToPosition(0)
            }
        })
        dsScrollActions.add(object : ScrollAction(R.drawable.ds_ic_baseline_vertical_align_bottom_24, "底部") {
            override fun onClick() {
                // Targets the last position, itemCount minus one, of whatever the content adapter
                // holds at the moment of the click.
                binding.rvContent.scrollToPosition(binding.rvContent.adapter!!.itemCount - 1)
            }
        })
        val scrollAdapter = CommonAdapter(dsScrollActions)
        binding.rvActions.adapter = scrollAdapter
    }

    private fun bindListeners() {
        binding.btnClose.setOnClickListener { view: View -> onCloseClick(view) }
    }

    override fun show() {
        // The first super.show triggers onCreate, so binding and adapter exist by the next lines;
        // swapping the order would touch an unassigned binding.
        super.show()
        adapter?.notifyDataSetChanged()
        // The panel starts shifted right by getUnitSize(1200) and slides back to 0 over 100 ms.
        val animator = ObjectAnimator.ofFloat(
            binding.layoutPanel, View.TRANSLATION_X, AutoLayoutUtils.getUnitSize(1200),
            0f
        )
        animator.setDuration(100)
        animator.start()
    }

    override fun dismiss() {
        // The dialog is only really dismissed once the slide-out animation ends
        val dismissAction = { super.dismiss() }
        // The exit runs from 0 to getUnitSize(450), a shorter distance than the entry, in the same
        // 100 ms.
        val animator = ObjectAnimator.ofFloat(
            binding.layoutPanel, View.TRANSLATION_X, 0f,
            AutoLayoutUtils.getUnitSize(450)
        )
        animator.setDuration(100)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dismissAction()
            }
        })
        animator.start()
    }

}
