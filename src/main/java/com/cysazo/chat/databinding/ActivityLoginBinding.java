/*
 * Binds the login layout: a ConstraintLayout root with a service-clause CheckBox, a top ImageView,
 * two LinearLayout containers and four TextViews. Both inflate overloads end in bind, which checks
 * eight children in a fixed order and throws on the first missing one, so a returned binding never
 * has a null field. The root appears twice, privately for getRoot and as the public rootView
 * field, and both are the same ConstraintLayout.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysazo.chat.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CheckBox cbServiceClause;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llServiceClause;

  /**
   * This is not a separate child: bind assigns it the cast root itself, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvServiceClause;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CheckBox cbServiceClause, @NonNull ImageView ivTop, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llServiceClause, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvAgreement, @NonNull TextView tvPhoneLogin,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvServiceClause) {
    this.rootView_ = rootView_;
    this.cbServiceClause = cbServiceClause;
    this.ivTop = ivTop;
    this.llLogin = llLogin;
    this.llServiceClause = llServiceClause;
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvServiceClause = tvServiceClause;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the parent-derived layout params while
    // adding the view once; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_service_clause;
      CheckBox cbServiceClause = ViewBindings.findChildViewById(rootView, id);
      if (cbServiceClause == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_service_clause;
      LinearLayout llServiceClause = ViewBindings.findChildViewById(rootView, id);
      if (llServiceClause == null) {
        break missingId;
      }

      // The cast runs after four lookups, so if any of them fails, the missing-view error is
      // thrown instead of a ClassCastException for a wrong root type.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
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

      // The arguments are positional and several share a type (four TextViews), so reordering them
      // would compile yet bind the wrong views to the fields.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cbServiceClause, ivTop, llLogin,
          llServiceClause, rootView_, tvAgreement, tvPhoneLogin, tvPrivacyPolicy, tvServiceClause);
    }
    // id still holds the failing lookup; for example, a layout without tv_privacy_policy reports
    // that resource name after the first six lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
