/*
 * Displays a full-size error panel with an icon, a hint, an underlined retry link and a back
 * button. It switches the icon and hint between an empty-record state and a no-network state, and
 * both states make the panel and retry link visible. Callers attach separate listeners to the back
 * button, the retry link and the whole panel. setBackOnClick also shows the back button that
 * hideBackView hides. onNotchUpdate moves the back button's margins by the cutout insets.
 */
package com.ralbetec.jalnoren.subscribe.ui.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.api.ISubscribeErrorView
import com.ralbetec.jalnoren.subscribe.databinding.ErrorBinding
import com.superdo.magina.autolayout.util.AutoLayoutUtils

class SubscribeErrorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ISubscribeErrorView {
    private var binding: ErrorBinding = ErrorBinding.inflate(LayoutInflater.from(context), this)

    init {
        // This replaces all paint flags with underline alone, which clears anti-aliasing, so the
        // next line turns it back on.
        binding.tvRetry.paint.flags = 0 or Paint.UNDERLINE_TEXT_FLAG
        binding.tvRetry.paint.isAntiAlias = true
    }

    override fun onNotchUpdate(top: Int, bottom: Int, left: Int, right: Int) {
        // The top and left insets are used when they are non-zero, and 20 is used otherwise; for
        // example, a top of 0 and a left of 88 give 20 and 88.
        AutoLayoutUtils.adjuster
            .setMargins(binding.ivBack, 0f, 0f,  if (top == 0) 20f else top.toFloat(), 0f,if (left != 0) left.toFloat() else 20f,  0F)
    }

    override fun hideBackView() {
        binding.ivBack.visibility = View.GONE
    }

    override fun hideLayout() {
        this.visibility = View.GONE
    }

    override fun setBackOnClick(clickListener: OnClickListener) {
        binding.ivBack.visibility = View.VISIBLE
        binding.ivBack.setOnClickListener(clickListener)
    }

    override fun setOnClick(clickListener: OnClickListener) {
        // This click covers the whole panel and is separate from the retry link's listener.
        this.setOnClickListener(clickListener)
    }

    override fun setOnRetry(clickListener: OnClickListener) {
        binding.tvRetry.setOnClickListener(clickListener)
    }

    override fun showEmpty() {
        binding.ivStateIcon.setImageResource(R.drawable.subs_ic_error)
        binding.tvHint.text = resources.getString(R.string.subs_record_empty)
        binding.tvRetry.visibility = View.VISIBLE
        this.visibility = View.VISIBLE
    }

    override fun showNoNet() {
        binding.ivStateIcon.setImageResource(R.drawable.subs_ic_network_error)
        binding.tvHint.text = this.resources.getString(R.string.subs_net_error)
        binding.tvRetry.visibility = View.VISIBLE
        this.visibility = View.VISIBLE
    }
}
