/*
 * Gives typed access to the layout_refresh layout: an ADSmartRefreshLayout root that contains a
 * RecyclerView. The root is exposed twice, through getRoot() and as refreshLayout. The list is the
 * only child that bind must find by id, and bind throws if it is missing.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysazo.chat.R;
import com.cysazo.chat.ui.widget.ADSmartRefreshLayout;

public final class LayoutRefreshBinding implements ViewBinding {
  @NonNull
  private final ADSmartRefreshLayout rootView;

  @NonNull
  public final ADSmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  private LayoutRefreshBinding(@NonNull ADSmartRefreshLayout rootView,
      @NonNull ADSmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ADSmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is a separate step that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // refreshLayout is the root itself, so it needs no lookup and can never be reported as
      // missing. A root of another type fails at this cast before the list is searched.
      ADSmartRefreshLayout refreshLayout = (ADSmartRefreshLayout) rootView;

      // rv_list is the only id that can reach the exception below. If it is absent, the message
      // names rv_list.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new LayoutRefreshBinding((ADSmartRefreshLayout) rootView, refreshLayout, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
