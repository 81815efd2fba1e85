/*
 * Feeds an ExpandableListView in which each QuestionBean is a header with exactly one child. Rows
 * are AutoRoundRelativeLayout subclasses that inflate view-binding layouts into themselves, so
 * there are no tag holders. getGroupView and getChildView reuse convertView only when it is
 * already the matching class, then pass the QuestionBean to that view's setData. The header shows
 * the question name and turns its arrow by expanded state. The child shows the whole question
 * through FeedBackHelper in an orange text color on a pale rounded background.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.QuestionBean
import com.ralbetec.jalnoren.pc.fragment.feedback.common.FeedBackHelper
import com.ralbetec.jalnoren.pc.fragment.feedback.databinding.ItemChildVBinding
import com.ralbetec.jalnoren.pc.fragment.feedback.databinding.ItemGroupVBinding
import com.superdo.magina.autolayout.util.AutoLayoutUtils

class CommonHelpVAdapter : BaseExpandableListAdapter {

    val context: Activity
    var list: List<QuestionBean>

    constructor(context: Activity, list: List<QuestionBean>) {
        this.context = context
        this.list = list
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Only childPosition 0 is asked for, since getChildrenCount returns 1.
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
        parent: ViewGroup
    ): View {
        // The safe cast yields null both for a missing view and for a view of another class, and
        // either case builds a new ItemChildView from the parent's context.
        var view = convertView as? ItemChildView
        if(view == null){
            view = ItemChildView(parent.context)
        }

        // Binding errors are printed and swallowed; the view is still returned, showing whatever
        // it held before.
        try {
            view.setData(list[groupPosition])
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return view
    }

    class ItemChildView @JvmOverloads constructor(
        context: Context, attrs:AttributeSet? = null, defStyleAttr: Int = 0
    ): AutoRoundRelativeLayout(context, attrs, defStyleAttr){
        /**
         * The binding inflates the child layout straight into this view, so the view is its own
         * root and needs no holder.
         */
        private val binding = ItemChildVBinding.inflateInto(LayoutInflater.from(context), this)

        init {
            // The background is built once per view in init, not on each bind; the radius of 48
            // goes through AutoLayoutUtils.toPx, and the result is used as pixels.
            binding.contextText.setBackground(GradientDrawable().apply {
                setColor(Color.parseColor("#FFF2E3"))
                setCornerRadius(AutoLayoutUtils.toPx(48f).toFloat())
            })
        }
        fun setData(data: QuestionBean){
            // Runs on every bind with the orange text color and leaves the background from init
            // untouched.
            FeedBackHelper.initQuestionView(binding.contextText, data, Color.parseColor("#ED6E0D"))
        }
    }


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
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view = convertView as? ItemGroupView
        if(view == null){
            view = ItemGroupView(parent.context)
        }
        try {
            view.setData(list[groupPosition], isExpanded)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return view
    }

    class ItemGroupView @JvmOverloads constructor(
        context: Context, attrs:AttributeSet? = null, defStyleAttr: Int = 0
    ): AutoRoundRelativeLayout(context, attrs, defStyleAttr){
        private val binding = ItemGroupVBinding.inflateInto(LayoutInflater.from(context), this)
        fun setData(data: QuestionBean, expanded: Boolean){
            // Both rotations are set explicitly, so a recycled header never keeps the previous
            // arrow angle; title color and background do not change with state.
            binding.titleText.setText(data.name)
            if(expanded){
                binding.arrowView.rotation = 90f
            }else{
                binding.arrowView.rotation = 0f
            }
        }
    }


    override fun hasStableIds(): Boolean {
        // Ids equal positions, so they stay stable only while the list keeps its order.
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

}
