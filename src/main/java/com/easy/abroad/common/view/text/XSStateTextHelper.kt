/*
 * Adds styled-attribute-driven behaviour to a bound TextView: a custom replacement for the "…"
 * ellipsis, alternate text and bold type while selected, and pressed/selected text colors. The
 * init block reads every setting from the XSStateTextView attributes, so values set in XML are in
 * place before any apply method runs. applyEllipsis, applyTextColors and updateSelection each
 * write straight to the TextView and are meant to be called by the owning view when layout or
 * state changes. The color arrays are also exposed through TextColorStateProvider, and the two
 * getters keep their entries in matching order.
 */
package com.easy.abroad.common.view.text

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import com.easy.abroad.R
import com.easy.abroad.common.view.interfaces.TextColorStateProvider
import com.easy.abroad.core.ktx.data.bean.orDefault

/**
 * 文本状态辅助类
 *
 * 负责管理文本状态颜色、选中状态文本、省略号替换等功能
 *
 * @property context 上下文对象
 * @property textView 关联的文本视图
 * @property attrs 自定义属性集
 */
class XSStateTextHelper(
    val context: Context,
    // 绑定的TextView获取具体内容和参数
    val textView: TextView,
    // 自定义属性参数参考XML具体定义
    val attrs: AttributeSet?
) : TextColorStateProvider {

    var rawText: CharSequence? = null

    // 选中状态下显示的文本
    var checkedText: CharSequence? = null
    // 替换默认省略号的文本
    var replacementText: String = DEFAULT_ELLIPSIZE_TEXT
    // 未设置文本颜色的基准
    private val unsetColor = DEFAULT_VALUE

    // 按下状态的文本颜色
    var pressedTextColor = DEFAULT_VALUE
    // 选中状态下的文本颜色
    var selectedTextColor = DEFAULT_VALUE

    // 是否启用选中时的加粗效果
    var boldWhenSelected = false
    // 替换省略号的文本颜色
    var defaultTextColor = textView.textColors.defaultColor
    // 保存的原始文本
    var savedText: CharSequence? = ""

    // 创建替换省略号的带颜色文本
    var spanFactory: ((String) -> Spannable) = { ellipsizeText ->
        SpannableString(ellipsizeText).apply {
            // The lambda reads defaultTextColor when it is called rather than when it is created,
            // so a color changed after init still applies; callers may swap in their own factory.
            setSpan(
                ForegroundColorSpan(defaultTextColor),
                0,
                ellipsizeText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // 创建Spannable
    private val builder = SpannableStringBuilder()

    var checkedState = false
        set(value) {
            field = value
        }

    var autoEllipsize = false
        set(value) {
            field = value
        }

    /**
     * The two-int-argument obtainStyledAttributes overload takes no default style, so any
     * attribute missing from XML falls back to the defaults given here; recycle must come after
     * the last read.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.XSStateTextView, 0, 0).apply {
            // 选中状态的文本内容
            checkedText = getString(6)
            // 替换默认的省略号
            replacementText = getString(0) ?: DEFAULT_ELLIPSIZE_TEXT
            // 替换省略号的文本颜色
            defaultTextColor = getColor(1, defaultTextColor)
            // 按下状态的文本颜色
            pressedTextColor = getColor(4, unsetColor)
            // 选中状态的专属颜色（优先级高于其他状态）
            selectedTextColor = getColor(5, unsetColor)
            // 控制选中状态下的字体加粗效果
            boldWhenSelected = getBoolean(3, false)
            recycle()
        }
    }

    /**
     * 应用省略号替换
     */
    fun applyEllipsis() {
        // A default of "…" counts as no replacement, so nothing is changed.
        val textView = textView
        // 替换文本与默认省略号相同时无需处理
        if (replacementText == DEFAULT_ELLIPSIZE_TEXT) return

        textView.apply {
            // 计算所有行可显示文本的总宽度
            val availableWidth =
                textView.measuredWidth - compoundPaddingLeft - compoundPaddingRight
            // The name says height, but it is the text width summed over every line: with a
            // measured width of 200, paddings of 20 in total and maxLines 2, it is 180 × 2 = 360.
            val availableHeight = availableWidth.toFloat() * maxLines

            // 截取正常的省略号
            val defaultEllipsize = TextUtils.ellipsize(text, paint, availableHeight, ellipsize)
            // 判断是否超出可显示范围
            if (defaultEllipsize.toString() == text.toString()) return   // 不执行替换

            // 替换后的可显示文本范围
            val replaceHeight = availableHeight +
                    paint.measureText(DEFAULT_ELLIPSIZE_TEXT) -
                    paint.measureText(replacementText)

            // 替换省略号开始截取的位置和长度
            val ellipsizeText = TextUtils.ellipsize(text, paint, replaceHeight, ellipsize)

            // 替换默认省略号
            var index = ellipsizeText.indexOf(DEFAULT_ELLIPSIZE_TEXT)
            // If the result is unchanged, the text already fits and keeps the platform's own
            // ellipsis handling.
            val length = index + DEFAULT_ELLIPSIZE_TEXT.length

            // The same builder is reused on every call, so it is cleared first; the ellipsis is
            // then swapped for the colored replacement only when one was found.
            builder.clear()
            if (index >= 0) {
                text = builder.apply {
                    append(ellipsizeText)
                    replace(index, length, spanFactory(replacementText))
                }
            }
        }
    }

    /**
     * 应用文本颜色
     */
    fun applyTextColors() {
        val textView = textView
        // A color equal to the sentinel counts as unset. With neither color set, the TextView
        // keeps its own colors.
        if (pressedTextColor != unsetColor || selectedTextColor != unsetColor) {
            val providerView = textView as? TextColorStateProvider
            // A view that implements TextColorStateProvider itself supplies the arrays first; the
            // helper's own arrays are used only when that provider is absent or returns null.
            val states = providerView?.getXSTextColorStates() ?: getXSTextColorStates()
            val colors = providerView?.getXSTextColors() ?: getXSTextColors()
            textView.setTextColor(ColorStateList(states!!, colors!!))
        }
    }
    
    /**
     * 获取有效颜色值
     */
    fun resolveColor(color: Int, defaultColor: Int): Int = if (color == unsetColor) {
        // This lets an unset state inherit a neighbouring color, as getXSTextColors does when
        // chaining defaults.
        defaultColor
    } else {
        color
    }

    /**
     * 应用选中状态
     * @param selected 是否选中
     */
    fun updateSelection(selected: Boolean) {
        // This compares the requested state with the view's current one, so it must run before the
        // view records the new state; otherwise the text is never switched.
        val changed = textView.isSelected != selected

        // 切换状态文本
        if (checkedText != null && changed) {
            val hint = if (selected) {
                // savedText holds whatever was showing before selection, and deselecting puts it
                // back. It starts as "", so deselecting without an earlier selection clears the
                // text.
                savedText = textView.text // 保存当前显示的文本
                val default = checkedText.orDefault("")
                // 优先使用选中文本，为空时显示保存的文本
                if (default.isEmpty()) savedText else default
            } else {
                savedText // 恢复原始文本
            }
            textView.text = hint
        }

        if (boldWhenSelected) {
            if (selected) {
                textView.setTypeface(textView.typeface, Typeface.BOLD)
            } else {
                // Typeface.create with NORMAL derives a non-bold face from the current one, which
                // undoes the BOLD style applied on selection.
                textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL), Typeface.NORMAL)
            }
        }
    }

    /**
     * 提供颜色对应的状态数组（非按下/按下/选中/选中按下）
     */
    override fun getXSTextColorStates(): Array<IntArray>? {
        // Row order must line up with getXSTextColors, because ColorStateList pairs states and
        // colors by index and uses the first row that matches.
        return if (pressedTextColor == unsetColor && selectedTextColor == unsetColor) {
            null
        } else {
            arrayOf(
                intArrayOf(-android.R.attr.state_pressed, -android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_pressed, -android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_pressed, android.R.attr.state_selected)
            )
        }
    }

    /**
     * 提供状态对应的颜色数组（默认/按下/选中/选中按下）
     */
    override fun getXSTextColors(): IntArray? {
        // 如果按下和选中状态的颜色都没有设置，则返回 null
        return if (pressedTextColor == unsetColor && selectedTextColor == unsetColor) {
            null
        } else {
            // Example: with only a red pressed color, the result is [default, red, default, red],
            // so the pressed-and-selected state falls back to the pressed color.
            val defaultColor = textView.textColors.defaultColor
            val pressedColor = resolveColor(pressedTextColor, defaultColor)
            val selectedColor = resolveColor(selectedTextColor, defaultColor)
            intArrayOf(
                defaultColor,
                pressedColor,
                selectedColor,
                resolveColor(selectedTextColor, pressedColor)
            )
        }
    }

    companion object {
        // 默认省略号
        private const val DEFAULT_ELLIPSIZE_TEXT = "\u2026"
        // 未设置颜色时的占位值
        private const val DEFAULT_VALUE = 10086
    }
}
