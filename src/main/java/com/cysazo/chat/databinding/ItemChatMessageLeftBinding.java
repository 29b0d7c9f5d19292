/*
 * Binds one row of the item_chat_message_left layout to typed view fields. The inflate overloads
 * produce the row's tree and pass it to bind. bind resolves each required child by id and either
 * builds the holder or throws a NullPointerException naming the first id not found. Fields are
 * final and set once, so a holder belongs to exactly one inflated row.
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

import com.cysazo.chat.R;

public final class ItemChatMessageLeftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivError;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final LinearLayout llButton;

    @NonNull
    public final LinearLayout llText;

    @NonNull
    public final TextView tvText;

    /**
     * Reached only from bind once all six lookups succeed, so callers never see a holder with a
     * null view.
     */
    private ItemChatMessageLeftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCopy,
            @NonNull ImageView ivError, @NonNull ImageView ivShare, @NonNull LinearLayout llButton,
            @NonNull LinearLayout llText, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivCopy = ivCopy;
        this.ivError = ivError;
        this.ivShare = ivShare;
        this.llButton = llButton;
        this.llText = llText;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches only when asked, so the returned holder wraps the row root,
     * not the parent; attachToParent true requires a non-null parent.
     */
    @NonNull
    public static ItemChatMessageLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_message_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMessageLeftBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in a fixed order and the first null wins: if iv_copy exists but iv_error
            // does not, the exception names iv_error, and iv_share is never searched.
            id = R.id.iv_copy;
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.iv_error;
            ImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ll_button;
            LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
            if (llButton == null) {
                break missingId;
            }

            id = R.id.ll_text;
            LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
            if (llText == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root cast comes after the child checks, so a root that is not a ConstraintLayout
            // fails with ClassCastException only once every child is present.
            return new ItemChatMessageLeftBinding((ConstraintLayout) rootView, ivCopy, ivError, ivShare, llButton,
                    llText, tvText);
        }
        // getResourceName turns the saved int id into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
