/*
 * Gives typed, non-null access to the views of the fragment_magic layout. inflate builds the tree
 * and defers to bind, which resolves each child by id in a fixed order. bind builds the holder
 * only when none is missing; otherwise it throws a NullPointerException naming the first absent
 * id.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysazo.chat.R;
import com.cysazo.chat.ui.widget.CommonButton;

public final class FragmentMagicBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CommonButton buttonCreate;

    @NonNull
    public final ImageView ivTop;

    /**
     * Holds the root itself, cast in bind, so it is the same object getRoot returns.
     */
    @NonNull
    public final ScrollView loadview;

    @NonNull
    public final RecyclerView rvImage;

    @NonNull
    public final RecyclerView rvNum;

    @NonNull
    public final RecyclerView rvTypeSetting;

    private FragmentMagicBinding(@NonNull ScrollView rootView, @NonNull CommonButton buttonCreate,
            @NonNull ImageView ivTop, @NonNull ScrollView loadview, @NonNull RecyclerView rvImage,
            @NonNull RecyclerView rvNum, @NonNull RecyclerView rvTypeSetting) {
        this.rootView = rootView;
        this.buttonCreate = buttonCreate;
        this.ivTop = ivTop;
        this.loadview = loadview;
        this.rvImage = rvImage;
        this.rvNum = rvNum;
        this.rvTypeSetting = rvTypeSetting;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shorthand for a detached tree: with no parent, the root gets no parent-derived layout
     * params, and the caller must add it elsewhere.
     */
    @NonNull
    public static FragmentMagicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMagicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the root is added at most once, by the addView
        // below, and bind receives the root view rather than the parent.
        View root = inflater.inflate(R.layout.fragment_magic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMagicBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.button_create;
            CommonButton buttonCreate = ViewBindings.findChildViewById(rootView, id);
            if (buttonCreate == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            // No lookup: the root must itself be a ScrollView, or this cast throws
            // ClassCastException before rv_image is searched.
            ScrollView loadview = (ScrollView) rootView;

            id = R.id.rv_image;
            RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
            if (rvImage == null) {
                break missingId;
            }

            // Example of the failure path: if rv_num is absent, id equals R.id.rv_num at the
            // break, and rv_type_setting is never searched.
            id = R.id.rv_num;
            RecyclerView rvNum = ViewBindings.findChildViewById(rootView, id);
            if (rvNum == null) {
                break missingId;
            }

            id = R.id.rv_type_setting;
            RecyclerView rvTypeSetting = ViewBindings.findChildViewById(rootView, id);
            if (rvTypeSetting == null) {
                break missingId;
            }

            return new FragmentMagicBinding((ScrollView) rootView, buttonCreate, ivTop, loadview, rvImage, rvNum,
                    rvTypeSetting);
        }
        // getResourceName maps the int id to its full name, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
