package com.ralbetec.jalnoren.ds.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A debug page: once its view exists, the view is set up, its arguments read, its listeners set
 * and its data loaded, in that order.
 */
abstract class BaseFragment : Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
        setupListeners()
        loadData()
        loadInfoItems()
        updateUrl()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    open fun setupListeners() {}

    open fun loadData() {}

    open fun loadInfoItems() {}

    open fun updateUrl() {}
}
