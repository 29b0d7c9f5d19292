/*
 * Binds the phone-login layout: a FrameLayout root with phone, verification-code and password
 * inputs, a TimeButton, a submit button, a service-clause CheckBox, three LinearLayout rows and
 * three TextViews. Both inflate overloads end in bind, which checks twelve children in a fixed
 * order. It constructs the binding only when all twelve exist, so no public field is null
 * afterwards. The root is held twice, privately for getRoot and in the public rootView field, as
 * the same object.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysazo.chat.R;
import com.cysazo.chat.ui.widget.CommonButton;
import com.cysazo.chat.ui.widget.InputEditText;
import com.cysazo.chat.ui.widget.TimeButton;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final CommonButton buttonLogin;

  @NonNull
  public final CheckBox cbServiceClause;

  @NonNull
  public final InputEditText etPassword;

  @NonNull
  public final InputEditText etPhone;

  @NonNull
  public final InputEditText etVcode;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llServiceClause;

  @NonNull
  public final LinearLayout llVcode;

  /**
   * This equals getRoot(): bind fills it from the cast root, not from a child lookup.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TimeButton tbGetVcode;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvServiceClause;

  private ActivityPhoneLoginBinding(@NonNull FrameLayout rootView_,
      @NonNull CommonButton buttonLogin, @NonNull CheckBox cbServiceClause,
      @NonNull InputEditText etPassword, @NonNull InputEditText etPhone,
      @NonNull InputEditText etVcode, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llServiceClause, @NonNull LinearLayout llVcode,
      @NonNull FrameLayout rootView, @NonNull TimeButton tbGetVcode,
      @NonNull TextView tvAgreement, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvServiceClause) {
    this.rootView_ = rootView_;
    this.buttonLogin = buttonLogin;
    this.cbServiceClause = cbServiceClause;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVcode = etVcode;
    this.llPhone = llPhone;
    this.llServiceClause = llServiceClause;
    this.llVcode = llVcode;
    this.rootView = rootView;
    this.tbGetVcode = tbGetVcode;
    this.tvAgreement = tvAgreement;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvServiceClause = tvServiceClause;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent, so the root gets no parent layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding lets the parent supply layout params while attaching
    // once; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_login;
      CommonButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.cb_service_clause;
      CheckBox cbServiceClause = ViewBindings.findChildViewById(rootView, id);
      if (cbServiceClause == null) {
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

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_service_clause;
      LinearLayout llServiceClause = ViewBindings.findChildViewById(rootView, id);
      if (llServiceClause == null) {
        break missingId;
      }

      id = R.id.ll_vcode;
      LinearLayout llVcode = ViewBindings.findChildViewById(rootView, id);
      if (llVcode == null) {
        break missingId;
      }

      // The cast is placed after eight lookups, so a wrong root type surfaces as
      // ClassCastException only if those eight views were all found.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tb_get_vcode;
      // The declared type is checked when the result is assigned, so a view under tb_get_vcode
      // that is not a TimeButton throws ClassCastException, not the missing-view error.
      TimeButton tbGetVcode = ViewBindings.findChildViewById(rootView, id);
      if (tbGetVcode == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_service_clause;
      TextView tvServiceClause = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceClause == null) {
        break missingId;
      }

      // The arguments are positional with repeated types (three InputEditTexts, three
      // LinearLayouts, three TextViews), so reordering them would still compile but bind views to
      // the wrong fields.
      return new ActivityPhoneLoginBinding((FrameLayout) rootView, buttonLogin, cbServiceClause,
          etPassword, etPhone, etVcode, llPhone, llServiceClause, llVcode, rootView_, tbGetVcode,
          tvAgreement, tvPrivacyPolicy, tvServiceClause);
    }
    // This line is reached only through break, and id names the first missing view; for example, a
    // layout without tv_agreement reports that name after nine lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
