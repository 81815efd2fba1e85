/*
 * Stops the text selection action bar by refusing to create its action mode, and turns off long
 * press.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

/** An input whose text can't be copied, cut or shared. */
class NoCopyCutShareEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    EditText(context, attrs) {
    init {
        customSelectionActionModeCallback = object : ActionMode.Callback {
            // Returning false here cancels the action mode, so no copy, cut or share menu appears.
            override fun onCreateActionMode(mode: ActionMode, menu: Menu) = false
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
            override fun onDestroyActionMode(mode: ActionMode) {}
        }
        // A long press would otherwise start selecting a word.
        isLongClickable = false
    }
}
