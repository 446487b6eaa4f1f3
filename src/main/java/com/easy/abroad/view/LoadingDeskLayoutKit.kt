/*
 * A full-size loading overlay with a spinner image and an optional title line, inflated from
 * view_loading_desk_layout. It can be placed in XML, where the title comes from the
 * LoadingLayoutKit styleable. It can also be added at runtime through the companion, which finds
 * or creates the instance with id loading_layout_kit inside a given ViewGroup. Unlike
 * LoadingLayoutKit, the constructor does not call setLightStyle, so the image set in the layout
 * stays until setLightStyle is called.
 */
package com.easy.abroad.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.easy.abroad.R

class LoadingDeskLayoutKit : ConstraintLayout {
    private var titleView :TextView? = null
    private var loadingView : ImageView? = null

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr) {
        View.inflate(context,R.layout.view_loading_desk_layout,this)
        titleView = findViewById(R.id.tv_title)
        loadingView = findViewById(R.id.loading_view)
        if (attrs != null) {
            // Index 0 of the styleable is read before recycle. A missing attribute gives null,
            // which hides the title view.
            context.obtainStyledAttributes(attrs,R.styleable.LoadingLayoutKit).apply {
                val title = getString(0)
                recycle()
                setText(title)
            }

        }
    }

    fun hide() {
        isVisible = false
    }

    fun show() {
        isVisible = true
    }

    fun showWithText(text:CharSequence?) {
        isVisible = true
        setText(text)
    }

    /**
     * Both branches give a transparent background and white text; only the spinner image differs.
     */
    fun setLightStyle(light:Boolean) {
        if (light) {
            setBackgroundColor(Color.TRANSPARENT)
            loadingView?.setImageResource(R.mipmap.ic_loading_white)
            titleView?.setTextColor(Color.WHITE)
        } else {
            setBackgroundColor(Color.TRANSPARENT)
            titleView?.setTextColor(Color.WHITE)

            loadingView?.setImageResource(R.mipmap.ic_loading)
        }
    }

    /**
     * Null hides the title view entirely, and any non-null text shows it, including an empty
     * string.
     */
    fun setText(text:CharSequence? = null) {
        titleView?.run {
            if (text == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                this.text = text
            }
        }
    }

    companion object {
        /**
         * Arguments that are not a ViewGroup are ignored. Nothing happens when no view with the
         * overlay's id is found.
         */
        fun removeLoading(view: View) {
            if (view is ViewGroup) {
                view.findViewById<LoadingDeskLayoutKit>(R.id.loading_layout_kit)?.let {
                    view.removeView(it)
                }
            }
        }

        /**
         * Resolves the string resource and delegates to showLoading; the default is the
         * list-loading label.
         */
        fun showLoadingRes(view: View, @StringRes textRes:Int = R.string.label_loading_list) {
            showLoading(view,view.resources.getString(textRes))
        }

        /**
         * An existing overlay only gets new text, so repeated calls never stack overlays.
         * Otherwise a new one is added with match-parent size (-1, -1) as the last child, so it
         * draws above the earlier children. Views that are not a ViewGroup are left alone.
         */
        fun showLoading(view: View,text:CharSequence?) {
            if (view is ViewGroup) {
                view.findViewById<LoadingDeskLayoutKit>(R.id.loading_layout_kit)?.let {
                    it.setText(text)
                } ?: let {
                    LoadingDeskLayoutKit(view.context).apply {
                        id = R.id.loading_layout_kit
                        layoutParams = ViewGroup.LayoutParams(-1,-1)
                        setText(text)
                        view.addView(this)
                    }
                }
            }
        }
    }
}
