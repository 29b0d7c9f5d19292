/*
 * Gives typed, non-null access to the views of the fragment_mine layout, whose root is a
 * ConstraintLayout. Either inflate overload creates the view tree and passes it to bind. bind
 * searches below the root for each required id in turn, stopping at the first one it cannot find
 * and reporting it in a NullPointerException. When all are found, the private constructor stores
 * them in final fields, so one holder stays tied to one tree for its life.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cysazo.chat.R;
import com.cysazo.chat.ui.widget.NonClickableToolbar;

public final class FragmentMineBinding implements ViewBinding {
    /**
     * Returned by getRoot as the ConstraintLayout that bind cast it to; every other field is a
     * descendant found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout aplAppBar;

    @NonNull
    public final CollapsingToolbarLayout ctlToolbarLayout;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final LinearLayout llVip;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final NonClickableToolbar tbToolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvRenew;

    @NonNull
    public final TextView tvVip;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments follow the same order as the lookups in bind. Every parameter is a view, so
     * swapping two of the same type would still compile but would bind views to the wrong fields.
     */
    private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout aplAppBar,
            @NonNull CollapsingToolbarLayout ctlToolbarLayout, @NonNull ImageView ivHead, @NonNull ImageView ivSetting,
            @NonNull LinearLayout llTop, @NonNull LinearLayout llVip, @NonNull TabLayout tabLayout,
            @NonNull NonClickableToolbar tbToolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvNickName,
            @NonNull TextView tvRenew, @NonNull TextView tvVip, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.aplAppBar = aplAppBar;
        this.ctlToolbarLayout = ctlToolbarLayout;
        this.ivHead = ivHead;
        this.ivSetting = ivSetting;
        this.llTop = llTop;
        this.llVip = llVip;
        this.tabLayout = tabLayout;
        this.tbToolbar = tbToolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvNickName = tvNickName;
        this.tvRenew = tvRenew;
        this.tvVip = tvVip;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to inflate but never attaches there, so the root can take layout params from
     * parent. Attaching happens only through addView when attachToParent is true, which makes a
     * null parent combined with true throw.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Handing root, not parent, to bind matters, because the lookups run below the layout's
        // own root.
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each lookup writes id before searching, so on a break id names the view that failed.
            // With apl_app_bar and ctl_toolbar_layout present but iv_head absent, the message
            // names iv_head.
            id = R.id.apl_app_bar;
            AppBarLayout aplAppBar = ViewBindings.findChildViewById(rootView, id);
            if (aplAppBar == null) {
                break missingId;
            }

            id = R.id.ctl_toolbar_layout;
            CollapsingToolbarLayout ctlToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (ctlToolbarLayout == null) {
                break missingId;
            }

            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.ll_vip;
            LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
            if (llVip == null) {
                break missingId;
            }

            // Ids here mix camelCase (tabLayout, tbToolbar) with snake_case. They must match the
            // layout exactly, since a mismatch makes the lookup return null and bind throw.
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tbToolbar;
            // The declared type NonClickableToolbar is checked only when the result is assigned; a
            // plain view with this id would fail with ClassCastException, not with the
            // missing-view message.
            NonClickableToolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tbToolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_renew;
            TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
            if (tvRenew == null) {
                break missingId;
            }

            id = R.id.tv_vip;
            TextView tvVip = ViewBindings.findChildViewById(rootView, id);
            if (tvVip == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast expects the layout's top element to be a ConstraintLayout; otherwise
            // this line throws ClassCastException even though every child was found.
            return new FragmentMineBinding((ConstraintLayout) rootView, aplAppBar, ctlToolbarLayout, ivHead, ivSetting,
                    llTop, llVip, tabLayout, tbToolbar, toolbarTitle, tvNickName, tvRenew, tvVip, viewPager);
        }
        // Reached only by break, so id is always the first missing view; getResourceName expands
        // it to a full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
