/*
 * Shows up to nine ad icons from one WallPageBean in a fixed grid of LogoTagView slots, inflated
 * from a layout the caller passes in. setData must be called before bindIcons, which reads the
 * bean's list. explore forwards the exposure report to the bean and does nothing while no bean is
 * set.
 */
package com.jalnoren.plugin.ninelogo.view;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.jalnoren.plugin.ninelogo.bean.WallPageBean;
import com.jalnoren.plugin.ninelogo.presenter.NineLogoPresenter;
import com.ralbetec.jalnoren.baseservice.bean.WeMediaData;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import java.util.List;

public class AdWallView extends AutoRelativeLayout {

    /**
     * Slot views are found by resource name: this prefix plus a 1-based index, so nine_logo_icon1
     * to nine_logo_icon9.
     */
    protected static final String ICON_ID_PREFIX = "nine_logo_icon";
    private static final int ICON_COUNT = 9;

    //region PUBLIC

    public AdWallView(Context context, @LayoutRes int layoutResId, NineLogoPresenter presenter) {
        super(context);
        inflate(context, layoutResId, this);
        this.presenter = presenter;
    }

    /**
     * 上报达到
     */
    public void explore() {
        if (null != pageBean) {
            pageBean.explore();
        }
    }

    //endregion

    //region FIELD

    private final NineLogoPresenter presenter;
    private WallPageBean pageBean;
    /**
     * Set by the first bindIcons call, so later calls do not rebind, even after setData is given a
     * new bean.
     */
    private boolean populated;

    //endregion

    //region FUNC

    void bindIcons() {
        if (populated) {
            return;
        }
        // Set before the loop, so an early return below still counts as bound.
        populated = true;
        List<WeMediaData> appItems = pageBean.getList();
        for (int i = 0; i < ICON_COUNT; i++) {
            WeMediaData adItem = null;
            // Example: with 4 items, slots 1 to 4 get items 0 to 3 and slots 5 to 9 are hidden.
            // Any items past the ninth are ignored.
            if (i < appItems.size()) {
                adItem = appItems.get(i);
            }
            int id = getContext().getResources().getIdentifier(
                    ICON_ID_PREFIX + (i + 1), "id", getContext().getPackageName());
            LogoTagView item = findViewById(id);
            if (null == item) {
                // A missing slot view ends binding for that slot and for every later slot.
                return;
            }
            if (null == adItem) {
                // INVISIBLE keeps the empty slot's space in the layout, unlike GONE.
                item.setVisibility(INVISIBLE);
            } else {
                item.setVisibility(VISIBLE);
                item.bind(presenter, adItem, i);
            }
        }
    }

    //endregion

    //region SET

    public void setData(WallPageBean wallPageBean) {
        pageBean = wallPageBean;
    }

    //endregion
}
