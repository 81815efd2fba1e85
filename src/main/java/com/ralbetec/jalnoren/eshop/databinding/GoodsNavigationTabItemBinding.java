/*
 * Binds a single tab item layout that carries two parallel groups, clicked and unclicked, each a
 * layout with an icon and a text. bind finds all six under the root, clicked group first, and
 * throws on the first one that is missing; inflate goes through bind. Which group is shown at a
 * time is not decided here, since the binding only exposes both.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class GoodsNavigationTabItemBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  /**
   * The three clicked fields are mirrored by the three unclicked fields below; bind requires all
   * six, so a layout that drops either group fails to bind.
   */
  @NonNull
  public final AutoRelativeLayout tabItemClicked;

  @NonNull
  public final ImageView tabItemClickedIcon;

  @NonNull
  public final AutoTextView tabItemClickedText;

  @NonNull
  public final AutoRelativeLayout tabItemUnclicked;

  @NonNull
  public final ImageView tabItemUnclickedIcon;

  @NonNull
  public final AutoTextView tabItemUnclickedText;

  /**
   * Stores references only; no lookup or null check happens here.
   */
  public GoodsNavigationTabItemBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout tabItemClicked, @NonNull ImageView tabItemClickedIcon,
      @NonNull AutoTextView tabItemClickedText, @NonNull AutoRelativeLayout tabItemUnclicked,
      @NonNull ImageView tabItemUnclickedIcon, @NonNull AutoTextView tabItemUnclickedText) {
    this.rootView = rootView;
    this.tabItemClicked = tabItemClicked;
    this.tabItemClickedIcon = tabItemClickedIcon;
    this.tabItemClickedText = tabItemClickedText;
    this.tabItemUnclicked = tabItemUnclicked;
    this.tabItemUnclickedIcon = tabItemUnclickedIcon;
    this.tabItemUnclickedText = tabItemUnclickedText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the root typed as AutoRelativeLayout, the same object as getRoot.
   */
  @NonNull
  public AutoRelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GoodsNavigationTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsNavigationTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return this layout's root; attaching, if requested,
    // follows by hand.
    View root = inflater.inflate(R.layout.eshop_layout_goods_navigation_tab_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsNavigationTabItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure message can name it.
    int id;
    missingId: {
      // Order is clicked container, icon, text, then the same for unclicked; the first missing one
      // in that order is the one reported.
      id = R.id.tab_item_clicked;
      AutoRelativeLayout tabItemClicked = ViewBindings.findChildViewById(rootView, id);
      if (tabItemClicked == null) {
        break missingId;
      }

      id = R.id.tab_item_clicked_icon;
      ImageView tabItemClickedIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabItemClickedIcon == null) {
        break missingId;
      }

      id = R.id.tab_item_clicked_text;
      AutoTextView tabItemClickedText = ViewBindings.findChildViewById(rootView, id);
      if (tabItemClickedText == null) {
        break missingId;
      }

      id = R.id.tab_item_unclicked;
      AutoRelativeLayout tabItemUnclicked = ViewBindings.findChildViewById(rootView, id);
      if (tabItemUnclicked == null) {
        break missingId;
      }

      id = R.id.tab_item_unclicked_icon;
      ImageView tabItemUnclickedIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabItemUnclickedIcon == null) {
        break missingId;
      }

      id = R.id.tab_item_unclicked_text;
      AutoTextView tabItemUnclickedText = ViewBindings.findChildViewById(rootView, id);
      if (tabItemUnclickedText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast here throws ClassCastException
      // for a root of another type.
      return new GoodsNavigationTabItemBinding((AutoRelativeLayout) rootView, tabItemClicked,
          tabItemClickedIcon, tabItemClickedText, tabItemUnclicked, tabItemUnclickedIcon,
          tabItemUnclickedText);
    }
    // For example, with only tab_item_unclicked_icon missing, the first four lookups succeed and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
