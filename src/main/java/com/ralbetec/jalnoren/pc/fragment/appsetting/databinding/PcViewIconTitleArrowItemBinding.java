/*
 * Binds the pc_view_icon_title_arrow_item layout to typed fields for an item row with an icon, a
 * title and a description. inflate builds the views and passes them to bind. bind resolves the
 * four required children in order and returns one binding that holds them all. If any child is
 * missing, no binding is created; it throws instead, naming the absent ID.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcViewIconTitleArrowItemBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout root;

  @NonNull
  public final AutoTextView description;

  @NonNull
  public final View icon;

  @NonNull
  public final AutoLinearLayout parentLayout;

  @NonNull
  public final AutoTextView title;

  private PcViewIconTitleArrowItemBinding(@NonNull AutoFrameLayout root,
      @NonNull AutoTextView description, @NonNull View icon,
      @NonNull AutoLinearLayout parentLayout, @NonNull AutoTextView title) {
    this.root = root;
    this.description = description;
    this.icon = icon;
    this.parentLayout = parentLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PcViewIconTitleArrowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcViewIconTitleArrowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added to parent when asked, so parent mainly
    // provides layout params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pc_view_icon_title_arrow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcViewIconTitleArrowItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is reassigned before each one; when a break jumps out,
    // id is the first ID not found, even if later ones are also missing.
    missingId: {
      id = R.id.descriptionTv;
      AutoTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.iconIv;
      // icon is typed as plain View, so the lookup accepts any view class under iconIv without a
      // cast.
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.parentLL;
      AutoLinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AutoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Field names differ from the layout IDs, for example descriptionTv becomes description and
      // parentLL becomes parentLayout. The top view must be an AutoFrameLayout, or the cast throws
      // ClassCastException.
      return new PcViewIconTitleArrowItemBinding((AutoFrameLayout) rootView, description, icon,
          parentLayout, title);
    }
    // getResourceName turns the failing numeric ID into its package:id/name form, so the
    // NullPointerException message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
