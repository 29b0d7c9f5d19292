/*
 * Callback base for keyboard height and orientation changes, carrying a mutable virtual-bottom
 * height.
 */
package com.cysazo.chat.ui.widget

abstract class KeyboardHeightObserver {

    /**
     * 键盘状态变化监听
     * @param height   当前键盘的高度
     */
    abstract fun onKeyboardHeightChanged(height: Int, orientation: Int)

    var mVirtualBottomHeight = 0
}
