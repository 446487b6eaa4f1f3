package com.easy.abroad.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.easy.abroad.R

// 自定义视图：进度按钮（如下载进度按钮）
/**
 * 自定义下载进度按钮视图
 * 支持进度显示、文本变化和样式自定义
 */
class ProgressButtonView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    // 布局初始化
    init {
        // 加载自定义布局文件
        LayoutInflater.from(context).inflate(R.layout.view_progress_button, this)
    }

    // 视图组件懒加载
    private val progressBarLazy = lazy { findViewById<ProgressBar>(R.id.progress_bar) }
    /**
     * Lookups run on first use, after init has inflated the layout.
     */
    private val tvTextLazy = lazy { findViewById<TextView>(R.id.tv_text) }

    // 组件访问器
    private val mProgressBar: ProgressBar get() = progressBarLazy.value
    private val mTvText: TextView get() = tvTextLazy.value

    // 文本样式化构建器
    val builder = SpannableString("下载中")

    /**
     * 更新进度按钮状态
     * @param background 背景资源ID
     * @param text 显示文本
     * @param textColor 文本颜色
     * @param enabled 是否启用
     * @param resetProgress 是否重置进度为0
     */
    fun update(
        @DrawableRes background: Int,
        text: String,
        textColor: Int,
        enabled: Boolean,
        resetProgress: Boolean = true
    ) {
        // 重置进度
        if (resetProgress) {
            // Progress resets only when resetProgress is true, which is the default. Pass false to
            // keep the current fill.
            mProgressBar.progress = 0
        }

        // 设置背景
        setProgressDrawable(background)
        // 设置文本
        this.text = text
        // 设置文本颜色
        this.setTextColor(textColor)
        // 设置启用状态
        this.isEnabled = enabled
    }

    /**
     * 快速更新进度按钮状态（使用颜色字符串）
     * @param background 背景资源ID
     * @param text 显示文本
     * @param textColor 文本颜色字符串
     * @param enabled 是否启用
     */
    fun updateWithColor(
        @DrawableRes background: Int,
        text: String,
        textColor: String,
        enabled: Boolean,
    ) {
        // 重置进度为0
        mProgressBar.progress = 0
        // 设置背景
        setProgressDrawable(background)
        // 设置文本
        this.text = text
        // 设置文本颜色（从颜色字符串解析）
        this.setTextColor(Color.parseColor(textColor))
        // 设置启用状态
        this.isEnabled = enabled
    }

    /**
     * 设置获取文本内容
     */
    var text: String
        get() = mTvText.text.toString()
        set(value) {
            // update and updateWithColor set the label through this property.
            mTvText.text = value
        }

    /**
     * 应用进度值
     * @param progress 进度值（0-100）
     */
    private fun applyProgress(progress: Int) {
        mProgressBar.progress = progress
    }

    /**
     * 延迟设置进度值
     * @param progress 进度值（0-100）
     */
    fun setProgress(progress: Int) {
        // postDelayed with 0 applies the value on a later main-thread pass. Reading progress right
        // after this call still returns the old value.
        mProgressBar.postDelayed({ applyProgress(progress) }, 0)
    }

    /**
     * 设置进度条背景
     * @param background 背景资源ID
     */
    fun setProgressDrawable(@DrawableRes background: Int) {
        // This sets the background of the ProgressBar itself, not of this layout.
        mProgressBar.setBackground(ContextCompat.getDrawable(context, background))
    }

    /**
     * 设置文本颜色
     * @param color 颜色值
     */
    fun setTextColor(color: Int) {
        mTvText.setTextColor(color)
    }

    /**
     * 应用文本颜色渐变效果
     * 根据进度值动态改变文本颜色
     * @param progress 进度值（0-100）
     * @return 样式化后的文本
     */
    fun applyTextColorSpans(progress: Int): SpannableString {
        // Colour spans from earlier calls are cleared from the one shared builder first. Below 47
        // the builder comes back with no colour spans. Example: progress 50
        // gives index 0 white and indices 1 to 2 primary.
        builder.getSpans(0, builder.length, ForegroundColorSpan::class.java)
            .forEach { builder.removeSpan(it) }
        when {
            // 进度 >= 55%：全部显示为白色
            progress >= 55 -> {
                // End index 3 is the length of the builder text, so this span covers all three
                // characters.
                builder.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.white)),
                    0,
                    3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // 52% <= 进度 < 55%：前2个字符白色，第3个字符主色
            progress >= 52 -> {
                builder.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.white)),
                    0,
                    2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
                    2,
                    3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // 47% <= 进度 < 52%：第1个字符白色，后2个字符主色
            progress >= 47 -> {
                builder.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.white)),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
                    1,
                    3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return builder
    }
}
