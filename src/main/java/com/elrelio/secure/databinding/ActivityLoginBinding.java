/*
 * Binds the views of the activity_login layout to typed final fields, set once in the private
 * constructor. Either inflate method inflates that layout and passes its root to bind. bind looks
 * up each required child by id, binds the included header through HeaderLogosBinding.bind, and
 * builds the object only when every lookup succeeds. Any missing view ends bind with a
 * NullPointerException naming the id.
 */
package com.elrelio.secure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elrelio.secure.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBackToMobile;

  @NonNull
  public final MaterialButton btnSendOtp;

  @NonNull
  public final MaterialButton btnVerifyOtp;

  @NonNull
  public final TextInputEditText etMobileNo;

  @NonNull
  public final TextInputEditText etOtpCode;

  @NonNull
  public final LinearLayout headerArea;

  @NonNull
  public final HeaderLogosBinding includeHeader;

  @NonNull
  public final LinearLayout layoutMobileStep;

  @NonNull
  public final LinearLayout layoutVerifyStep;

  @NonNull
  public final TextView tvCompanyName;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBackToMobile, @NonNull MaterialButton btnSendOtp,
      @NonNull MaterialButton btnVerifyOtp, @NonNull TextInputEditText etMobileNo,
      @NonNull TextInputEditText etOtpCode, @NonNull LinearLayout headerArea,
      @NonNull HeaderLogosBinding includeHeader, @NonNull LinearLayout layoutMobileStep,
      @NonNull LinearLayout layoutVerifyStep, @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.btnBackToMobile = btnBackToMobile;
    this.btnSendOtp = btnSendOtp;
    this.btnVerifyOtp = btnVerifyOtp;
    this.etMobileNo = etMobileNo;
    this.etOtpCode = etOtpCode;
    this.headerArea = headerArea;
    this.includeHeader = includeHeader;
    this.layoutMobileStep = layoutMobileStep;
    this.layoutVerifyStep = layoutVerifyStep;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root takes no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent, not the
    // layout's own root that bind expects. When a parent is given, it only supplies layout params,
    // and attaching is done just below. That step requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Ids are checked in the same order as the constructor's arguments. After a break, only id is
    // still in scope, and it holds the lookup that failed.
    missingId: {
      id = R.id.btnBackToMobile;
      Button btnBackToMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToMobile == null) {
        break missingId;
      }

      id = R.id.btnSendOtp;
      MaterialButton btnSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOtp == null) {
        break missingId;
      }

      id = R.id.btnVerifyOtp;
      MaterialButton btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      id = R.id.etMobileNo;
      TextInputEditText etMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo == null) {
        break missingId;
      }

      id = R.id.etOtpCode;
      TextInputEditText etOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (etOtpCode == null) {
        break missingId;
      }

      id = R.id.headerArea;
      LinearLayout headerArea = ViewBindings.findChildViewById(rootView, id);
      if (headerArea == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // This runs before the last three ids are checked. A missing logo inside the header
      // therefore throws from HeaderLogosBinding.bind with that logo's id, even if
      // layoutMobileStep is also missing. The include view must be a RelativeLayout, since
      // HeaderLogosBinding.bind casts it to one.
      HeaderLogosBinding binding_includeHeader = HeaderLogosBinding.bind(includeHeader);

      id = R.id.layoutMobileStep;
      LinearLayout layoutMobileStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileStep == null) {
        break missingId;
      }

      id = R.id.layoutVerifyStep;
      LinearLayout layoutVerifyStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifyStep == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // This is reached only after all ten lookups succeed. The cast requires the layout's root to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnBackToMobile, btnSendOtp,
          btnVerifyOtp, etMobileNo, etOtpCode, headerArea, binding_includeHeader, layoutMobileStep,
          layoutVerifyStep, tvCompanyName);
    }
    // The id becomes its full resource name, e.g. "com.elrelio.secure:id/etOtpCode". Only the first
    // missing view in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a mismatch between this class and the layout shows up only at
    // runtime, from inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
