package com.cysazo.chat.ui.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Adds all fragments to the container once, showing the first; setFragments shows one and
 * hides the others. Transactions run at once.
 */
class FragmentChangeManager(
    private val fm: FragmentManager,
    private val containerId: Int,
    private val fragments: MutableList<Fragment>
) {
    init {
        val ft = fm.beginTransaction()
        fragments.forEachIndexed { index, fragment ->
            ft.add(containerId, fragment)
            if (index != 0) {
                ft.hide(fragment)
            }
        }
        ft.commitNowAllowingStateLoss()
    }

    fun setFragments(index: Int) {
        val ft = fm.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) ft.show(fragment) else ft.hide(fragment)
        }
        ft.commitNowAllowingStateLoss()
    }
}
