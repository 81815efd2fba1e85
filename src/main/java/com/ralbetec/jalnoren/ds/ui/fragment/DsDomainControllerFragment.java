/*
 * Reuses DsAppConfigFragment's list layout and expand/collapse actions, but fills the list with
 * domain-controller entries.
 */
package com.ralbetec.jalnoren.ds.ui.fragment;

import com.ralbetec.jalnoren.ds.DsDataSource;

public final class DsDomainControllerFragment extends DsAppConfigFragment {
    @Override
    public void loadData() {
        getListAdapter().setData(DsDataSource.INSTANCE.getDomainControllers());
    }
}
