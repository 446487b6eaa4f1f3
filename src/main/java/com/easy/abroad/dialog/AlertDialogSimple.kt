package com.easy.abroad.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.res.ResourcesCompat
import com.easy.abroad.R
import com.easy.abroad.databinding.DialogAlertSimpleBinding
import com.easy.abroad.ktx.setClickListenerDelayed

/**
 * 简单提示对话框：消息文本与确认按钮
 */
class AlertDialogSimple private constructor(builder: Builder) :
    AppCompatDialog(builder.context, builder.themeResId) {

    //region 初始化

    /**
     * 视图绑定
     */
    val binding = DialogAlertSimpleBinding.inflate(LayoutInflater.from(builder.context))

    /**
     * binding is declared above init, so it is already inflated when setContentView runs; moved
     * below init it would still be null here.
     */
    init {
        val context = builder.context
        //region 初始化 View
        setContentView(binding.root)
        // 设置布局大小
        val dp240 = context.resources.getDimensionPixelSize(R.dimen.dp_240)
        window?.run {
            // getDrawable throws Resources.NotFoundException for an invalid backgroundRes.
            this.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    builder.backgroundRes, null
                )
            )
            // Width is fixed to the dp_240 dimension; height wraps the message and button.
            setLayout(dp240, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        //endregion

        //region 设置消息文本
        binding.tvMessage.text = builder.messageText
        //endregion

        //region 设置确认按钮
        binding.btnOK.run {
            // A null positiveText sets empty text; this dialog has no default label fallback.
            text = builder.positiveText
            // Pressing OK runs the builder's positive listener, then dismisses the dialog.
            setClickListenerDelayed {
                builder.positiveListener?.onClick(this@AlertDialogSimple, DialogInterface.BUTTON_POSITIVE)
                onOkClick(this@AlertDialogSimple, it)
            }
        }
        //endregion

        setCancelable(builder.cancelable)
        // Setting dim to 0 leaves the window behind undarkened; otherwise the theme's dim applies.
        if (!builder.dimEnabled) {
            window?.run {
                setDimAmount(0f)
            }
        }
    }

    companion object {
        /**
         * Ignores the view; closes the dialog once the positive listener has run.
         */
        private fun onOkClick(owner: AlertDialogSimple, view: View) {
            owner.dismiss()
        }
    }
    //endregion

    override fun dismiss() {
        // Exceptions from the platform dismiss are printed and swallowed, so the OK click never
        // propagates them.
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 构建器
     */
    class Builder(val context: Context, val themeResId: Int) {
        /**
         * Uses the same default theme as AlertDialogKit.
         */
        constructor(context: Context) : this(context, R.style.Theme_Aboard_Dialog_Alert_Kit)

        var icon: Int? = null

        // 标题文本
        var titleText: CharSequence? = null

        /**
         * View.VISIBLE
         */
        var titleVisibility: Int = View.VISIBLE

        // 消息文本
        var messageText: CharSequence? = null

        /**
         * View.VISIBLE
         */
        var messageVisibility: Int = View.VISIBLE

        var negativeListener: DialogInterface.OnClickListener? = null
        var negativeText: CharSequence? = null

        /**
         * View.VISIBLE
         */
        var negativeVisibility: Int = View.VISIBLE

        /**
         * 按钮背景
         */
        var positiveBackground = R.drawable.bg_positive

        /**
         * 正向按钮监听器
         */
        var positiveListener: DialogInterface.OnClickListener? = null

        // 正向按钮文本
        var positiveText: CharSequence? = null

        /**
         * 正向按钮可见性 [View.VISIBLE]
         */
        var positiveVisibility: Int = View.VISIBLE

        /**
         * 使用 [R.color] 颜色资源，默认 [R.color.white]
         */
        var positiveTextColor: Int = R.color.white

        //region 布局配置

        /**
         * Dialog 底部区域可见性 [View.GONE]
         */
        var footerVisibility: Int = View.GONE

        /**
         * Dialog 是否可取消 true
         */
        var cancelable: Boolean = true

        /**
         * Dialog 是否启用 Dim 效果 true
         */
        var dimEnabled = true

        /**
         * Drawable applied as the window background, replacing the theme's.
         */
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
            // Resolved now with the builder's context; the stored value is plain text.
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

        //region Icon

        /**
         * 设置图标资源
         */
        fun icon(text: Int): Builder {
            this.icon = text
            return this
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
         * @param resId 资源
         */
        fun message(@StringRes resId: Int): Builder {
            // Resource text is resolved at call time into messageText.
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
            return positiveButton(context.getString(text), listener)
        }

        /**
         * 设置正向按钮
         *
         * @param text 文本
         * @param listener 点击事件
         */
        fun positiveButton(@StringRes text: Int, listener: DialogInterface.OnClickListener?): Builder {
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

        //region Dialog 配置

        /**
         * 设置 Dialog 是否可取消，默认 true
         */
        fun cancelable(cancelable: Boolean): Builder {
            // With false, back press and outside touches do not close the dialog; OK still
            // dismisses it.
            this.cancelable = cancelable
            return this
        }

        /**
         * When false, the built dialog sets its dim amount to zero.
         */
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
        fun build(): AlertDialogSimple {
            // Each call inflates a fresh binding and dialog from the current builder state.
            return AlertDialogSimple(this);
        }
    }
}
