/*
 * Binds the inflated fragment_common_problem layout to typed fields for its root and seven child
 * views: a search field, two images, three layouts and an ExpandableListView. The inflate
 * overloads create the view tree and delegate to bind. bind looks up the children one by one and
 * calls the private constructor only after all seven are found. If any is missing, bind throws an
 * exception carrying that view's resource name, so no partial binding is ever returned.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.feedback.R;
import com.ralbetec.jalnoren.pc.fragment.feedback.widget.NoCopyCutShareEditText;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 布局 R.layout.fragment_common_problem 的视图绑定。
 */
public final class FragmentCommonProblemBinding implements ViewBinding {
    /**
     * Private and reached through getRoot(); set from the cast root in bind.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final NoCopyCutShareEditText searchEdit;

    @NonNull
    public final ImageView contactImage;

    @NonNull
    public final ImageView scoreImage;

    /**
     * Comes from layout_search_root, a different id from rel_search behind searchLayout, so the
     * two are separate views even though both are AutoRelativeLayout.
     */
    @NonNull
    public final AutoRelativeLayout searchRootLayout;

    @NonNull
    public final AutoLinearLayout bottomLayout;

    @NonNull
    public final ExpandableListView helpList;

    @NonNull
    public final AutoRelativeLayout searchLayout;

    /**
     * Arguments are positional and several share a type, such as the three AutoRelativeLayout and
     * two ImageView parameters, so the compiler would not catch a swap; bind must pass them in
     * this order.
     */
    private FragmentCommonProblemBinding(@NonNull AutoRelativeLayout rootView,
                                         @NonNull NoCopyCutShareEditText searchEdit, @NonNull ImageView contactImage,
                                         @NonNull ImageView scoreImage, @NonNull AutoRelativeLayout searchRootLayout,
                                         @NonNull AutoLinearLayout bottomLayout, @NonNull ExpandableListView helpList,
                                         @NonNull AutoRelativeLayout searchLayout) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.contactImage = contactImage;
        this.scoreImage = scoreImage;
        this.searchRootLayout = searchRootLayout;
        this.bottomLayout = bottomLayout;
        this.helpList = helpList;
        this.searchLayout = searchLayout;
    }

    @NonNull
    @Override
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonProblemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // parent supplies layout params only, since attachToRoot is false; attaching happens below
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_common_problem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonProblemBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that a missing view can be reported by its resource name.
        int id;
        // The seven lookups run from et_search to rel_search and the first miss stops the search;
        // for example, if lv_help is absent, id holds R.id.lv_help when the break happens, so the
        // message names lv_help and rel_search is not checked.
        missingId: {
            id = R.id.et_search;
            NoCopyCutShareEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.img_contact;
            ImageView contactImage = ViewBindings.findChildViewById(rootView, id);
            if (contactImage == null) {
                break missingId;
            }

            id = R.id.iv_score;
            ImageView scoreImage = ViewBindings.findChildViewById(rootView, id);
            if (scoreImage == null) {
                break missingId;
            }

            id = R.id.layout_search_root;
            AutoRelativeLayout searchRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchRootLayout == null) {
                break missingId;
            }

            id = R.id.lin_right_bottom;
            AutoLinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.lv_help;
            ExpandableListView helpList = ViewBindings.findChildViewById(rootView, id);
            if (helpList == null) {
                break missingId;
            }

            id = R.id.rel_search;
            AutoRelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            // Cast after all children are found; a root that is not an AutoRelativeLayout throws
            // ClassCastException instead of the missing-view exception.
            return new FragmentCommonProblemBinding((AutoRelativeLayout) rootView, searchEdit, contactImage,
                    scoreImage, searchRootLayout, bottomLayout, helpList, searchLayout);
        }
        // Only a break reaches here, so id is the id of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
