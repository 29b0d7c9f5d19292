/*
 * Backs a ViewPager2 with a fixed list of FixedFragmentData, hosted by either a fragment or an
 * activity. The page count is the list size, and each page returns the fragment instance already
 * stored in the list rather than building a new one.
 */
package com.cysazo.chat.ui.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages are the given fragment instances, in list order.
 */
class FixedViewPagerAdapter : FragmentStateAdapter {

    private val fragments: List<FixedFragmentData>

    constructor(fragment: Fragment, fragments: List<FixedFragmentData>) : super(fragment) {
        this.fragments = fragments
    }

    constructor(activity: FragmentActivity, fragments: List<FixedFragmentData>) : super(activity) {
        this.fragments = fragments
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the same instance on every call, so position must lie in 0 until itemCount.
     */
    override fun createFragment(position: Int): Fragment = fragments[position].fragment
}
