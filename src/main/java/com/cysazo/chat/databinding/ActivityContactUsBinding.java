/*
 * Wraps the contact-us layout's root LinearLayout and four child views in one object. Callers
 * either use the inflate methods, which end in bind, or call bind on a root that is already
 * inflated. bind resolves every child by id up front, so each public field is non-null once the
 * binding exists and no later lookups are needed. A missing child stops construction with a
 * NullPointerException that names the resource.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysazo.chat.R;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlContactUs;

  @NonNull
  public final LinearLayout rlWxKf;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvVersionName;

  private ActivityContactUsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlContactUs, @NonNull LinearLayout rlWxKf,
      @NonNull TextView tvContactUs, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.rlContactUs = rlContactUs;
    this.rlWxKf = rlWxKf;
    this.tvContactUs = tvContactUs;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added with addView, so the parent supplies layout
    // params but the view is attached only once; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rl_contact_us;
      LinearLayout rlContactUs = ViewBindings.findChildViewById(rootView, id);
      if (rlContactUs == null) {
        break missingId;
      }

      id = R.id.rl_wx_kf;
      LinearLayout rlWxKf = ViewBindings.findChildViewById(rootView, id);
      if (rlWxKf == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException, but only after all four children were found.
      return new ActivityContactUsBinding((LinearLayout) rootView, rlContactUs, rlWxKf,
          tvContactUs, tvVersionName);
    }
    // This line is reached only through break, so id holds the first lookup that returned null;
    // for example, a layout that has rl_contact_us but lacks rl_wx_kf reports rl_wx_kf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
