/*
 * Lists widget entries from DsDataSource, passing them through a sort step first, and adds the
 * same expand and collapse scroll actions as the other list fragments, each rebuilding the list
 * from the adapter's current items.
 */
package com.ralbetec.jalnoren.ds.ui.fragment;

import com.ralbetec.jalnoren.ds.DsDataSource;
import com.ralbetec.jalnoren.ds.core.R;
import com.ralbetec.jalnoren.ds.data.ScrollAction;
import com.ralbetec.jalnoren.ds.manager.DsDataManager;

import java.util.ArrayList;
import java.util.Comparator;

import kotlin.collections.CollectionsKt;

public final class DsWidgetsFragment extends DsBaseListFragment {
    @Override
    public void loadData() {
        var widgets = DsDataSource.INSTANCE.getWidgets();
        // Lists of zero or one element are already in order, so the sort is skipped for them.
        if (widgets.size() > 1) {
            CollectionsKt.sortWith(widgets, new WidgetComparator<>());
        }
        getListAdapter().setData(DsDataSource.INSTANCE.getWidgets());
    }

    @Override
    public void initView() {
        super.initView();
        // 以默认参数初始化列表
        setLinearLayout(false);
        var actions = new ArrayList<ScrollAction>();
        actions.add(new ScrollAction(R.drawable.ds_ic_baseline_unfold_less_24, "展开") {
            @Override
            public void execute() {
                // Uses the adapter's current items, so taps build on the previous expand or
                // collapse result.
                getListAdapter().setData(DsDataManager.INSTANCE.expandItems(getListAdapter().getItems()));
            }
        });
        actions.add(new ScrollAction(R.drawable.ds_ic_baseline_unfold_more_24, "收起") {
            @Override
            public void execute() {
                getListAdapter().setData(DsDataManager.INSTANCE.collapseItems(getListAdapter().getItems()));
            }
        });
        getActionAdapter().setData(actions);
    }

    /**
     * Declared as a non-static inner class, so each instance holds a reference to the enclosing
     * fragment.
     */
    private class WidgetComparator<T> implements Comparator<T> {
        @Override
        public int compare(T o1, T o2) {
            // 所有元素视为相等，保持原有顺序
            return 0;
        }
    }
}
