/*
 * Holds direct references to the views of R.layout.activity_setting, so callers reach its two
 * CommonButtons and five RelativeLayout rows without repeating id lookups. Either inflate overload
 * creates the layout and passes its root to bind. bind looks up each required child by id and
 * calls the private constructor only when all seven are found. bind can also be called alone on a
 * view inflated elsewhere. A missing child ends the process with a NullPointerException naming
 * that id, and a root that is not a LinearLayout fails the cast.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysazo.chat.R;
import com.cysazo.chat.ui.widget.CommonButton;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. It is kept private, unlike the child fields, and
   * bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons and all five rows are required: bind throws rather than leave any of these fields
   * null.
   */
  @NonNull
  public final CommonButton buttonLogoff;

  @NonNull
  public final CommonButton buttonLogout;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlContactUs;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlYinsixieyi;

  @NonNull
  public final RelativeLayout rlYonghuxieyi;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton buttonLogoff, @NonNull CommonButton buttonLogout,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlContactUs,
      @NonNull RelativeLayout rlFeedback, @NonNull RelativeLayout rlYinsixieyi,
      @NonNull RelativeLayout rlYonghuxieyi) {
    this.rootView = rootView;
    this.buttonLogoff = buttonLogoff;
    this.buttonLogout = buttonLogout;
    this.rlAbout = rlAbout;
    this.rlContactUs = rlContactUs;
    this.rlFeedback = rlFeedback;
    this.rlYinsixieyi = rlYinsixieyi;
    this.rlYonghuxieyi = rlYonghuxieyi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // parent, so bind receives the right view, while a given parent still supplies layout params.
    // Attaching is done by hand afterwards and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so when a break leaves this block, id still
    // names the view that was not found. Because lookups run in this order, a layout lacking both
    // rl_about and rl_feedback reports rl_about.
    missingId: {
      id = R.id.button_logoff;
      CommonButton buttonLogoff = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogoff == null) {
        break missingId;
      }

      id = R.id.button_logout;
      CommonButton buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_contact_us;
      RelativeLayout rlContactUs = ViewBindings.findChildViewById(rootView, id);
      if (rlContactUs == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_yinsixieyi;
      RelativeLayout rlYinsixieyi = ViewBindings.findChildViewById(rootView, id);
      if (rlYinsixieyi == null) {
        break missingId;
      }

      id = R.id.rl_yonghuxieyi;
      RelativeLayout rlYonghuxieyi = ViewBindings.findChildViewById(rootView, id);
      if (rlYonghuxieyi == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, buttonLogoff, buttonLogout,
          rlAbout, rlContactUs, rlFeedback, rlYinsixieyi, rlYonghuxieyi);
    }
    // getResourceName turns the int id into a readable name such as
    // com.cysazo.chat:id/button_logoff for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
