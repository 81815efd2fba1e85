/*
 * Lists module entries from DsDataSource in a linear list; unlike its sibling fragments it
 * registers no scroll actions.
 */
package com.ralbetec.jalnoren.ds.ui.fragment;

import com.ralbetec.jalnoren.ds.DsDataSource;

public final class DsModulesFragment extends DsBaseListFragment {
    @Override
    public void loadData() {
        getListAdapter().setData(DsDataSource.INSTANCE.getModules());
    }

    @Override
    public void initView() {
        super.initView();
        // 以默认参数初始化列表
        setLinearLayout(false);
    }
}
