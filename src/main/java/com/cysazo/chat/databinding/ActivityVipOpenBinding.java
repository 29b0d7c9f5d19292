/*
 * Holds the views of R.layout.activity_vip_open, a ScrollView screen that mixes platform widgets
 * with a Banner, a StatusView, a RecyclerView and a CommonButton. inflate creates the layout and
 * passes its root to bind, which resolves ten children by id and builds the binding only when
 * every one is found. Lookup order follows the field order, banner first and tv_tips last, and the
 * earliest missing id is named in the thrown NullPointerException. All fields are final and
 * non-null once an instance exists.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysazo.chat.R;
import com.cysazo.chat.ui.widget.CommonButton;
import com.yanzhenjie.sofia.StatusView;
import com.youth.banner.Banner;

public final class ActivityVipOpenBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot. bind casts the passed view to
   * ScrollView, so the layout root must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CommonButton buttonPay;

  @NonNull
  public final CheckBox cbXy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llTips;

  /**
   * Only the RecyclerView reference is held here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView tvTips;

  private ActivityVipOpenBinding(@NonNull ScrollView rootView, @NonNull Banner banner,
      @NonNull CommonButton buttonPay, @NonNull CheckBox cbXy, @NonNull ImageView ivClose,
      @NonNull ImageView ivTips, @NonNull ImageView ivTop, @NonNull LinearLayout llTips,
      @NonNull RecyclerView rvPrice, @NonNull StatusView statusView, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.banner = banner;
    this.buttonPay = buttonPay;
    this.cbXy = cbXy;
    this.ivClose = ivClose;
    this.ivTips = ivTips;
    this.ivTop = ivTop;
    this.llTips = llTips;
    this.rvPrice = rvPrice;
    this.statusView = statusView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so that the layout root, not parent, is returned and bound, while
    // parent still supplies layout params. attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_vip_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipOpenBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, and a null result breaks out with id still
    // holding that value. For example, a layout lacking both iv_tips and tv_tips reports iv_tips,
    // since it is checked first.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.button_pay;
      CommonButton buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.cb_xy;
      CheckBox cbXy = ViewBindings.findChildViewById(rootView, id);
      if (cbXy == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.rv_price;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.status_view;
      // findChildViewById is generic, so a view with this id but a different class fails with
      // ClassCastException on assignment rather than returning null.
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityVipOpenBinding((ScrollView) rootView, banner, buttonPay, cbXy, ivClose,
          ivTips, ivTop, llTips, rvPrice, statusView, tvTips);
    }
    // getResourceName gives a package:type/entry string such as com.cysazo.chat:id/rv_price for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
