/*
 * A frame layout that inflates one welfare row holding an icon and a marquee text view, binding
 * both children by hand in `init` and throwing if either is missing. `updateView` sets the icon
 * from a URL or a resource, sets the title and text colour, and resizes the icon. If the title
 * needs to scroll, it schedules the marquee to start two seconds later. The marquee start and end
 * events are passed to the listener registered through `setOnMarqueeListener`.
 */
package com.ralbetec.jalnoren.subscribe.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.databinding.MarqueeBinding
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeConfig
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import com.superdo.magina.autolayout.widget.AutoLinearLayout

/**
 * @Description:福利项布局（图标 + 跑马灯文本）
 */
internal class SubscribeWelfareItemLayout : AutoFrameLayout {
    /**
     * Assigned only in init, so every constructor path has it before any call to `updateView`.
     */
    private lateinit var binding: MarqueeBinding
    /**
     * Gets true when the marquee starts and false when it ends; it is only hooked up once the
     * delayed marquee task runs.
     */
    private var onMarqueeListener: ((isStart: Boolean) -> Unit)? = null
    // Bumped by each updateView; a delayed marquee task only runs if it is still the latest one.
    private var marqueeTaskId = 0

    /**
     * There is no primary constructor, so this block runs after the super call in each secondary
     * constructor.
     */
    init {
        init(context)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun init(context: Context) {
        // The view is inflated with attachToRoot false and then added by hand, so `view` is the
        // inflated root rather than this layout.
        val view = LayoutInflater.from(context).inflate(R.layout.subs_layout_item_welfare, this, false)
        addView(view)
        // id of the child view being looked up, reported if it is missing
        var missingId = R.id.iv_welfare
        val iconView = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (iconView != null) {
            val rootLayout = view as AutoLinearLayout
            // The reported id is moved forward before each lookup, so the error names the child
            // that failed.
            missingId = R.id.tv_welfare
            val marqueeText = ViewBindings.findChildViewById<SubMarqueeTextView>(view, missingId)
            if (marqueeText != null) {
                val viewBinding = MarqueeBinding(rootLayout, iconView, marqueeText)
                this.binding = viewBinding
                setClipChildren(false)
                setClipToPadding(false)
                return
            }
        }
        // Reached when either lookup returns null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setOnMarqueeListener(listener: (isStart: Boolean) -> Unit) {
        onMarqueeListener = listener
    }

    fun updateView(iconRes: Int?, imageUrl: String?, title: String?, radius: Float) {
        // A URL takes precedence and `iconRes` is then ignored; if both are null, the previous
        // image stays.
        if (imageUrl == null) {
            if (iconRes != null) {
                binding.ivIcon.setImageResource(iconRes)
            }
        } else {
            SubscribeBusinessHelper.businessApi?.loadImage(binding.ivIcon, imageUrl, R.drawable.subs_ic_title_header_subtitle_default)
        }
        binding.marqueeText.run {
            text = title
            setTextColor(SubscribeConfig.getInstance().textColor)
        }
        // For example, two quick calls give ids 1 and 2, and the first call's delayed task sees 1
        // != 2 and does nothing.
        val taskId = ++marqueeTaskId
        if (binding.marqueeText.needMarquee()) {
            HandlerUtil.postTaskDelay({
                if (taskId == marqueeTaskId) binding.marqueeText.run {

                    // Tapping the text restarts the scroll.
                    setOnClickListener { startMarquee() }
                    setOnMarqueeEndListener {
                        onMarqueeListener?.invoke(false)
                    }
                    setOnMarqueeStartListener {
                        onMarqueeListener?.invoke(true)
                    }
                    startMarquee()
                }

            }, 2000)
        }
        AutoLayoutUtils.adjust(binding.ivIcon, radius, radius)


    }
}
