/*
 * Binds the two logo image views of the header_logos layout to typed final fields. It is used on
 * its own through inflate, and also by ActivityLoginBinding.bind, which passes it the view with id
 * includeHeader. In both cases bind needs both logos present and a RelativeLayout root. Otherwise
 * it throws, naming the first missing id, or fails the cast.
 */
package com.elrelio.secure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelio.secure.R;

public final class HeaderLogosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBiharLogo;

  @NonNull
  public final AppCompatImageView ivUnitLogo;

  private HeaderLogosBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBiharLogo, @NonNull AppCompatImageView ivUnitLogo) {
    this.rootView = rootView;
    this.ivBiharLogo = ivBiharLogo;
    this.ivUnitLogo = ivUnitLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLogosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.header_logos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLogosBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // ivBiharLogo is checked first, so a layout missing both logos reports only that id.
    missingId: {
      id = R.id.ivBiharLogo;
      AppCompatImageView ivBiharLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBiharLogo == null) {
        break missingId;
      }

      id = R.id.ivUnitLogo;
      AppCompatImageView ivUnitLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitLogo == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. Under ActivityLoginBinding this is the included header
      // view, so changing that layout's root type also breaks binding the login screen.
      return new HeaderLogosBinding((RelativeLayout) rootView, ivBiharLogo, ivUnitLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
