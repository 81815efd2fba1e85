/*
 * Subclasses supply the binding through getViewBinding and override only the three no-op hooks
 * they need.
 */
package com.ralbetec.jalnoren.eshop.view.widget.sub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment whose view comes from a view binding; once the view exists it runs initView,
 * initData and initListener in that order.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment {
    /**
     * Set in onCreateView and null before then; subclasses reach their views through it.
     */
    protected VB binding;

    public abstract VB getViewBinding(LayoutInflater layoutInflater, ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getViewBinding must not return null, because its root is returned at once as the
        // fragment's view.
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so every hook can use binding. Views are set up first so that
        // data loading and listeners can rely on them.
        initView();
        initData();
        initListener();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }
}
