/*
 * Feeds an ExpandableListView in which each QuestionBean is a header row with exactly one child
 * row beneath it. getGroupView inflates item_group and lets ViewGroupHolder set the arrow
 * rotation, title color and rounded background from the expanded state. getChildView inflates
 * item_child, fills its text from the whole QuestionBean through FeedBackHelper, and shapes the
 * last child's background. Both view methods keep a holder in the view tag, so recycled rows skip
 * findViewById. Ids are plain positions and the list is read directly, so a newly assigned list
 * only shows after the adapter is notified.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.pc.core.utils.DrawableUtil
import com.ralbetec.jalnoren.pc.fragment.feedback.R
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.QuestionBean
import com.ralbetec.jalnoren.pc.fragment.feedback.common.FeedBackHelper

class CommonHelpAdapter : BaseExpandableListAdapter {

    val context: Activity
    /**
     * Replaced by the constructor argument; the reference is stored as given, so later changes to
     * that list show on the next redraw.
     */
    var list: List<QuestionBean> = arrayListOf()

    constructor(context: Activity, answers: List<QuestionBean>) {
        this.context = context
        this.list = answers
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Only childPosition 0 is requested, because getChildrenCount reports one child; indexing
        // past the end of answer throws.
        return list[groupPosition].answer[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View? {
        var convertView = convertView
        val holder: ViewChildHolder
        // A recycled row carries its ViewChildHolder in the tag, so the view lookups run only on
        // first inflation.
        if (convertView == null) {
            holder = ViewChildHolder()
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child, parent, false)
            holder.tvContext = convertView.findViewById<View>(R.id.tv_context) as TextView
            holder.rlChild = convertView.findViewById<View>(R.id.rel_child) as RelativeLayout
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewChildHolder
        }
        // Any failure while binding is printed and swallowed, so the row is still returned,
        // possibly showing content from its previous use.
        try {
            holder.tvContext?.let {
                // The child shows the whole QuestionBean, with white passed as the color to
                // FeedBackHelper, not the single entry getChild returns.
                FeedBackHelper.initQuestionView(it, list[groupPosition], Color.parseColor("#ffffffff"))
            }

            //设置布局圆角
            if (getChildrenCount(groupPosition) - 1 == childPosition) {
                // Radii are 0, 0, 20, 20 in the order the builder takes them, leaving the first
                // two corners square.
                GradientShapeBuilder.create()
                    .solidColorHex("#54C6FA")
                    .cornerRadii(0f, 0f, 20f, 20f)
                    .applyTo(holder.rlChild)
            } else {
                holder.rlChild?.setBackgroundResource(R.drawable.bg_child_rect)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return convertView
    }

    private inner class ViewChildHolder(){
        var tvContext: TextView? = null
        var rlChild: RelativeLayout? = null
    }

    /**
     * Fixed at one child regardless of what the group's answer holds.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    override fun getGroup(groupPosition: Int): Any {
        return list[groupPosition]
    }

    override fun getGroupCount(): Int {
        return list.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        // Ids follow positions, so a question moved to another index is treated as a different
        // item.
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        if(parent == null) {
            return null
        }

        var convertView = convertView
        val holder: ViewGroupHolder
        if (convertView == null) {
            holder = ViewGroupHolder()
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group, parent, false)
            holder.tvTitle = convertView.findViewById<View>(R.id.tv_title) as TextView
            holder.ivArrow = convertView.findViewById<View>(R.id.iv_arrow) as View
            holder.llExGroup = convertView.findViewById<View>(R.id.lin_ex_group) as LinearLayout
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewGroupHolder
        }
        try {
            holder.tvTitle?.text = list[groupPosition].name
            // setState picks the arrow angle, title color and background from the expanded flag
            // each time the header is rebound.
            holder.setState(isExpanded)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return convertView
    }

    /**
     * Also owns two lazily built backgrounds, one per state, cached on the holder so each recycled
     * header reuses its own drawables instead of allocating on every bind.
     */
    private inner class ViewGroupHolder {
        var tvTitle: TextView? = null
        var ivArrow: View? = null
        var llExGroup: LinearLayout? = null
        var bgGroupOpenDrawable: Drawable? = null
        var bgGroupUnOpenDrawable: Drawable? = null
        fun setState(isExpand: Boolean) {
            if (isExpand) {
                // An expanded header turns its arrow 90 degrees, uses the focus text color and
                // takes the background rounded on only two corners.
                ivArrow?.rotation = 90f
                tvTitle?.setTextColor(context.resources.getColor(com.ralbetec.jalnoren.pc.core.R.color.pc_comm_text_focus))
                //设置布局圆角
                llExGroup?.background = createOpenBackground()
            } else {
                // The collapsed branch is skipped when the arrow already reads 0, so a header that
                // has never been expanded keeps the color and background from item_group; a reused
                // header that had been expanded is reset here.
                if (ivArrow?.rotation != 0f) {
                    ivArrow?.rotation = 0f
                    tvTitle?.setTextColor(context.resources.getColor(com.ralbetec.jalnoren.pc.core.R.color.pc_comm_text_normal))
                    //设置布局圆角
                    llExGroup?.background = createUnOpenBackground()
                }
            }
        }

        private fun createUnOpenBackground(): Drawable? {
            // Built on first use and stored in bgGroupUnOpenDrawable; later calls return that same
            // instance.
            var gdDrawable = bgGroupUnOpenDrawable

            if (gdDrawable == null) {
                gdDrawable =
                    GradientDrawable()
                gdDrawable.setColor(Color.WHITE)
                gdDrawable.setStroke(1, ContextCompat.getColor(context, R.color.pc_feedback_item_bg_stroke_border))
                // White fill, a 1px border in the stroke color and a radius of 20 on every corner.
                DrawableUtil.autoRadius(gdDrawable, 20f)
                bgGroupUnOpenDrawable = gdDrawable
            }


            return gdDrawable
        }

        private fun createOpenBackground(): Drawable? {
            var gdDrawable = bgGroupOpenDrawable

            // Built once per holder and stored in bgGroupOpenDrawable, like the collapsed
            // background.
            if (gdDrawable == null) {
                gdDrawable =
                    GradientDrawable()
                gdDrawable.setColor(Color.WHITE)
                // Only the first two radii given to DrawableUtil are 20; fill and 1px border match
                // the collapsed background.
                DrawableUtil.autoRadius(gdDrawable, 20f, 20f, 0f, 0f)
                gdDrawable.setStroke(1, ContextCompat.getColor(context, R.color.pc_feedback_item_bg_stroke_border))
                bgGroupOpenDrawable = gdDrawable
            }
            return gdDrawable
        }
    }


    override fun hasStableIds(): Boolean {
        // Stable only because each id equals its position, which holds while the list keeps its
        // order.
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

}
