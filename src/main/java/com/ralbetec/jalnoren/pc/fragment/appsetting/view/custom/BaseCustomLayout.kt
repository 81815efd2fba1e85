/*
 * A base for settings rows built from a BaseWidget. Subclasses call initHeadView to fill one of
 * two head layouts and initNormalBackground to style their root. Both head overloads pass their
 * views to one shared routine, and the widget's isHideDes, forVip and isAddToGroup flags decide
 * which parts show. A hidden description is kept in popupText and shown in DesPopupWindow when its
 * icon is tapped. reportExposure calls widget.onExposure once, the first time the row is visible.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.pc.core.ParentCenterConfigManager
import com.ralbetec.jalnoren.pc.core.utils.ClickUtils
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutCustomHeadBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutCustomHeadVBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.fragment.SimpleSettingFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.popup.DesPopupWindow
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.BaseWidget
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 自定义布局基类
 */
abstract class BaseCustomLayout(context: Context, baseWidget: BaseWidget) :
    AutoFrameLayout(context) {
    /**
     * Filled only when the widget hides its description; showDesPopup reads it when the icon is
     * tapped.
     */
    private var popupText: String? = null
    private val widget: BaseWidget = baseWidget

    //是否上报过展示数据
    private var reported = false
    /**
     * Empty by default; subclasses override it to reload their state.
     */
    open fun refreshData() {

    }

    open fun reportExposure() {
        // reported never goes back to false, so each instance reports at most once.
        if (!reported && getGlobalVisibleRect(Rect())) {
            reported = true
            widget.onExposure()
        }
    }

    /**
     * 初始化自定义布局中的头部
     */
    protected fun initHeadView(
        headBinding: PcSettingLayoutCustomHeadBinding,
        icon: Int,
        title: Int,
        des: Int = -1
    ) {
        // -1 means "no string". It becomes null, and the head then hides that part; for example,
        // title = -1 gives a null title, and tvTitle is set to GONE.
        val titleString = if (title != -1) headBinding.root.context.getString(title) else null
        val desString = if (des != -1) headBinding.root.context.getString(des) else null
        initHeadView(headBinding, icon, titleString, desString)
    }

    /**
     * 初始化自定义布局中的头部
     */
    protected fun initHeadView(
        b: PcSettingLayoutCustomHeadBinding,
        icon: Int,
        title: String?,
        des: String? = null
    ) {
        bindHeadContent(
            b.ivIcon,
            b.tvTitle,
            b.vSpace1,
            b.layoutIconDes,
            b.tvDes,
            b.vOverseasVip,
            b.vInlandVip,
            icon,
            title,
            des
        )
    }

    /**
     * Both head binding types share this routine, so head layout rules only need changing here.
     */
    private fun bindHeadContent(
        ivIcon: View,
        tvTitle: AutoTextView,
        vSpace: View,
        layoutIconDes: View,
        tvDes: TextView,
        vOverseasVip: View,
        vInlandVip: View,
        icon: Int,
        title: String?,
        des: String?
    ) {
        //图标
        if (icon == -1) {
            // INVISIBLE instead of GONE, so the icon's space stays and the title lines up with
            // rows that have icons.
            ivIcon.visibility = INVISIBLE
        } else {
            ivIcon.visibility = VISIBLE
            ivIcon.setBackgroundResource(icon)
        }
        //标题
        if (title.isNullOrEmpty()) {
            tvTitle.visibility = GONE
        } else {
            tvTitle.visibility = VISIBLE
            tvTitle.text = title
            // The spacer shows only for a VIP widget that has a title and an inline description.
            if (!widget.isHideDes && widget.forVip) {
                vSpace.visibility = VISIBLE
            }
        }
        //说明
        if (!des.isNullOrEmpty()) {
            // A hidden description becomes a tappable info icon that opens a popup; otherwise it
            // is shown inline under the title.
            if (widget.isHideDes) {
                layoutIconDes.visibility = VISIBLE
                layoutIconDes.setOnClickListener { v: View ->
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    showDesPopup(layoutIconDes)
                }
                // The listener reads popupText when tapped, not when created, so setting it after
                // the listener is fine.
                popupText = des
            } else {
                tvDes.visibility = VISIBLE
                tvDes.text = des
            }
        }
        if (widget.forVip) {
            // Shows one VIP marker or the other depending on whether this is the international
            // app.
            if (BBAppHelper.isInternationalApp()) {
                vOverseasVip.visibility = VISIBLE
            } else {
                vInlandVip.visibility = VISIBLE
            }
        }
        // In a group, the title uses a 40 unit text size and the description gets a 6 unit top
        // margin, scaled by AutoLayoutUtils.p.
        if (widget.isAddToGroup) {
            tvTitle.setUnitTextSize(40f)
            val layoutParams = tvDes.layoutParams as MarginLayoutParams
            layoutParams.topMargin = AutoLayoutUtils.p(6f)
            tvDes.layoutParams = layoutParams
        }
    }

    /**
     * 初始化自定义布局中的头部
     */
    protected fun initHeadView(
        headBinding: PcSettingLayoutCustomHeadVBinding,
        icon: Int,
        title: Int,
        des: Int = -1
    ) {
        // Same -1 rule as the other head layout, for the vertical head binding.
        val titleString = if (title != -1) headBinding.root.context.getString(title) else null
        val desString = if (des != -1) headBinding.root.context.getString(des) else null
        initHeadView(headBinding, icon, titleString, desString)
    }

    /**
     * 初始化自定义布局中的头部
     */
    protected fun initHeadView(
        b: PcSettingLayoutCustomHeadVBinding,
        icon: Int,
        title: String?,
        des: String? = null
    ) {
        bindHeadContent(
            b.ivIcon,
            b.tvTitle,
            b.vSpace1,
            b.layoutIconDes,
            b.tvDes,
            b.vOverseasVip,
            b.vInlandVip,
            icon,
            title,
            des
        )
    }

    /**
     * Sets the background a standalone row uses; rows inside a group keep the background they
     * already have.
     */
    protected fun initNormalBackground(v: View) {
        if (widget.isAddToGroup) {
            //如果添加到了group则直接返回什么都不用设置
            return
        }
        // Horizontal layouts get a white board with rounded corners and a 1f stroke, with the
        // radius taken from an integer resource; other layouts get plain white.
        if (ParentCenterConfigManager.isHorizontal()) {
            val round =
                context.resources.getInteger(R.integer.pc_common_board_round)
            GradientShapeBuilder.create()
                .cornerRadius(round.toFloat())
                .stroke(1f, R.color.pc_setting_board_shadow)
                .solidColorRes(android.R.color.white)
                .applyTo(v)
        } else {
            v.setBackgroundColor(Color.WHITE)
        }
    }

    private fun showDesPopup(iconView: View) {
        // Nothing to show if no hidden description was stored.
        if (popupText.isNullOrEmpty()) {
            return
        }
        val window = DesPopupWindow(context)
        // The window is kept in a static field on SimpleSettingFragment, replacing any earlier
        // reference, then anchored to the tapped icon.
        SimpleSettingFragment.popupWindow = window
        window.show(iconView, popupText!!)
    }
}
