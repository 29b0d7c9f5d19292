/*
 * Binds the forget-password layout: a FrameLayout root with phone, verification-code,
 * graphical-captcha and password inputs, the captcha image and its refresh icon, three
 * LinearLayout rows, a TimeButton, a submit button and a mask view. Both inflate overloads end in
 * bind, which looks up the twelve children in the order written there. The binding is constructed
 * only if all twelve are present. The root is stored twice, privately for getRoot and in the
 * public rootView field, and both refer to the same FrameLayout.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysazo.chat.R;
import com.cysazo.chat.ui.widget.CommonButton;
import com.cysazo.chat.ui.widget.InputEditText;
import com.cysazo.chat.ui.widget.TimeButton;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final CommonButton buttonLogin;

  @NonNull
  public final InputEditText etGraphicalCaptcha;

  @NonNull
  public final InputEditText etPassword;

  @NonNull
  public final InputEditText etPhone;

  @NonNull
  public final InputEditText etVcode;

  @NonNull
  public final ImageView ivGraphicalCaptcha;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llGraphicalCaptcha;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llVcode;

  /**
   * This is the same FrameLayout as getRoot(): bind fills it with the cast root, not with a child
   * lookup, so it is never a separate view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TimeButton tbGetVcode;

  @NonNull
  public final View viewMask;

  private ActivityForgetPasswordBinding(@NonNull FrameLayout rootView_,
      @NonNull CommonButton buttonLogin, @NonNull InputEditText etGraphicalCaptcha,
      @NonNull InputEditText etPassword, @NonNull InputEditText etPhone,
      @NonNull InputEditText etVcode, @NonNull ImageView ivGraphicalCaptcha,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout llGraphicalCaptcha,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llVcode,
      @NonNull FrameLayout rootView, @NonNull TimeButton tbGetVcode, @NonNull View viewMask) {
    this.rootView_ = rootView_;
    this.buttonLogin = buttonLogin;
    this.etGraphicalCaptcha = etGraphicalCaptcha;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVcode = etVcode;
    this.ivGraphicalCaptcha = ivGraphicalCaptcha;
    this.ivRefresh = ivRefresh;
    this.llGraphicalCaptcha = llGraphicalCaptcha;
    this.llPhone = llPhone;
    this.llVcode = llVcode;
    this.rootView = rootView;
    this.tbGetVcode = tbGetVcode;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and only then added, so the parent provides layout params
    // and the view is attached once; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_login;
      CommonButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.et_graphical_captcha;
      InputEditText etGraphicalCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etGraphicalCaptcha == null) {
        break missingId;
      }

      id = R.id.et_password;
      InputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      InputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_vcode;
      InputEditText etVcode = ViewBindings.findChildViewById(rootView, id);
      if (etVcode == null) {
        break missingId;
      }

      id = R.id.iv_graphical_captcha;
      ImageView ivGraphicalCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivGraphicalCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_graphical_captcha;
      LinearLayout llGraphicalCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (llGraphicalCaptcha == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_vcode;
      LinearLayout llVcode = ViewBindings.findChildViewById(rootView, id);
      if (llVcode == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException only if the ten lookups before it succeeded; otherwise the missing-view
      // error is thrown first.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tb_get_vcode;
      TimeButton tbGetVcode = ViewBindings.findChildViewById(rootView, id);
      if (tbGetVcode == null) {
        break missingId;
      }

      id = R.id.view_mask;
      // viewMask is typed as plain View, so any view class under view_mask satisfies this lookup.
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The first argument and rootView_ are both the cast root; the arguments are positional, and
      // swapping ones of the same type, such as etPassword and etPhone, would compile but bind the
      // wrong views to those fields.
      return new ActivityForgetPasswordBinding((FrameLayout) rootView, buttonLogin,
          etGraphicalCaptcha, etPassword, etPhone, etVcode, ivGraphicalCaptcha, ivRefresh,
          llGraphicalCaptcha, llPhone, llVcode, rootView_, tbGetVcode, viewMask);
    }
    // This line is reached only through break, with id left at the first lookup that returned
    // null; for example, a layout lacking iv_refresh reports that name even if later views are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
