/*
 * Holds direct references to the views of the cdr grid layout, so callers can reach the four
 * filter fields, the apply and export buttons, the list and the count label without repeated
 * lookups. Either inflate overload builds the layout and passes its root to bind. bind finds each
 * required child by id in a fixed order and throws if any is absent. An instance never changes
 * after construction, and getRoot hands out the root so it can be set as content or placed in a
 * container.
 */
package com.elrelio.secure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elrelio.secure.R;

public final class ActivityCdrGridBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGApply;

  @NonNull
  public final MaterialButton btnGExport;

  @NonNull
  public final EditText etGFrom;

  @NonNull
  public final EditText etGN;

  @NonNull
  public final EditText etGTo;

  @NonNull
  public final EditText etGType;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final TextView tvGCount;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityCdrGridBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnGApply,
      @NonNull MaterialButton btnGExport, @NonNull EditText etGFrom, @NonNull EditText etGN,
      @NonNull EditText etGTo, @NonNull EditText etGType, @NonNull RecyclerView rvGrid,
      @NonNull TextView tvGCount) {
    this.rootView = rootView;
    this.btnGApply = btnGApply;
    this.btnGExport = btnGExport;
    this.etGFrom = etGFrom;
    this.etGN = etGN;
    this.etGTo = etGTo;
    this.etGType = etGType;
    this.rvGrid = rvGrid;
    this.tvGCount = tvGCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCdrGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCdrGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so it returns the layout root and not the parent, and
    // attaching is done by hand below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_cdr_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCdrGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the missing view's
    // id. That skips the return, so only the throw below runs.
    missingId: {
      id = R.id.btnGApply;
      MaterialButton btnGApply = ViewBindings.findChildViewById(rootView, id);
      if (btnGApply == null) {
        break missingId;
      }

      id = R.id.btnGExport;
      MaterialButton btnGExport = ViewBindings.findChildViewById(rootView, id);
      if (btnGExport == null) {
        break missingId;
      }

      id = R.id.etGFrom;
      EditText etGFrom = ViewBindings.findChildViewById(rootView, id);
      if (etGFrom == null) {
        break missingId;
      }

      id = R.id.etGN;
      EditText etGN = ViewBindings.findChildViewById(rootView, id);
      if (etGN == null) {
        break missingId;
      }

      id = R.id.etGTo;
      EditText etGTo = ViewBindings.findChildViewById(rootView, id);
      if (etGTo == null) {
        break missingId;
      }

      id = R.id.etGType;
      EditText etGType = ViewBindings.findChildViewById(rootView, id);
      if (etGType == null) {
        break missingId;
      }

      id = R.id.rvGrid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.tvGCount;
      TextView tvGCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGCount == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded.
      return new ActivityCdrGridBinding((LinearLayout) rootView, btnGApply, btnGExport, etGFrom,
          etGN, etGTo, etGType, rvGrid, tvGCount);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing list is reported by a name ending in id/rvGrid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
