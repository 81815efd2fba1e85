/*
 * Shows the app-config entries from DsDataSource in a list and adds two scroll actions that
 * rebuild the list through DsDataManager from whatever items it currently holds.
 * DsDomainControllerFragment reuses this whole setup with a different source.
 */
package com.ralbetec.jalnoren.ds.ui.fragment;

import com.ralbetec.jalnoren.ds.DsDataSource;
import com.ralbetec.jalnoren.ds.core.R;
import com.ralbetec.jalnoren.ds.data.ScrollAction;
import com.ralbetec.jalnoren.ds.manager.DsDataManager;

import java.util.ArrayList;

public class DsAppConfigFragment extends DsBaseListFragment {
    @Override
    public void loadData() {
        getListAdapter().setData(DsDataSource.INSTANCE.getAppConfigs());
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
                // Reads the adapter's current items, so repeated taps act on the last result
                // rather than on the source data.
                getListAdapter().setData(DsDataManager.INSTANCE.expandItems(getListAdapter().getItems()));
            }
        });
        actions.add(new ScrollAction(R.drawable.ds_ic_baseline_unfold_more_24, "收起") {
            @Override
            public void execute() {
                getListAdapter().setData(DsDataManager.INSTANCE.collapseItems(getListAdapter().getItems()));
            }
        });
        // Both actions reach the action adapter as one list, in the order they were added.
        getActionAdapter().setData(actions);
    }
}
