/*
 * Binds R.layout.fragment_ai, whose LinearLayout root contains an InputEditText, two ImageViews,
 * an inner LinearLayout, a RecyclerView, a TextView and a plain View. Either inflate overload
 * creates the layout and passes its root to bind. bind finds the seven children by id in field
 * order and builds the binding only if none is missing. The first missing id is reported through a
 * NullPointerException, so a constructed instance never holds a null child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysazo.chat.R;
import com.cysazo.chat.ui.widget.InputEditText;

public final class FragmentAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputEditText etQuestion;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llInput;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvChar;

  @NonNull
  public final TextView tvEmptyTips;

  /**
   * Held as a plain View, the least specific type, so any widget class with the id view_margin
   * satisfies bind.
   */
  @NonNull
  public final View viewMargin;

  private FragmentAiBinding(@NonNull LinearLayout rootView, @NonNull InputEditText etQuestion,
      @NonNull ImageView ivSend, @NonNull ImageView ivVoice, @NonNull LinearLayout llInput,
      @NonNull RecyclerView rvChar, @NonNull TextView tvEmptyTips, @NonNull View viewMargin) {
    this.rootView = rootView;
    this.etQuestion = etQuestion;
    this.ivSend = ivSend;
    this.ivVoice = ivVoice;
    this.llInput = llInput;
    this.rvChar = rvChar;
    this.tvEmptyTips = tvEmptyTips;
    this.viewMargin = viewMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached by addView when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is et_question, iv_send, iv_voice, ll_input, rv_char, tv_empty_tips,
    // view_margin; if iv_voice and rv_char are both absent, the message names iv_voice.
    missingId: {
      id = R.id.et_question;
      InputEditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.rv_char;
      RecyclerView rvChar = ViewBindings.findChildViewById(rootView, id);
      if (rvChar == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      return new FragmentAiBinding((LinearLayout) rootView, etQuestion, ivSend, ivVoice, llInput,
          rvChar, tvEmptyTips, viewMargin);
    }
    // Converts the int id to its resource name, e.g. com.cysazo.chat:id/view_margin, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
