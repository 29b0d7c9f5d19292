/*
 * Gives typed access to R.layout.activity_update_password: three InputEditText fields and one
 * CommonButton under a LinearLayout root. inflate creates the layout and passes its root to bind.
 * bind fetches the four children by id in a fixed order and calls the private constructor only
 * when all are present. The first absent id stops the search and is named in a
 * NullPointerException, so an instance always holds four non-null children.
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
import com.cysazo.chat.ui.widget.CommonButton;
import com.cysazo.chat.ui.widget.InputEditText;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the passed view to LinearLayout, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton buttonUpdatePassword;

  @NonNull
  public final InputEditText etConfirmNewPassword;

  @NonNull
  public final InputEditText etNewPassword;

  @NonNull
  public final InputEditText etOldPassword;

  private ActivityUpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton buttonUpdatePassword, @NonNull InputEditText etConfirmNewPassword,
      @NonNull InputEditText etNewPassword, @NonNull InputEditText etOldPassword) {
    this.rootView = rootView;
    this.buttonUpdatePassword = buttonUpdatePassword;
    this.etConfirmNewPassword = etConfirmNewPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. attachToRoot stays false so the returned view is the
    // layout root, and the manual addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups check the button first, then the three inputs; if et_new_password and
    // et_old_password are both missing, only et_new_password is reported.
    missingId: {
      id = R.id.button_update_password;
      CommonButton buttonUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdatePassword == null) {
        break missingId;
      }

      id = R.id.et_confirm_new_password;
      InputEditText etConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      InputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      InputEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      return new ActivityUpdatePasswordBinding((LinearLayout) rootView, buttonUpdatePassword,
          etConfirmNewPassword, etNewPassword, etOldPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
