/*
 * Builds a scrolling settings screen from a list of widgets, adding the view of each enabled
 * widget to layoutRoot and then refreshing or reporting on those views as the fragment is shown
 * and scrolled. onViewCreated calls addViews to fill layoutRoot, and in portrait mode it then puts
 * a version label at index 0. Each scroll change reports exposure on every BaseCustomLayout child
 * and closes the shared popup. onResume and onHiddenChanged refresh the same children, and
 * onDestroy clears the popup and passes destruction on to the widgets kept by addViews.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.pc.core.ParentCenterConfigManager
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.CustomSettingFragmentInfo
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingFragmentSimpleSettingBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.manager.CustomViewManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.popup.DesPopupWindow
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.BaseCustomLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.BaseWidget
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoTextView

class SimpleSettingFragment : BaseFragment<BasePresenter<*>>() {

    private lateinit var binding: PcSettingFragmentSimpleSettingBinding
    /**
     * Set by addViews and holds only the top-level widgets, not their child widgets. It stays null
     * when fragmentInfo is not a CustomSettingFragmentInfo, and then onDestroy has no widgets to
     * notify.
     */
    private var widgets: List<BaseWidget>? = null;

    companion object {
        /**
         * Lives in the companion, so every instance shares one reference. The scroll listener
         * dismisses it and clears it, and onDestroy drops it.
         */
        var popupWindow: DesPopupWindow? = null
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        binding = PcSettingFragmentSimpleSettingBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        popupWindow = null
        widgets?.forEach { it.onDestroy() }
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes only when the fragment becomes visible again, and does nothing when it is
        // being hidden.
        if (hidden) return
        refreshCustomLayouts()
    }

    override fun onResume() {
        super.onResume()
        refreshCustomLayouts()
    }

    private fun refreshCustomLayouts() {
        val count = binding.layoutRoot.childCount
        if (count <= 0) return
        for (i in 0 until count) {
            val child = binding.layoutRoot.getChildAt(i)
            // Only BaseCustomLayout children are refreshed, so the portrait version label and any
            // other views are skipped.
            if (child is BaseCustomLayout) {
                child.refreshData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // addViews starts with removeAllViews, so it has to run before the version label goes in
        // at index 0, or the label would be removed.
        addViews(view.context)
        val horizontal: Boolean = ParentCenterConfigManager.isHorizontal()
        if (horizontal) {
            binding.contentScroll.setBackgroundResource(R.color.pc_bg)
            AutoLayoutUtils.applyPadding(binding.contentScroll, 40f, 10f, 40f, 40f)
        } else {
            binding.contentScroll.setBackgroundResource(R.color.pc_bg_v)
            val versionTextView = AutoTextView(view.context)
            versionTextView.setGravity(Gravity.CENTER)
            versionTextView.setUnitTextSize(36f)
            versionTextView.setTextColor(Color.parseColor("#FFCFD6DE"))
            versionTextView.setText("版本号v" + BBHelper.getVersionName())
            val params = MarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            val margin: Int = AutoLayoutUtils.dpToPx(21f)
            params.setMargins(0, margin, 0, margin)
            // Index 0 puts the label above every widget view that addViews has already added, with
            // a 21 dp margin above and below it.
            binding.layoutRoot.addView(versionTextView, 0, params)
        }
        binding.contentScroll.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                reportChildrenExposure()
                // Any scroll movement closes a popup that is showing, and also clears the shared
                // reference when the popup was already dismissed.
                popupWindow?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                    popupWindow = null
                }
            }
        })
        // Posting delays the first report until the queued layout pass has run, so children that
        // are visible before any scroll are still reported.
        binding.contentScroll.post { reportChildrenExposure() }
    }

    private fun reportChildrenExposure() {
        val count = binding.layoutRoot.childCount
        for (i in 0 until count) {
            val child = binding.layoutRoot.getChildAt(i)
            if (child is BaseCustomLayout) {
                child.reportExposure()
            }
        }
    }

    private fun addViews(context: Context) {
        binding.layoutRoot.removeAllViews()
        val customSettingFragmentInfo = fragmentInfo as? CustomSettingFragmentInfo ?: return
        // If the fragment info's widget list is empty, it falls back to CustomViewManager.widgets;
        // a non-empty list is used as it is.
        widgets = customSettingFragmentInfo.widgets.ifEmpty { CustomViewManager.widgets }
        widgets?.let {
            // 转换成 px
            val topMargin: Int = AutoLayoutUtils.dpToPx(30f)
            for (widget in it) {
                val childWidgets = widget.getChildWidgets()
                // A widget with a non-empty child list adds only its children's views and not its
                // own; a null or empty list adds the widget's own view.
                if (childWidgets?.isNotEmpty() == true) {
                    for (childWidget in childWidgets) {
                        addWidgetView(context, childWidget, topMargin)
                    }
                } else {
                    addWidgetView(context, widget, topMargin)
                }
            }
        }
    }

    private fun addWidgetView(
        context: Context,
        widget: BaseWidget,
        topMargin: Int
    ) {
        if (widget.enable()) {
            val cardView = widget.getCustomView(context)
            // When getCustomView returns null the widget is skipped, and onCreateView is not
            // called for it.
            if (cardView == null) return
            widget.onCreateView()
            var params = cardView.layoutParams
            if (params == null) {
                params = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            }
            //处于横屏时才添加上下间距
            if (ParentCenterConfigManager.isHorizontal() && params is MarginLayoutParams) {
                // This applies only in landscape and only when the params are MarginLayoutParams,
                // which the LinearLayout.LayoutParams created above are. In that case each card
                // gets 30 dp of space above it, while in portrait it keeps its own margins.
                params.setMargins(0, topMargin, 0, 0)
            }
            binding.layoutRoot.addView(cardView, params)
        }
    }

}
