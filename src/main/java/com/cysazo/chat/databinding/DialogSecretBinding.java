/*
 * Binds R.layout.dialog_secret, a LinearLayout holding two TextViews, a CommonButton and a
 * ContactTextView. inflate creates the layout and hands its root to bind. bind resolves the four
 * children in the order btn_cancel, btn_confirm, tv_secret, tv_title, and only then calls the
 * private constructor. The first absent id halts the lookups and is named in a
 * NullPointerException.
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
import com.cysazo.chat.ui.widget.CommonButton;
import com.cysazo.chat.ui.widget.ContactTextView;

public final class DialogSecretBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel is a plain TextView, not a CommonButton like btnConfirm, so code using it gets only
   * TextView methods.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final ContactTextView tvSecret;

  @NonNull
  public final TextView tvTitle;

  private DialogSecretBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull CommonButton btnConfirm, @NonNull ContactTextView tvSecret, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvSecret = tvSecret;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecretBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate unattached so the returned view is the layout root; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_secret, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecretBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_secret;
      ContactTextView tvSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvSecret == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new DialogSecretBinding((LinearLayout) rootView, btnCancel, btnConfirm, tvSecret,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
