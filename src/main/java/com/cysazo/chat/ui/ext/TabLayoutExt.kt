/*
 * Builder for CommonTabLayout: tabData collects the tabs declared in the block and hands the whole
 * list to setTabData in one call.
 */
package com.cysazo.chat.ui.ext

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity

/** Collects the tabs declared in a tabData block, in order. */
class TabDataBuilder {
    val tabs = ArrayList<CustomTabEntity>()

    /**
     * Each call appends an anonymous CustomTabEntity that returns the three captured arguments.
     */
    fun tab(title: String, selectedIcon: Int, unselectedIcon: Int) {
        tabs.add(object : CustomTabEntity {
            override fun getTabTitle(): String = title
            override fun getTabSelectedIcon(): Int = selectedIcon
            override fun getTabUnselectedIcon(): Int = unselectedIcon
        })
    }
}

fun CommonTabLayout.tabData(block: TabDataBuilder.() -> Unit) {
    setTabData(TabDataBuilder().apply(block).tabs)
}
