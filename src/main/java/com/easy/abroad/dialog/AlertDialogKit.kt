/*
 * Builds a fixed-width alert dialog from settings gathered in a mutable Builder. Callers chain
 * setters, then build() hands the builder to the private constructor, whose init block inflates
 * the layout and copies title, message, custom view, button texts, visibilities and colors into
 * the views. The click handlers keep a reference to the builder, so its positive and negative
 * listeners are read at click time, not at build time. Views are looked up with nullable
 * findViewById, so if the layout lacks an id, that step is skipped.
 */
package com.easy.abroad.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ColorUtils
import com.easy.abroad.R

/**
 * 提示对话框：标题、消息、可选自定义视图及正负两个按钮
 */
class AlertDialogKit private constructor(builder: Builder) :
    AppCompatDialog(builder.context, builder.themeResId) {

    // 已添加到容器中的自定义视图
    private var customView: View? = null

    //region 初始化

    init {
        // All setup runs once, here in the constructor. setContentView must come first, because
        // every findViewById below searches the layout it installs.
        val context = builder.context
        // 初始化 View
        setContentView(R.layout.dialog_custom_alert)
        // 设置布局大小
        val dp240 = context.resources.getDimensionPixelSize(R.dimen.dp_240)
        // The window can be null. In that case the background and size steps are skipped and the
        // layout's own sizing applies.
        window?.run {
            this.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    builder.backgroundRes, null
                )
            )
            // Width is the dp_240 dimension converted to pixels; height grows with content.
            setLayout(dp240, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // If this container is missing, the custom view is still stored in customView but is never
        // attached or shown.
        val contentArea: ViewGroup? = findViewById(R.id.layout_dialog_custom_container)
        // 设置自定义视图
        builder.customView?.let {
            customView = it
            // Params are set before addView: full container width and the view's own height.
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            contentArea?.run {
                visibility = View.VISIBLE
                addView(it)
            }
        }
        // 设置标题
        findViewById<TextView?>(R.id.alertTitle)?.run {
            text = builder.titleText
            // titleVisibility is passed straight to View, so it must be one of View.VISIBLE,
            // INVISIBLE or GONE.
            visibility = builder.titleVisibility
        }

        // 设置消息文本
        findViewById<TextView?>(R.id.message)?.run {
            text = builder.messageText
            visibility = builder.messageVisibility
        }

        // 设置确认按钮
        findViewById<TextView?>(R.id.positive)?.run {
            // A null positiveText falls back to the default button string resource.
            text = builder.positiveText ?: context.getString(R.string.btn_positive_button)

            visibility = builder.positiveVisibility
            setBackgroundResource(builder.positiveBackground)
            // positiveTextColor is a color resource id, resolved to a color int here. Passing an
            // already resolved color int would be treated as a resource id.
            setTextColor(ColorUtils.getColor(builder.positiveTextColor))

            setOnClickListener {
                // Reads builder.positiveListener when the click happens. It does not dismiss the
                // dialog, so the listener must call dismiss if the dialog should close.
                onPositiveClick(builder, this@AlertDialogKit, it)
            }
        }

        // 设置取消按钮
        findViewById<TextView?>(R.id.negative)?.run {
            text = builder.negativeText ?: context.getString(R.string.btn_negative_button)

            visibility = builder.negativeVisibility

            setOnClickListener {
                // The same dialog instance is passed as both owner and dialog.
                onNegativeClick(builder, this@AlertDialogKit, this@AlertDialogKit, it)
            }
        }

        // The button bar hides only when both buttons are GONE. For example, positive GONE and
        // negative INVISIBLE still give VISIBLE, which keeps the empty bar's space.
        findViewById<View?>(R.id.layout_dialog_button)?.run {
            visibility =
                if (builder.positiveVisibility == View.GONE && builder.negativeVisibility == View.GONE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        // Set after the views, from builder.cancelable (default true). It decides whether the back
        // key can cancel the dialog.
        setCancelable(builder.cancelable)
        // With dim disabled, the dim amount is set to 0, so the screen behind the dialog is not
        // darkened.
        if (!builder.dimEnabled) {
            window?.run {
                setDimAmount(0f)
            }
        }
    }

    companion object {
        private fun onPositiveClick(builder: Builder, dialog: AlertDialogKit, view: View) {
            // With no positive listener, the click does nothing and the dialog stays open.
            builder.positiveListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        }

        private fun onNegativeClick(
            builder: Builder,
            owner: AlertDialogKit,
            dialog: AlertDialogKit,
            view: View
        ) {
            // Without a negative listener, the button just closes the dialog. With one, only the
            // listener runs and closing is up to it.
            if (builder.negativeListener == null) {
                owner.dismiss()
            } else {
                builder.negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }
        }
    }
    //endregion

    override fun dismiss() {
        // Any exception from the platform dismiss is printed and swallowed, so this method never
        // throws to callers.
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getContentLayout(): View? {
        // Returns null if the current layout has no view with this id.
        return findViewById(R.id.layout_dialog_content_layout);
    }

    //region 自定义视图
    fun getCustomView(): View? = customView
    fun getContentView(): View? = findViewById(R.id.content_view)

    @SuppressLint("WrongViewCast")
    fun getMessageView(): TextView? = findViewById(R.id.message)
    //endregion

    /**
     * 构建器
     */

    class Builder(val context: Context, val themeResId: Int) {
        // Uses the kit's default alert theme when no theme is given.
        constructor(context: Context) : this(context, R.style.Theme_Aboard_Dialog_Alert_Kit)

        var icon: Int? = null

        // 标题文本
        var titleText: CharSequence? = null

        var titleVisibility: Int = View.VISIBLE

        // 消息文本
        var messageText: CharSequence? = null
        var messageVisibility: Int = View.VISIBLE

        // 自定义消息视图
        var customView: View? = null
        var negativeListener: DialogInterface.OnClickListener? = null
        var negativeText: CharSequence? = null
        var negativeVisibility: Int = View.VISIBLE

        // 按钮背景
        var positiveBackground = R.drawable.bg_positive

        // 正向按钮监听器
        var positiveListener: DialogInterface.OnClickListener? = null

        // 正向按钮文本
        var positiveText: CharSequence? = null
        var positiveVisibility: Int = View.VISIBLE

        /**
         * 使用 [R.color] 颜色资源
         */
        var positiveTextColor: Int = R.color.white

        //region 布局
        var footerVisibility: Int = View.GONE
        var cancelable: Boolean = true
        var dimEnabled = true

        var backgroundRes = R.drawable.shape_rect_solid_bg_color_card_c16
        //endregion


        //---------------------------------------------------
        //region 标题

        /**
         * 设置标题
         *
         * @param text 文本
         */
        fun title(text: CharSequence?): Builder {
            this.titleText = text
            return this
        }

        /**
         * 设置标题
         *
         * @param id 资源 ID
         */
        fun title(@StringRes id: Int): Builder {
            // The string is resolved at once with the builder's context, then stored as text.
            return title(context.getString(id))
        }

        /**
         * 设置标题的可见性
         *
         * @param visibility 可见性
         * @see View
         */
        fun titleVisibility(visibility: Int): Builder {
            titleVisibility = visibility
            return this;
        }

        //endregion

        //---------------------------------------------------
        //region 图标
        fun icon(text: Int): Builder {
            this.icon = text
            return this
        }
        //endregion

        //region 自定义视图

        /**
         * 设置自定义视图
         *
         * @param view 自定义视图
         */
        fun customView(view: View?): Builder {
            // With the single-argument form, attaching a custom view also sets the message
            // visibility to GONE.
            return customView(view, View.GONE)
        }

        /**
         * 设置自定义视图
         *
         * @param view       自定义视图
         * @param visibility 消息文本的可见性
         * @see View
         */
        fun customView(view: View?, visibility: Int): Builder {
            this.customView = view;
            // The visibility applies to the message text, not to the custom view.
            this.messageVisibility = visibility;
            return this;
        }

        //endregion

        //region 消息
        /**
         * 设置 Dialog 消息
         * @param text 文本
         */
        fun message(text: CharSequence?): Builder {
            messageText = text
            return this
        }

        /**
         * 设置 Dialog 消息
         * @param resId id
         */
        fun message(@StringRes resId: Int): Builder {
            return message(context.getString(resId))
        }
        //endregion

        //region 主体按钮

        /**
         * 设置 正向按钮
         *
         * @param text 文本
         * @param listener 点击事件
         */
        fun positiveButton(
            text: CharSequence?, listener: DialogInterface.OnClickListener?
        ): Builder {
            positiveText = text
            positiveListener = listener
            return this
        }

        /**
         * 设置正向按钮
         *
         * @param text       文本
         * @param background 按钮背景
         * @param textColor  文本颜色资源
         * @param listener   点击事件
         */
        fun positiveButton(
            @StringRes text: Int, background: Int, textColor: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            positiveBackground = background
            positiveTextColor = textColor
            // Background and text color are stored before delegating. The text overload then sets
            // positiveText and positiveListener.
            return positiveButton(context.getString(text), listener)
        }

        /**
         * 设置正向按钮
         *
         * @param text   文本
         * @param listener 点击事件
         */
        fun positiveButton(@StringRes text: Int, listener: DialogInterface.OnClickListener?): Builder {
            // Leaves positiveBackground and positiveTextColor at their current values.
            return positiveButton(context.getString(text), listener)
        }

        /**
         * 设置 正向按钮的可见性
         *
         * @param visibility 可见性
         * @see View
         */
        fun positiveVisibility(visibility: Int): Builder {
            this.positiveVisibility = visibility
            return this
        }
        //endregion

        //region 从属按钮

        /**
         * 设置 负向按钮
         *
         * @param text 文本
         * @param listener 点击事件
         */
        fun negativeButton(
            text: CharSequence?, listener: DialogInterface.OnClickListener?
        ): Builder {
            negativeText = text
            negativeListener = listener
            return this
        }

        /**
         * 设置 负向按钮
         *
         * @param text 文本
         * @param listener 点击事件
         */
        fun negativeButton(@StringRes text: Int, listener: DialogInterface.OnClickListener?): Builder {
            // A null listener here means the negative button will close the dialog itself.
            return negativeButton(context.getString(text), listener)
        }

        /**
         * 设置 负向按钮的可见性
         *
         * @param visibility 可见性
         * @see View
         */
        fun negativeVisibility(visibility: Int): Builder {
            this.negativeVisibility = visibility
            return this
        }
        //endregion

        //region 其它属性

        fun cancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun dimEnabled(dimEnabled: Boolean): Builder {
            this.dimEnabled = dimEnabled
            return this
        }

        fun backgroundRes(@DrawableRes backgroundRes: Int): Builder {
            this.backgroundRes = backgroundRes
            return this
        }

        fun footerVisibility(visibility: Int): Builder {
            this.footerVisibility = visibility
            return this
        }

        //endregion

        /**
         * 构建对话框
         */
        fun build(): AlertDialogKit {
            // Each call creates a new dialog from the current field values. Because the click
            // handlers keep the builder, changing its listeners later changes what already-built
            // dialogs invoke.
            return AlertDialogKit(this);
        }
    }
}
