/*
 * Binds the views of the dialog_webview layout, a WebView and three buttons, to typed final
 * fields. Callers get the binding from inflate or bind, reach the views through its fields, and
 * use getRoot for the LinearLayout to place. bind succeeds only when all four views are present
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.elrelio.secure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elrelio.secure.R;

public final class DialogWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCloseDialog;

  @NonNull
  public final MaterialButton btnDownloadPdf;

  @NonNull
  public final MaterialButton btnSharePdf;

  @NonNull
  public final WebView dialogWebView;

  private DialogWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCloseDialog, @NonNull MaterialButton btnDownloadPdf,
      @NonNull MaterialButton btnSharePdf, @NonNull WebView dialogWebView) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.btnDownloadPdf = btnDownloadPdf;
    this.btnSharePdf = btnSharePdf;
    this.dialogWebView = dialogWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root takes no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated LinearLayout itself, not the parent.
    // When attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Lookups run close, download, share, then WebView. A miss at any step skips every later
    // lookup.
    missingId: {
      id = R.id.btnCloseDialog;
      MaterialButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btnDownloadPdf;
      MaterialButton btnDownloadPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadPdf == null) {
        break missingId;
      }

      id = R.id.btnSharePdf;
      MaterialButton btnSharePdf = ViewBindings.findChildViewById(rootView, id);
      if (btnSharePdf == null) {
        break missingId;
      }

      id = R.id.dialogWebView;
      WebView dialogWebView = ViewBindings.findChildViewById(rootView, id);
      if (dialogWebView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot's return type. Any other root type
      // throws ClassCastException here.
      return new DialogWebviewBinding((LinearLayout) rootView, btnCloseDialog, btnDownloadPdf,
          btnSharePdf, dialogWebView);
    }
    // The message names only the first missing id, e.g. "Missing required view with ID:
    // com.elrelio.secure:id/btnSharePdf".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind get no compile-time notice of a
    // layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
