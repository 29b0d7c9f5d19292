/*
 * Generic RecyclerView adapter whose rows are ViewBinding holders, inflated by reflection from the
 * subclass's type argument found with BaseActivity.bindingClass. It owns a mutable list and pairs
 * each change with the matching notify call, so edits must go through these methods to keep
 * positions in step. Click wiring is done per bind: setViewClick captures the bound position, and
 * setViewClickValue can put a per-view value in its place.
 */
package com.cysazo.chat.ui.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.util.WeakHashMap

/**
 * Holds the list and binds each item through onBindViewHolder(vb, bean, position). Views passed to
 * setViewClick report clicks to subOnClickAdapter first, then to the adapter listener.
 */
abstract class BaseRecyclerAdapter<VB : ViewBinding, T> : RecyclerView.Adapter<BaseViewHolder<VB>>() {

    private var mDataList: MutableList<T> = ArrayList()
    private var mOnClickAdapterListener: ((View, Int) -> Unit)? = null

    /** Values from setViewClickValue, handed to the listener in place of the position. */
    private val mClickValues = WeakHashMap<View, Int>()

    fun getDatas(): MutableList<T> = mDataList

    @SuppressLint("NotifyDataSetChanged")
    fun setDatas(list: List<T>) {
        // Copies the incoming list before newDatas can reorder or filter it, so the caller's list
        // is not held or changed.
        mDataList = newDatas(ArrayList(list))
        notifyDataSetChanged()
    }

    open fun newDatas(datas: MutableList<T>): MutableList<T> = datas

    fun add(bean: T) {
        mDataList.add(bean)
        // Index of the appended item, e.g. 3 after adding to a list of 3.
        notifyItemInserted(mDataList.size - 1)
    }

    fun addAll(list: List<T>) {
        val start = mDataList.size
        mDataList.addAll(list)
        // Appending 2 items to a list of 5 notifies positions 5 and 6; an empty list notifies a
        // range of 0.
        notifyItemRangeInserted(start, list.size)
    }

    open fun remove(position: Int) {
        mDataList.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows after it, whose click positions moved up by one.
        notifyItemRangeChanged(position, mDataList.size - position)
    }

    fun getItem(position: Int): T = mDataList[position]

    override fun getItemCount(): Int = mDataList.size

    abstract fun onBindViewHolder(vb: VB, bean: T, position: Int)

    override fun onBindViewHolder(holder: BaseViewHolder<VB>, position: Int) {
        onBindViewHolder(holder.vb, mDataList[position], position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VB> =
        parent.createBaseViewHolder(BaseActivity.bindingClass(javaClass) as Class<VB>)

    @Suppress("UNCHECKED_CAST")
    fun <V : ViewBinding> ViewGroup.createBaseViewHolder(clz: Class<V>): BaseViewHolder<V> {
        val inflate = clz.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        return BaseViewHolder(inflate.invoke(null, LayoutInflater.from(context), this, false) as V)
    }

    fun setViewClick(position: Int, vararg views: View) {
        views.forEach { view ->
            view.setOnClickListener {
                // The subclass hook runs first, so BaseSignCheckAdapter's check state is already
                // updated when the listener fires.
                subOnClickAdapter(it, position)
                // A value stored by setViewClickValue takes the place of the bind-time position.
                // The map holds views weakly, so an entry goes away once its view is collected.
                mOnClickAdapterListener?.invoke(it, mClickValues[it] ?: position)
            }
        }
    }

    fun setViewClickValue(value: Int, vararg views: View) {
        views.forEach { mClickValues[it] = value }
    }

    fun setOnClickAdapterListenter(listener: (View, Int) -> Unit) {
        mOnClickAdapterListener = listener
    }

    open fun subOnClickAdapter(view: View, position: Int) {
    }
}
