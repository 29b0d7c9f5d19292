/*
 * Draws a text button whose background and text colour come from one of twelve style codes, and
 * gates its clicks on an enabled flag and an optional validator. The constructor registers the
 * view as its own click listener, so listeners set from outside are only stored and later called
 * from onClick. init turns the dp defaults into pixels and lets XML attributes override them. It
 * then applies the style and builds the disabled background; enable() swaps between the two
 * backgrounds.
 */
package com.cysazo.chat.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.cysazo.chat.ui.R
import com.cysazo.chat.ui.listener.OnValidationResultListener
import com.cysazo.chat.ui.utils.VariableViewUtils

import me.jessyan.autosize.utils.AutoSizeUtils

class CommonButton : AppCompatTextView, OnClickListener, OnValidationResultListener {

    /**
     * Enabled state shared by changeStyle, onClick and enable; it starts true.
     */
    private var defaultEnable = true
    private var normalDrawable: Drawable? = null //正常的
    /**
     * Built only in init, after the first changeStyle call; that call still works because the
     * button starts enabled and picks normalDrawable.
     */
    private var enableFalseDrawable: Drawable? = null //不可点击背景

    private var mOnClickListener: OnClickListener? = null
    private var mVariableViewUtils: VariableViewUtils? = null
    private var mCBStyle = CB_NORMAL //风格

    /**
     * 常量，code
     */
    companion object {
        /**
         * Style codes read from the cb_style attribute and accepted by changeStyle; values 1 to
         * 12.
         */
        const val CB_NORMAL = 1
        const val CB_STROKE_TEXT = 2
        const val CB_RED = 3
        const val CB_STROKE_NORMAL = 4
        const val CB_STROKE_HINT = 5
        const val CB_AUTH = 6
        const val CB_TAG = 7
        const val CB_WELFARE = 8
        const val CB_STROKE_LINE = 9
        const val CB_STROKE_WHITE = 10
        const val CB_NUM = 11
        const val CB_NUM_UN = 12
    }

    //描边大小
    var stroke = 1

    //字体大小
    var textsize = 16f

    /**
     * Holds dp until init converts it to px; XML values are read as px. Drawables copy it when
     * created, so later changes take effect only on the next changeStyle, and never on the
     * disabled background.
     */
    var radius = 30f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        //设置监听
        setOnClickListener(this)
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        // Stroke width has no XML attribute; it stays the 1 dp default in pixels unless set from
        // code.
        stroke = AutoSizeUtils.dp2px(context, stroke.toFloat())
        textsize = AutoSizeUtils.dp2px(context, textsize).toFloat()
        radius = AutoSizeUtils.dp2px(context, radius).toFloat()
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CommonButton)
            mCBStyle = array.getInt(R.styleable.CommonButton_cb_style, CB_NORMAL)
            // getDimension returns pixels, so the converted default and an XML value share one
            // unit, and setTextSize below uses COMPLEX_UNIT_PX to avoid scaling again.
            textsize =
                array.getDimension(R.styleable.CommonButton_but_text_size, textsize)
            radius = array.getDimension(R.styleable.CommonButton_radius, radius)
            array.recycle()
        }
        changeStyle()
        val enableFalseDrawable = GradientDrawable()
        enableFalseDrawable.setColor(context.getColor(R.color.text_hint_color))
        enableFalseDrawable.cornerRadius = radius
        this.enableFalseDrawable = enableFalseDrawable
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize)
        this.gravity = Gravity.CENTER
    }

    fun getCbStyle(): Int {
        return mCBStyle
    }

    /**
     * Rebuilds normalDrawable for the given code and shows it only while enabled; while disabled
     * it just updates the stored drawable and text colour. A code with no branch, such as 13 from
     * XML, leaves normalDrawable as it was. On the first call that value is null, so the
     * background is cleared.
     */
    fun changeStyle(cbStyle: Int = this.mCBStyle) {
        this.mCBStyle = cbStyle
        when (cbStyle) {
            CB_NORMAL -> {
                // This is the only style that uses an image resource, so the radius does not apply
                // to it.
                normalDrawable = ContextCompat.getDrawable(context, R.mipmap.image_button)
                setTextColor(context.getColor(R.color.white))
            }
            CB_STROKE_TEXT -> {
                // Stroke-only shape: no fill colour is set, so whatever is behind shows through.
                val normalDrawable = GradientDrawable()
                normalDrawable.cornerRadius = radius
                normalDrawable.setStroke(stroke, context.getColor(R.color.text_color))
                this.normalDrawable = normalDrawable
                setTextColor(context.getColor(R.color.text_color))
            }
            CB_RED -> {
                //红白色
                val normalDrawable = GradientDrawable()
                normalDrawable.setColor(context.getColor(R.color.button_red))
                normalDrawable.cornerRadius = radius
                this.normalDrawable = normalDrawable
                setTextColor(context.getColor(R.color.white))
            }
            CB_STROKE_NORMAL -> {
                val normalDrawable = GradientDrawable()
                normalDrawable.cornerRadius = radius
                normalDrawable.setStroke(stroke, context.getColor(R.color.main_color))
                this.normalDrawable = normalDrawable
                setTextColor(context.getColor(R.color.main_color))
            }
            CB_STROKE_HINT -> {
                val normalDrawable = GradientDrawable()
                normalDrawable.cornerRadius = radius
                normalDrawable.setStroke(stroke, context.getColor(R.color.text_login_hint))
                this.normalDrawable = normalDrawable
                setTextColor(context.getColor(R.color.text_login_hint))
            }
            CB_AUTH -> {
                val normalDrawable = GradientDrawable()
                normalDrawable.cornerRadius = radius
                normalDrawable.setColor(context.getColor(R.color.text_tag))
                this.normalDrawable = normalDrawable
                setTextColor(context.getColor(R.color.text_hint_color_2))
            }
            CB_TAG -> {
                val normalDrawable = GradientDrawable()
                normalDrawable.cornerRadius = radius
                normalDrawable.setColor(context.getColor(R.color.text_tag))
                this.normalDrawable = normalDrawable
                setTextColor(context.getColor(R.color.text_auth))
            }
            CB_WELFARE -> {
                val normalDrawable = GradientDrawable()
                normalDrawable.cornerRadius = radius
                normalDrawable.setColor(context.getColor(R.color.text_color))
                this.normalDrawable = normalDrawable
                setTextColor(context.getColor(R.color.welfare_num))
            }
            CB_STROKE_LINE -> {
                val normalDrawable = GradientDrawable()
                normalDrawable.cornerRadius = radius

                // Unlike the other CB_STROKE_ styles, this one also gets a white fill.
                normalDrawable.setStroke(stroke, context.getColor(R.color.line))
                normalDrawable.setColor(context.getColor(R.color.white))
                this.normalDrawable = normalDrawable
                setTextColor(context.getColor(R.color.text_color))
            }
            CB_STROKE_WHITE -> {
                val normalDrawable = GradientDrawable()
                normalDrawable.cornerRadius = radius
                normalDrawable.setStroke(stroke, context.getColor(R.color.white))
                this.normalDrawable = normalDrawable
                setTextColor(context.getColor(R.color.white))
            }
            CB_NUM -> {
                val normalDrawable = GradientDrawable()
                normalDrawable.cornerRadius = radius
                // Same dark fill as CB_NUM_UN; the white stroke is the only difference.
                normalDrawable.setColor(Color.parseColor("#303030"))
                normalDrawable.setStroke(stroke, context.getColor(R.color.white))
                this.normalDrawable = normalDrawable
                setTextColor(context.getColor(R.color.white))
            }
            CB_NUM_UN -> {
                val normalDrawable = GradientDrawable()
                normalDrawable.cornerRadius = radius
                normalDrawable.setColor(Color.parseColor("#303030"))
                this.normalDrawable = normalDrawable
                setTextColor(context.getColor(R.color.white))
            }
        }
        ViewCompat.setBackground(this, if (defaultEnable) normalDrawable else enableFalseDrawable)
    }

    /**
     * The constructor passes the view itself, which goes to the framework. Any other listener,
     * null included, only replaces mOnClickListener, so the view stays clickable.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        if (this == l) {
            super.setOnClickListener(this)
        } else {
            mOnClickListener = l
        }
    }

    /**
     * Once set, every click must pass clickValidator before the stored listener runs.
     */
    fun setVariableButtonUtils(variableViewUtils: VariableViewUtils) {
        this.mVariableViewUtils = variableViewUtils
    }

    override fun onClick(v: View?) {
        // Clicks while disabled or with no stored listener do nothing.
        if (mOnClickListener == null || !defaultEnable) {
            return
        }
        if (mVariableViewUtils == null) {
            mOnClickListener?.onClick(v)
        } else {
            if (mVariableViewUtils!!.clickValidator()) {
                mOnClickListener?.onClick(v)
            }
        }

    }

    /**
     * Changes the background only on a real state change, so repeated calls with the same value
     * have no visible effect; it returns its argument unchanged.
     */
    override fun enable(enable: Boolean): Boolean {
        if (enable && !defaultEnable) {
            ViewCompat.setBackground(this, normalDrawable)
        }
        if (!enable && defaultEnable) {
            ViewCompat.setBackground(this, enableFalseDrawable)
        }
        defaultEnable = enable
        return enable
    }
}
