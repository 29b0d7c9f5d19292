/*
 * Wraps the item_chat_message_loading layout: a FrameLayout root holding one required
 * AVLoadingIndicatorView found by id. inflate builds the tree and defers to bind, which either
 * returns the holder or throws a NullPointerException naming the missing id.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysazo.chat.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class ItemChatMessageLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AVLoadingIndicatorView avloa;

    private ItemChatMessageLoadingBinding(@NonNull FrameLayout rootView, @NonNull AVLoadingIndicatorView avloa) {
        this.rootView = rootView;
        this.avloa = avloa;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatMessageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; the root is added to it only when
     * attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ItemChatMessageLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_message_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMessageLoadingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.avloa;
            AVLoadingIndicatorView avloa = ViewBindings.findChildViewById(rootView, id);
            if (avloa == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after avloa is found, so a wrong root type shows up
            // as ClassCastException, not as the missing-view message.
            return new ItemChatMessageLoadingBinding((FrameLayout) rootView, avloa);
        }
        // With a single lookup, id here is always R.id.avloa.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
