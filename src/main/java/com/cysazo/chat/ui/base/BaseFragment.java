/*
 * Fragment counterpart of BaseActivity. It inflates the binding through the three-argument inflate
 * without attaching it, runs initView then initData on the root, and returns mView as the
 * fragment's view. mThis holds the Context from onAttach, and clicks registered with bindViewClick
 * go to onClick.
 */
package com.cysazo.chat.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Inflates VB from the subclass's type argument. initView and initData both run inside
 * onCreateView, and whatever mView holds afterwards (the binding root, or a LoadSir layout set by
 * a subclass) becomes the fragment's view.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment
        implements View.OnClickListener {

    protected VB vb;
    protected View mView;
    protected Context mThis;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the init hooks can already use mThis.
        mThis = context;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        try {
            vb = (VB) BaseActivity.bindingClass(getClass())
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        View rootView = vb.getRoot();
        // A subclass that wraps the root must call setMView inside initView or initData. A later
        // call does not change the view already returned.
        mView = rootView;
        initView(rootView, savedInstanceState);
        initData(rootView, savedInstanceState);
        return mView;
    }

    public void setMView(View view) {
        mView = view;
    }

    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    protected void initData(View rootView, Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
    }

    public void bindViewClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }
}
