/*
 * Binds R.layout.activity_webview, a LinearLayout holding a TitleBarLayout and an X5WebView.
 * inflate creates the layout and passes its root to bind. bind looks up the title bar first and
 * the web view second, building the binding only when both exist and otherwise throwing a
 * NullPointerException that names the first missing id.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysazo.chat.R;
import com.cysazo.chat.ui.widget.TitleBarLayout;
import com.cysazo.chat.ui.widget.X5WebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout titleView;

  @NonNull
  public final X5WebView webview;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout titleView, @NonNull X5WebView webview) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is written titleView in camel case, unlike webview; bind depends on that exact
      // resource name.
      id = R.id.titleView;
      TitleBarLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webview;
      X5WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((LinearLayout) rootView, titleView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
