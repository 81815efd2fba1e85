/*
 * Binds the pc_feedback_layout_custom_tab layout. `inflate` builds it and hands the root to
 * `bind`, which resolves a single child holding the unread count. A missing child yields a
 * NullPointerException naming its id, and a root of another type yields a ClassCastException at
 * the constructor call.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.feedback.R;
import com.ralbetec.jalnoren.pc.fragment.feedback.widget.UnReadNumberTextView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Binding for pc_feedback_layout_custom_tab. The root must be an AutoRelativeLayout containing
 * unReadNumberText.
 */
public final class PcFeedbackLayoutCustomTabBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final UnReadNumberTextView unReadNumberText;

  private PcFeedbackLayoutCustomTabBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull UnReadNumberTextView unReadNumberText) {
    this.rootView = rootView;
    this.unReadNumberText = unReadNumberText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcFeedbackLayoutCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcFeedbackLayoutCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from `parent` but is not attached by the inflater;
    // `attachToParent` true adds it afterwards and then requires a non-null `parent`.
    View root = inflater.inflate(R.layout.pc_feedback_layout_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcFeedbackLayoutCustomTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id looked up is unReadNumberTv, the same id item_bottom_view uses, while the field is
      // named `unReadNumberText`. Renaming the field leaves this lookup unchanged, and changing
      // the id in the layout requires changing this line.
      id = R.id.unReadNumberTv;
      UnReadNumberTextView unReadNumberText = ViewBindings.findChildViewById(rootView, id);
      if (unReadNumberText == null) {
        break missingId;
      }

      return new PcFeedbackLayoutCustomTabBinding((AutoRelativeLayout) rootView, unReadNumberText);
    }
    // With only one lookup, this message always names unReadNumberTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
