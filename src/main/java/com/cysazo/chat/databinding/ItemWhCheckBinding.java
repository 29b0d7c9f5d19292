/*
 * Wraps the item_wh_check layout, whose root is a single ImageView. The binding exposes that root
 * a second time as ivImage. bind needs no child lookups.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysazo.chat.R;

public final class ItemWhCheckBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivImage;

  private ItemWhCheckBinding(@NonNull ImageView rootView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wh_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhCheckBinding bind(@NonNull View rootView) {
    // A null root fails here with an exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivImage is the root itself, not a child, so getRoot() and ivImage return the same object. A
    // root that is not an ImageView fails at this cast.
    ImageView ivImage = (ImageView) rootView;

    return new ItemWhCheckBinding((ImageView) rootView, ivImage);
  }
}
