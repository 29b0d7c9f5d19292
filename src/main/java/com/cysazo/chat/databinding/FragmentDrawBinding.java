/*
 * Holds typed, non-null references to the views of the fragment_draw layout, so callers need
 * neither findViewById calls nor casts. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up each required child by id in a fixed order and constructs the holder only
 * once all of them are found. The first lookup that comes back null stops the search and becomes a
 * NullPointerException naming that id. Every field is final and set once in the private
 * constructor, so a holder stays tied to one tree.
 */
package com.cysazo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysazo.chat.R;
import com.cysazo.chat.ui.widget.CommonButton;
import com.cysazo.chat.ui.widget.InputEditText;

public final class FragmentDrawBinding implements ViewBinding {
    /**
     * The inflated tree itself; getRoot returns it, and loadview refers to this same object.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CommonButton buttonCreate;

    @NonNull
    public final InputEditText etKeyword;

    @NonNull
    public final ImageView ivTop;

    /**
     * Not looked up as a child: bind assigns the root ScrollView here, so loadview and getRoot()
     * are always the same object.
     */
    @NonNull
    public final ScrollView loadview;

    @NonNull
    public final RecyclerView rvImage;

    @NonNull
    public final RecyclerView rvPainter;

    @NonNull
    public final RecyclerView rvSize;

    @NonNull
    public final RecyclerView rvStyleType;

    @NonNull
    public final RecyclerView rvTypeSetting;

    @NonNull
    public final TextView textKeyword;

    @NonNull
    public final TextView tvMianfei;

    @NonNull
    public final View viewTopLine;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is ever null.
     */
    private FragmentDrawBinding(@NonNull ScrollView rootView, @NonNull CommonButton buttonCreate,
            @NonNull InputEditText etKeyword, @NonNull ImageView ivTop, @NonNull ScrollView loadview,
            @NonNull RecyclerView rvImage, @NonNull RecyclerView rvPainter, @NonNull RecyclerView rvSize,
            @NonNull RecyclerView rvStyleType, @NonNull RecyclerView rvTypeSetting, @NonNull TextView textKeyword,
            @NonNull TextView tvMianfei, @NonNull View viewTopLine) {
        this.rootView = rootView;
        this.buttonCreate = buttonCreate;
        this.etKeyword = etKeyword;
        this.ivTop = ivTop;
        this.loadview = loadview;
        this.rvImage = rvImage;
        this.rvPainter = rvPainter;
        this.rvSize = rvSize;
        this.rvStyleType = rvStyleType;
        this.rvTypeSetting = rvTypeSetting;
        this.textKeyword = textKeyword;
        this.tvMianfei = tvMianfei;
        this.viewTopLine = viewTopLine;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent, when given, only supplies layout params for
     * the root, and attaches by hand only when asked. attachToParent true needs a non-null parent,
     * since addView is called on it directly.
     */
    @NonNull
    public static FragmentDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_draw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDrawBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Order decides the error: with button_create found but et_keyword missing, id still
            // holds R.id.et_keyword at the break, so the exception names et_keyword and not any
            // view checked later.
            id = R.id.button_create;
            // findChildViewById infers CommonButton from the assignment, so a view with this id
            // but of another type fails with ClassCastException instead of the missing-view error.
            CommonButton buttonCreate = ViewBindings.findChildViewById(rootView, id);
            if (buttonCreate == null) {
                break missingId;
            }

            id = R.id.et_keyword;
            InputEditText etKeyword = ViewBindings.findChildViewById(rootView, id);
            if (etKeyword == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            // Casts the root directly; a root that is not a ScrollView throws ClassCastException
            // here, before rv_image and the views after it are searched.
            ScrollView loadview = (ScrollView) rootView;

            id = R.id.rv_image;
            RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
            if (rvImage == null) {
                break missingId;
            }

            id = R.id.rv_painter;
            RecyclerView rvPainter = ViewBindings.findChildViewById(rootView, id);
            if (rvPainter == null) {
                break missingId;
            }

            id = R.id.rv_size;
            RecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
            if (rvSize == null) {
                break missingId;
            }

            id = R.id.rv_style_type;
            RecyclerView rvStyleType = ViewBindings.findChildViewById(rootView, id);
            if (rvStyleType == null) {
                break missingId;
            }

            id = R.id.rv_type_setting;
            RecyclerView rvTypeSetting = ViewBindings.findChildViewById(rootView, id);
            if (rvTypeSetting == null) {
                break missingId;
            }

            id = R.id.text_keyword;
            TextView textKeyword = ViewBindings.findChildViewById(rootView, id);
            if (textKeyword == null) {
                break missingId;
            }

            id = R.id.tv_mianfei;
            TextView tvMianfei = ViewBindings.findChildViewById(rootView, id);
            if (tvMianfei == null) {
                break missingId;
            }

            id = R.id.view_top_line;
            View viewTopLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTopLine == null) {
                break missingId;
            }

            return new FragmentDrawBinding((ScrollView) rootView, buttonCreate, etKeyword, ivTop, loadview, rvImage,
                    rvPainter, rvSize, rvStyleType, rvTypeSetting, textKeyword, tvMianfei, viewTopLine);
        }
        // Reached only through a break, so id is the first missing view; getResourceName turns the
        // int into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
