/*
 * Binds the four views of the activity_splash layout, two image views and two text views, to typed
 * final fields. inflate produces the root and passes it to bind. bind looks each view up by id in
 * a fixed order and builds the binding only when all four are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.elrelio.secure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelio.secure.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivInfotronicsLogo;

  @NonNull
  public final AppCompatImageView ivSplashLogo;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvSplashTitle;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivInfotronicsLogo, @NonNull AppCompatImageView ivSplashLogo,
      @NonNull TextView tvCompanyName, @NonNull TextView tvSplashTitle) {
    this.rootView = rootView;
    this.ivInfotronicsLogo = ivInfotronicsLogo;
    this.ivSplashLogo = ivSplashLogo;
    this.tvCompanyName = tvCompanyName;
    this.tvSplashTitle = tvSplashTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind expects,
    // rather than the parent. Attaching, when requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // The check order is ivInfotronicsLogo, ivSplashLogo, tvCompanyName, then tvSplashTitle. For
    // example, if both logos are missing, only ivInfotronicsLogo is reported.
    missingId: {
      id = R.id.ivInfotronicsLogo;
      AppCompatImageView ivInfotronicsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfotronicsLogo == null) {
        break missingId;
      }

      id = R.id.ivSplashLogo;
      AppCompatImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvSplashTitle;
      TextView tvSplashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, matching getRoot's return
      // type.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivInfotronicsLogo, ivSplashLogo,
          tvCompanyName, tvSplashTitle);
    }
    // getResourceName turns the int id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
