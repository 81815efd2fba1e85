/*
 * Hosts the debug entrance panel: it inflates its layout into itself, fills the labels from
 * DsDataSource and BBHelper, and wires the buttons, the fold view and the quick-action panel.
 * Unfolding the fold view either starts a data load and folds again, or opens the quick-action
 * panel at the fold view's centre. That panel folds the view back through its foldFun callback.
 * The bottom message slides in and out through translationY animators, and all of them share one
 * messageAnimator field. Each animator cancels the one before it, so only one runs at a time.
 */
package com.ralbetec.jalnoren.ds.ui.widget

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.ds.DsDataSource
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsLayoutEntranceBinding
import com.ralbetec.jalnoren.ds.utils.DSIPC
import com.ralbetec.jalnoren.ds.utils.PageWidgetStates

class EntranceLayout(context: Context) : RelativeLayout(context) {
    companion object {
        fun openDsHome() {
            DSIPC.toDsHomeActivity()
        }

        /**
         * Reads the version name from PackageManager. On NameNotFoundException it prints the trace
         * and returns "". A null versionName becomes the text "null", because Kotlin string
         * concatenation turns null into that word.
         */
        fun getAppVersion(context: Context): String {
            val pm = context.packageManager
            var versionName: String? = ""
            try {
                versionName = pm.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return "" + versionName
        }
    }

    /**
     * attachToRoot is true, so the inflated views become children of this layout and the binding
     * gives direct access to them.
     */
    private val binding = DsLayoutEntranceBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the bottom-text animator that is currently running, or null, so that starting a new
     * show or hide can cancel it first.
     */
    var messageAnimator: ObjectAnimator? = null

    /**
     * The labels are filled before the listeners are attached, and the fold view's state is set up
     * last, inside bindListeners.
     */
    init {
        refreshUi()
        bindListeners()
        doNothing()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        binding.entranceButton.setOnClickListener { onEntranceClick(it) }
        binding.rootLayout.setOnTouchListener { v, event -> onDebugTouch(v, event) }

        // When there are no items, this starts a load and folds again at once. Otherwise the panel
        // opens at the fold view's centre: for example, translationX 100 with width 60 gives posX
        // 130.
        binding.foldView.setUnfoldFun {
            if (DsDataSource.getItems().isEmpty()) {
                DsDataSource.loadData(context)
                binding.foldView.fold()
            } else {
                val posX = binding.foldView.translationX + binding.foldView.width / 2f
                val posY = binding.foldView.translationY + binding.foldView.height / 2f
                binding.quickActionLayout.showAt(posX, posY)
            }
        }
        binding.quickActionLayout.foldFun = {
            binding.foldView.fold()
        }
        // Runs after both fold callbacks are installed.
        binding.foldView.initState()
    }

    private fun onEntranceClick(v: View) {
        DsDataSource.loadData(context)
    }

    private var tapCount = 0 // 点击计数
    private var lastClickTime: Long = 0 // 记录本轮第一次点击的时间
    /**
     * Only ACTION_DOWN is counted. Returning false leaves the touch unconsumed, so the rest of the
     * gesture is not delivered to this listener.
     */
    private fun onDebugTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val currentTime = System.currentTimeMillis()
                // The 1.2 s window is measured from the round's first tap, so later taps don't
                // extend it. The first tap sets the counter to 2, each further tap inside the
                // window decrements it, and the home screen opens only when it hits exactly 0.
                if (currentTime - lastClickTime > 1200) { // 如果距本轮第一次点击超过1.2秒，重置点击次数
                    tapCount = 2
                    lastClickTime = currentTime
                    Toast.makeText(context, "连续点击3次打开调试界面", Toast.LENGTH_SHORT).show()
                } else {
                    tapCount--
                    if (tapCount == 0) {
                        // 连续点击3次后打开调试界面
                        openDsHome()
                    }
                }
            }
        }
        return false
    }

    /**
     * Already GONE means there is nothing to hide. Otherwise the hide is queued on the text view's
     * message queue.
     */
    fun hideMessage() {
        if (binding.bottomText.visibility == View.GONE) {
            return
        }
        binding.bottomText.post { animateHide() }
    }

    /**
     * Waits 3000 ms, then slides the text down by its own height over 150 ms, starting from
     * wherever the last animation left it.
     */
    private fun animateHide() {
        // Cancel any existing animator
        messageAnimator?.let { animator ->
            animator.removeAllListeners()
            animator.cancel()
            messageAnimator = null
        }

        // Create new animator
        val view = binding.bottomText
        val animator =
            ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), view.height.toFloat()).apply {
                duration = 150
                startDelay = 3000
                addListener(HideAnimatorListener(this@EntranceLayout))
                start()
            }

        // Save the animator reference
        messageAnimator = animator
    }

    /**
     * The view is made visible before the slide starts, so it can draw while it moves back to
     * translationY 0.
     */
    private fun animateShow() {
        binding.bottomText.visibility = View.VISIBLE

        // Cancel any existing animator
        messageAnimator?.let { animator ->
            animator.removeAllListeners();
            animator.cancel();
            messageAnimator = null;
        }

        // Create new animator
        val view = binding.bottomText
        val animator =
            ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0f).apply {
                duration = 150
                addListener(ShowAnimatorListener(this@EntranceLayout))
                start()
            }

        // Save the animator reference
        messageAnimator = animator
    }

    /**
     * INVISIBLE and GONE both count as hidden and lead to a show. Only VISIBLE leads to a hide.
     */
    fun toggleMessage() {
        if (binding.bottomText.visibility != View.VISIBLE) {
            binding.bottomText.post { animateShow() }
        } else {
            hideMessage()
        }
    }

    /**
     * The new text is set first. If the text was already visible, the toggle then starts the
     * delayed hide instead of showing it again.
     */
    private fun showBottomText(message: String?) {
        binding.bottomText.text = message
        toggleMessage()
    }

    /**
     * Can be called again at any time to re-apply the debug or release colour, the fade state and
     * the texts.
     */
    fun refreshUi() {
        if (BBHelper.isForceDebug()) {
            binding.rootLayout.setBackgroundResource(R.color.ds_color_debug)
        } else {
            binding.rootLayout.setBackgroundResource(R.color.ds_color_release)
        }

        if (PageWidgetStates.isShown()) {
            binding.fadeView.alpha = 1f
        } else {
            binding.fadeView.alpha = 0f
        }

        // The version is looked up with BBHelper's context rather than this view's context.
        val context = BBHelper.getContext()
        binding.versionText.text = getAppVersion(context)
        binding.titleText.text = DsDataSource.getTitle()
        binding.debugText.text = DsDataSource.getSubtitle()
        binding.subtitleText.text = DsDataSource.getFooter()
    }

    fun logDebug(log: String) {

    }

    /**
     * The work is posted to bottomText's queue, so the text change and the animation run later on
     * the UI thread and not inside this call.
     */
    fun setBottomCenterText(s: String?) {
        try {
            binding.bottomText.post { showBottomText(s) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun doNothing() {

    }

    /**
     * Exposes the inner container from the inflated layout to callers.
     */
    val relContainer: RelativeLayout
        get() = binding.relContainer

}
