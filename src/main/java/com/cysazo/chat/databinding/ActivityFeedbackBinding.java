/*
 * Binds the feedback layout: a LinearLayout root holding a submit button, an input field and a
 * title bar, each one of the app's own widget types. Both inflate overloads end in bind, which
 * resolves the three children in a fixed order and builds the binding only when every one is
 * found. Callers can therefore use the public fields without null checks.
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
import com.cysazo.chat.ui.widget.TitleBarLayout;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton buttonSubmit;

  @NonNull
  public final InputEditText etInput;

  @NonNull
  public final TitleBarLayout titleBar;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton buttonSubmit, @NonNull InputEditText etInput,
      @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.etInput = etInput;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and then calling addView keeps the parent's layout params while attaching
    // at most once; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_submit;
      CommonButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.et_input;
      InputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // A missing id gives null, but a view found under the id with a class other than the
      // declared type fails with ClassCastException when it is assigned.
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, buttonSubmit, etInput,
          titleBar);
    }
    // A missing child is reported by its resource name; for example, a layout without title_bar
    // puts the name of R.id.title_bar in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
