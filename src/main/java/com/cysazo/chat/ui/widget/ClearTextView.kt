/*
 * Shows a right-side clear icon on a TextView whenever it holds text, and treats an up-touch
 * inside the icon's horizontal band as a clear. The icon is resolved once in init: first an
 * existing right drawable, then the ie_clear attribute, then a default. The text watcher then
 * keeps the icon in step with the text. A tap on the icon empties the text, calls clearListener
 * and consumes the event.
 */
package com.cysazo.chat.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cysazo.chat.ui.R

open class ClearTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.editTextStyle
) : TextView(context, attrs, defStyle), TextWatcher {

    /**
     * Called after a tap on the icon has emptied the text.
     */
    var clearListener: (() -> Unit)? = null

    /**
     * 删除按钮的引用
     */
    private var mClearDrawable: Drawable? = null

    private fun init(attrs: AttributeSet?) {
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = compoundDrawables[2]
        if (mClearDrawable == null) {
            if (attrs != null) {
                val array = context.obtainStyledAttributes(attrs, R.styleable.InputEditText)
                mClearDrawable = array.getDrawable(R.styleable.InputEditText_ie_clear)
                array.recycle()
            }
            if (mClearDrawable == null) {
                mClearDrawable = ContextCompat.getDrawable(context, R.drawable.delete_selector)
            }
        }
        mClearDrawable!!.setBounds(
            0,
            0,
            mClearDrawable!!.intrinsicWidth,
            mClearDrawable!!.intrinsicHeight
        )
        // The icon shows only while there is text, including text set from the layout.
        setClearIconVisible(text.isNotEmpty())
        // Keeps a tap from giving the view focus in touch mode.
        isFocusableInTouchMode = false
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this)
        // This is 40 px, not dp, between text and icon; it also widens the tap band computed in
        // onTouchEvent.
        compoundDrawablePadding = 40
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度  和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                // totalPaddingRight is paddingRight plus the icon width plus
                // compoundDrawablePadding, so the band covers the icon and its gap. For example,
                // with width 500, paddingRight 20 and icon 48, totalPaddingRight is 20+48+40 =
                // 108, so 392 < x < 480 clears.
                val touchable = (event.x > width - totalPaddingRight
                        && event.x < width - paddingRight)
                if (touchable) {
                    this.setText("")
                    clearListener?.invoke()
                    return true
                }
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    private fun setClearIconVisible(visible: Boolean) {
        val right = if (visible) mClearDrawable else null
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1], right,
            compoundDrawables[3]
        )
    }

    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // TextView's constructor sets the text before init has run; the right drawable is
        // left alone until then.
        if (mClearDrawable != null) setClearIconVisible(s.isNotEmpty())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {}

    init {
        init(attrs)
    }
}
