/*
 * Binds the help layout, whose root is a ScrollView, and exposes its two log buttons and the help
 * text view. inflate builds the layout and defers to bind, which checks each child by id in order
 * and throws an exception naming the first one missing.
 */
package com.elrelio.secure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elrelio.secure.R;

public final class ActivityHelpBinding implements ViewBinding {
  /**
   * bind casts the root to ScrollView, so a layout with any other top element fails with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnHelpClearLog;

  @NonNull
  public final MaterialButton btnHelpLog;

  @NonNull
  public final TextView tvHelp;

  /**
   * Private, so only bind creates instances, after every view has been found.
   */
  private ActivityHelpBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnHelpClearLog, @NonNull MaterialButton btnHelpLog,
      @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.btnHelpClearLog = btnHelpClearLog;
    this.btnHelpLog = btnHelpLog;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the layout root is returned. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id naming that view, which skips the return and reaches the
    // throw.
    missingId: {
      id = R.id.btnHelpClearLog;
      MaterialButton btnHelpClearLog = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpClearLog == null) {
        break missingId;
      }

      id = R.id.btnHelpLog;
      MaterialButton btnHelpLog = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpLog == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      return new ActivityHelpBinding((ScrollView) rootView, btnHelpClearLog, btnHelpLog, tvHelp);
    }
    // Resolves the id to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
