/*
 * A draggable quick-action panel that lists DsDataSource items in a one-column grid and has open,
 * transparency and close buttons. showAt reloads the list, then centres the panel on a point,
 * keeps it inside its parent and scales it in. Dragging moves the panel by translation. On
 * release, the drag distance is added to the position saved in PageWidgetStates. hide runs
 * foldFun, scales the panel out and sets it to GONE.
 */
package com.ralbetec.jalnoren.ds.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralbetec.jalnoren.ds.DsDataSource
import com.ralbetec.jalnoren.ds.core.databinding.DsLayoutQuickActionBinding
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import com.ralbetec.jalnoren.ds.utils.PageWidgetStates
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

class OuickActionLayout(context: Context, attrs: AttributeSet?) : AutoRelativeLayout(context, attrs) {

    private val binding = DsLayoutQuickActionBinding.inflate(LayoutInflater.from(context), this, true)
    private var posX = 0f
    private var posY = 0f
    var rawX = 0f
    var rawY = 0f
    /**
     * The distance between the finger and the view's x/y at ACTION_DOWN. It keeps the panel from
     * jumping under the finger while dragging.
     */
    private var touchOffsetX = 0f
    private var touchOffsetY = 0f
    var layAlpha = 0f
    private var adapter: CommonAdapter? = null
    var foldFun: (() -> Unit)? = null

    /**
     * The adapter starts with an empty list. Rows are filled by updateAdapter each time showAt
     * runs.
     */
    init {
        layAlpha = 1.0f
        if (adapter == null) {
            adapter = CommonAdapter(mutableListOf())
            binding.recyclerView.apply {
                layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                // Inside apply, plain adapter would mean the RecyclerView's own property, so the
                // panel's field is named with this@.
                adapter = this@OuickActionLayout.adapter
            }
        }
        binding.openButton.setOnClickListener { onOpenClick(context, it) }
        binding.alphaButton.setOnClickListener { cycleAlpha(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
    }

    private fun updateAdapter() {
        adapter?.setData(DsDataSource.getItems())
    }

    private fun onOpenClick(context: Context, v: View) {
        DsDataSource.loadData(context)
        hide()
    }

    /**
     * Each tap lowers the alpha by 0.1. Once it drops below 0.3 it wraps back to fully opaque, for
     * example 0.3 minus 0.1 gives 0.2, which resets to 1.0.
     */
    private fun cycleAlpha(v: View) {
        layAlpha -= 0.1f
        if (layAlpha < 0.3f) {
            layAlpha = 1.0f
        }
        alpha = layAlpha
    }

    private fun onCloseClick(v: View) {
        hide()
    }

    /**
     * Placement is posted, so the width and height used for centring are read on a later pass of
     * the queue, not during this call.
     */
    fun showAt(posX: Float, posY: Float) {
        visibility = View.VISIBLE
        updateAdapter()
        post { placeAndAnimate(posX, posY) }
    }

    /**
     * width / 2 is integer division, so an odd width of 201 offsets by 100. The clamp keeps the
     * panel inside its parent: with a parent 1080 wide and a panel 200 wide, x ends up between 0
     * and 880.
     */
    private fun placeAndAnimate(posX: Float, posY: Float) {
        // Needs a ViewGroup parent. A null parent makes this cast throw.
        val root = parent as ViewGroup
        this.posX = posX - width / 2
        this.posY = posY - height / 2

        if (this.posX < 0) {
            this.posX = 0f
        } else if (this.posX > root.width - width) {
            this.posX = (root.width - width).toFloat()
        }

        if (this.posY < 0) {
            this.posY = 0f
        } else if (this.posY > root.height - height) {
            this.posY = (root.height - height).toFloat()
        }

        this.translationX = this.posX
        this.translationY = this.posY

        val animator = ObjectAnimator
            .ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 0f, 1f)
            )
        animator.addListener(ScaleInAnimatorListener())
        animator.duration = 100
        animator.start()
    }

    /**
     * Returns true for every action so that MOVE and UP keep arriving after DOWN.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                rawX = event.rawX
                rawY = event.rawY
                touchOffsetX = event.rawX - x
                touchOffsetY = event.rawY - y
            }

            MotionEvent.ACTION_MOVE -> {
                translationX = event.rawX - touchOffsetX
                translationY = event.rawY - touchOffsetY
            }

            // Adds the raw distance of the whole drag to the saved position. For example, savedX
            // 50 with DOWN at rawX 300 and UP at rawX 340 gives 90.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val posX = PageWidgetStates.savedX
                PageWidgetStates.savedX = posX + event.rawX - rawX
                val posY: Float = PageWidgetStates.savedY
                PageWidgetStates.savedY = posY + event.rawY - rawY
            }
        }
        return true
    }

    /**
     * foldFun is invoked both before the 100 ms scale-out starts and again when it ends, after
     * visibility is set to GONE.
     */
    fun hide() {
        foldFun?.invoke()

        val animator = ObjectAnimator
            .ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0f)
            )
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility = View.GONE
                foldFun?.invoke()
            }
        })
        animator.duration = 100
        animator.start()
    }
}
