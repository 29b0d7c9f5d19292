/*
 * Binds one item_draw_record row, rooted in a CardView, to typed fields. inflate creates the tree
 * and defers to bind, which looks up four children by id in order and builds the holder only when
 * all exist. The first one missing becomes a NullPointerException naming its id.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysazo.chat.R;

public final class ItemDrawRecordBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvKeyText;

    @NonNull
    public final TextView tvText;

    /**
     * Typed as a plain View, so any view class with id view_ratio satisfies the lookup.
     */
    @NonNull
    public final View viewRatio;

    private ItemDrawRecordBinding(@NonNull CardView rootView, @NonNull ImageView ivImage,
            @NonNull TextView tvKeyText, @NonNull TextView tvText, @NonNull View viewRatio) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvKeyText = tvKeyText;
        this.tvText = tvText;
        this.viewRatio = viewRatio;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Detached inflation keeps the CardView as the value passed to bind; attachToParent true adds
     * it by hand and needs a non-null parent.
     */
    @NonNull
    public static ItemDrawRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_draw_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDrawRecordBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            // Example of lookup order: with iv_image present and tv_key_text absent, id holds
            // R.id.tv_key_text at the break, so tv_text and view_ratio are not searched.
            id = R.id.tv_key_text;
            TextView tvKeyText = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyText == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.view_ratio;
            View viewRatio = ViewBindings.findChildViewById(rootView, id);
            if (viewRatio == null) {
                break missingId;
            }

            // Casting the root here means a root that is not a CardView fails with
            // ClassCastException only after all four children were found.
            return new ItemDrawRecordBinding((CardView) rootView, ivImage, tvKeyText, tvText, viewRatio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
