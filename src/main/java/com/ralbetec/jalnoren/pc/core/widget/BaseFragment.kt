package com.ralbetec.jalnoren.pc.core.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.core.ParentCenterActivity
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter

/**
 * A page of the parent center. [fragmentInfo] is the tab it was opened for.
 */
abstract class BaseFragment<P : BasePresenter<*>> : Fragment() {

    var fragmentInfo: BaseMenuUnit.TabFragmentInfo<*>? = null

    abstract fun onCreateView(inflater: LayoutInflater): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater)

    /** Shows [clz] over the whole parent center. */
    fun addFullFragment(clz: Class<out Fragment>, bundle: Bundle?) {
        (activity as? ParentCenterActivity)?.addFullFragment(clz, bundle)
    }

    fun removeFragment(fragment: Fragment) {
        (activity as? ParentCenterActivity)?.removeFragment(fragment)
    }
}
