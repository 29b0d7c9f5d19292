package com.cysazo.chat.ui.base;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.cysazo.chat.ui.listener.OnCheckBean;

/**
 * Single choice: a click checks that item and unchecks the others. While getRequisite() is true a
 * checked item stays checked when clicked again; otherwise that click unchecks it.
 */
public abstract class BaseSignCheckAdapter<VB extends ViewBinding, T extends OnCheckBean>
        extends BaseRecyclerAdapter<VB, T> {

    public boolean getRequisite() {
        return true;
    }

    /** The checked item, or the first item when none is checked. */
    public T getCheck() {
        for (T bean : getDatas()) {
            if (bean.getCheck()) {
                return bean;
            }
        }
        return getItem(0);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void subOnClickAdapter(View view, int position) {
        T item = getItem(position);
        if (item.getCheck()) {
            if (getRequisite()) {
                return;
            }
            item.setCheck(false);
        } else {
            for (T bean : getDatas()) {
                bean.setCheck(false);
            }
            item.setCheck(true);
        }
        notifyDataSetChanged();
    }
}
