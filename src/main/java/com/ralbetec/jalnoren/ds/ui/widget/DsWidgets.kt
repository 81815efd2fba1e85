/*
 * Small views of the debug pages and the listeners that finish their animations. JsonView shows
 * text through LogFormatter, and FoldView restores the position kept in PageWidgetStates.
 * FieldLayout rows hand edits and removal back to their owner through callbacks. When the bottom
 * message finishes sliding, the message listeners clear EntranceLayout.messageAnimator. After
 * sliding in, the show listener then asks the layout to hide the message.
 */
package com.ralbetec.jalnoren.ds.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.base.widget.PairWidget
import com.ralbetec.jalnoren.ds.core.databinding.DsLayoutIconMenuBinding
import com.ralbetec.jalnoren.ds.manager.LogFormatter
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import com.ralbetec.jalnoren.ds.utils.PageWidgetStates

/** An icon over a label. */
class IconMenuLayout(context: Context) : LinearLayout(context) {
    val binding = DsLayoutIconMenuBinding.inflate(LayoutInflater.from(context), this, true)
}

/** Shows JSON text formatted, one line a row. */
class JsonView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    fun bindJson(json: String?) {
        layoutManager = LinearLayoutManager(context)
        // LogFormatter runs with pretty set, so JSON objects and arrays are indented and other
        // text stays as given. Null becomes a single empty row. Each line becomes a PairWidget
        // with an empty key.
        adapter = CommonAdapter((LogFormatter.format(json, false, true) ?: "").lines().map { PairWidget("", it) })
    }

    fun showJson(json: String?) = bindJson(json)
}

/** The folded quick-action button: a tap unfolds it, fold() shows it again where it was left. */
class FoldView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    private var unfoldFun: (() -> Unit)? = null

    init {
        setOnClickListener {
            // The button hides itself before handing over to the unfold callback. If no callback
            // was set, hiding is all that happens.
            visibility = View.INVISIBLE
            unfoldFun?.invoke()
        }
    }

    fun setUnfoldFun(unfoldFun: () -> Unit) {
        this.unfoldFun = unfoldFun
    }

    fun fold() {
        // Only makes the button visible again; its position comes from initState.
        visibility = View.VISIBLE
    }

    fun initState() {
        // Uses the offsets last saved in PageWidgetStates, which read as 0 until something saves
        // them.
        translationX = PageWidgetStates.savedX
        translationY = PageWidgetStates.savedY
    }
}

/** One "key":"value" parameter of a route. */
class FieldLayout(
    context: Context?, val key: String, value: String, onChange: () -> Unit, onRemove: (FieldLayout) -> Unit
) : LinearLayout(context) {
    private val valueText = EditText(context)

    /**
     * Reads as a JSON member: key id with text 5 gives "id":"5". Setting keeps what follows the
     * first colon and drops every quote, so "id":"7" puts 7 in the box.
     */
    var content: String
        get() = "\"$key\":\"${valueText.text}\""
        set(value) = valueText.setText(value.substringAfter(':').replace("\"", ""))

    init {
        addView(TextView(context).apply { text = key })
        valueText.setText(value)
        // Any editor action reports a change. Returning false lets the default handling of that
        // action go on.
        valueText.setOnEditorActionListener { _, _, _ ->
            onChange()
            false
        }
        // Width 0 with weight 1 gives the value box all the width that the label and the remove
        // button leave.
        addView(valueText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(Button(context).apply {
            text = "×"
            // Asks the owner to remove this row; the row does not detach itself.
            setOnClickListener { onRemove(this@FieldLayout) }
        })
    }
}

/** After the bottom message slid out: it is gone. */
class HideAnimatorListener(private val layout: EntranceLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        ((animation as ObjectAnimator).target as View).visibility = View.GONE
        layout.messageAnimator = null
    }
}

/** After the bottom message slid in: it hides again after its delay. */
class ShowAnimatorListener(private val layout: EntranceLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Cleared before hideMessage runs, so any animator hideMessage stores there is not wiped
        // afterwards.
        layout.messageAnimator = null
        layout.hideMessage()
    }
}

/** After the quick actions scaled in: full size. */
class ScaleInAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        ((animation as ObjectAnimator).target as View).run {
            // Sets the scale to exactly 1 once the animation ends.
            scaleX = 1f
            scaleY = 1f
        }
    }
}
