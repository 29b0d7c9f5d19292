/*
 * Wraps the item_num_check layout, whose root is itself a CommonButton and is the only view the
 * binding exposes. Both inflate overloads pass the inflated root to bind, which needs no child
 * lookups.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysazo.chat.R;
import com.cysazo.chat.ui.widget.CommonButton;

public final class ItemNumCheckBinding implements ViewBinding {
  @NonNull
  private final CommonButton rootView;

  private ItemNumCheckBinding(@NonNull CommonButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CommonButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_num_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumCheckBinding bind(@NonNull View rootView) {
    // A null root fails here with an exception naming the parameter. A root of any type other than
    // CommonButton fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNumCheckBinding((CommonButton) rootView);
  }
}
