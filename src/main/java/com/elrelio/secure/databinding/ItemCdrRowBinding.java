/*
 * Binds the row layout for a cdr list item, in which the root view is itself the only TextView, so
 * no child lookup is needed.
 */
package com.elrelio.secure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrelio.secure.R;

public final class ItemCdrRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRow;

  private ItemCdrRowBinding(@NonNull TextView rootView, @NonNull TextView tvRow) {
    this.rootView = rootView;
    this.tvRow = tvRow;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCdrRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCdrRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, lets the root's layout params be generated for that container. False
    // leaves adding the row to the caller.
    View root = inflater.inflate(R.layout.item_cdr_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCdrRowBinding bind(@NonNull View rootView) {
    // This explicit check is needed because there is no id lookup that would otherwise fail. A
    // null root throws with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvRow and the root are the same object. A root that is not a TextView throws
    // ClassCastException here.
    TextView tvRow = (TextView) rootView;

    return new ItemCdrRowBinding((TextView) rootView, tvRow);
  }
}
