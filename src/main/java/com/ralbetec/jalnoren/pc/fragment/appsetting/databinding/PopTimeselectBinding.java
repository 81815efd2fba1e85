/*
 * Binds the pop_timeselect layout, a RelativeLayout holding a single RecyclerView, to typed
 * fields. inflate builds the view tree and passes it to bind. bind looks up the list and returns a
 * binding, or throws if the list is absent. Callers reach the container through getRoot and the
 * list through recyclerList.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.appsetting.R;

public final class PopTimeselectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView recyclerList;

  private PopTimeselectBinding(@NonNull RelativeLayout root, @NonNull RecyclerView recyclerList) {
    this.root = root;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopTimeselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTimeselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only when attachToParent is true, in which case a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.pop_timeselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTimeselectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ID rv_list is exposed under the field name recyclerList.
      id = R.id.rv_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The top view must be a RelativeLayout; anything else throws ClassCastException at this
      // cast.
      return new PopTimeselectBinding((RelativeLayout) rootView, recyclerList);
    }
    // The only ID that can fail here is rv_list, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
