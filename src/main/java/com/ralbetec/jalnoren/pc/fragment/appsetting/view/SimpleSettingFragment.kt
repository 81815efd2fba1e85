/*
 * Builds a vertical list of setting widgets for this fragment's tab from CustomViewManager. It
 * adds only the enabled ones, each with a 30-unit scaled top margin. Every time the fragment
 * resumes or becomes unhidden, each BaseCustomLayout child is asked to refresh. Every scroll
 * change, and once after the first layout, each is asked to report exposure. binding is assigned
 * in onCreateView, and all other methods depend on it, so none of them may run before the view
 * exists.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingFragmentSimpleSettingBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.manager.CustomViewManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.BaseCustomLayout
import com.superdo.magina.autolayout.util.ScreenScaleUtil

class SimpleSettingFragment : BaseFragment<BasePresenter<*>>() {
    private lateinit var binding: PcSettingFragmentSimpleSettingBinding

    override fun onCreateView(inflater: LayoutInflater): View {
        binding = PcSettingFragmentSimpleSettingBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Show and hide transactions trigger this callback, not onResume. Both paths can fire, so
     * refreshData may run more than once.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context: Context = view.context
        initCustomView(context)
        // Each scroll event makes a full pass over all children.
        binding.sv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            tryReportExposure()
        })
        // Posting defers the first report until after layout, so widgets visible without scrolling
        // are reported too.
        binding.sv.post { tryReportExposure() }
    }

    private fun initCustomView(context: Context) {
        // Clears any widgets from an earlier view creation so they are not added twice.
        binding.layoutRoot.removeAllViews()
        val widgets =
            CustomViewManager.getWidgets(getTabTag())
        val margin: Int = ScreenScaleUtil.toScaledPx(30f)
        for (w in widgets) {
            // A disabled widget is never added, so it receives neither refresh nor exposure calls.
            if (w.enable()) {
                val view: View = w.getCustomView(context)
                val params: ViewGroup.MarginLayoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, margin, 0, 0)
                binding.layoutRoot.addView(view, params)
            }
        }
    }

    private fun refreshData() {
        val viewCount = binding.layoutRoot.childCount
        if (viewCount <= 0) {
            return
        }
        for (i in 0 until viewCount) {
            val view = binding.layoutRoot.getChildAt(i)
            // Children that are not BaseCustomLayout are skipped.
            if (view is BaseCustomLayout) {
                (view as BaseCustomLayout).refreshData()
            }
        }
    }

    private fun tryReportExposure() {
        val viewCount = binding.layoutRoot.childCount
        for (i in 0 until viewCount) {
            val view = binding.layoutRoot.getChildAt(i)
            if (view is BaseCustomLayout) {
                (view as BaseCustomLayout).reportExposure()
            }
        }
    }
}
