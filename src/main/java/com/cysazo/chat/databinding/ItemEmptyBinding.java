/*
 * Wraps the item_empty layout, whose ConstraintLayout root has no child fields; inflate builds the
 * tree, and bind only checks and casts the root.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysazo.chat.R;

public final class ItemEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemEmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmptyBinding bind(@NonNull View rootView) {
        // With no child lookups, bind can fail in only two ways: a null rootView, rejected here
        // with a NullPointerException, and a root that is not a ConstraintLayout, which the cast
        // rejects with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The holder keeps just the root, so getRoot is its only accessor.
        return new ItemEmptyBinding((ConstraintLayout) rootView);
    }
}
