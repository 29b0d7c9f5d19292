/*
 * Edits text with a right-side clear icon that shows only while the field is focused and
 * non-empty. Focus changes and text changes both recompute the icon, and hasFoucs lets text
 * changes act only while focused. An up-touch in the icon band empties the text, calls
 * clearListener and then still passes the event to EditText. It also offers a horizontal shake
 * animation and a call that makes the field focusable and takes focus.
 */
package com.cysazo.chat.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.cysazo.chat.ui.R
import com.cysazo.chat.ui.utils.Logger

class InputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyle), View.OnFocusChangeListener , TextWatcher{

    var clearListener: (() -> Unit)? = null

    /**
     * 删除按钮的引用
     */
    private var mClearDrawable: Drawable? = null

    /**
     * Mirrors the last onFocusChange value, so text changed while unfocused leaves the icon
     * hidden.
     */
    private var hasFoucs = false

    override fun setKeyListener(input: KeyListener?) {
        super.setKeyListener(input)
        // A null key listener also drops the focus listener, so focus stops toggling the icon
        // until a non-null listener is set again.
        setOnFocusChangeListener(if (input != null) this else null)
    }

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
        //默认设置隐藏图标
        setClearIconVisible(false)
        //设置焦点改变的监听
        setOnFocusChangeListener(this)
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this)
        // This is 40 px, not dp; the gap is part of totalPaddingRight and so widens the tap band.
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
                // The band runs from width - totalPaddingRight to width - paddingRight, covering
                // the icon and its gap. For example, with width 600, paddingRight 20 and icon 48,
                // totalPaddingRight is 108, so 492 < x < 580 clears.
                val touchable = (event.x > width - totalPaddingRight
                        && event.x < width - paddingRight)
                if (touchable) {
                    this.setText("")
                    clearListener?.invoke()
                }
            }
        }

        // Unlike ClearTextView, the event is not consumed, so EditText still handles the tap after
        // clearing.
        return super.onTouchEvent(event)
    }

    /**
     * 当InputEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        this.hasFoucs = hasFocus
        if (hasFocus) {
            setClearIconVisible(text.isNotEmpty())
            if (!TextUtils.isEmpty(text)) {
                try {
                    // Posted so the cursor moves to the end after the current event finishes,
                    // rather than during focus handling.
                    post{
                        setSelection(text.length)
                    }
                } catch (exception: Exception) {
                    Logger.e(exception)
                }
            }
        } else {
            setClearIconVisible(false)
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected fun setClearIconVisible(visible: Boolean) {
        val right = if (visible) mClearDrawable else null
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1], right,
            compoundDrawables[3]
        )
    }

    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (hasFoucs) {
            setClearIconVisible(s.isNotEmpty())
        }

    }

    fun setShakeAnimation() {
        this.startAnimation(shakeAnimation(5))
    }

    companion object {
        fun shakeAnimation(counts: Int): Animation {
            val translateAnimation: Animation = TranslateAnimation(0f, 10f, 0f, 0f)
            // CycleInterpolator gives sin(2π·counts·t), so the view swings between -10 and +10 px;
            // counts 5 over 1000 ms makes five swings of 200 ms each.
            translateAnimation.interpolator = CycleInterpolator(counts.toFloat())
            translateAnimation.duration = 1000
            return translateAnimation
        }
    }

    /**
     * Makes the view focusable in touch mode too, so requestFocus can succeed even if either flag
     * was turned off.
     */
    fun focusable() {
        this.isFocusable = true
        this.isFocusableInTouchMode = true
        this.requestFocus()
    }

    init {
        init(attrs)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {

    }
}
