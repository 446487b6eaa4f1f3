/*
 * Builds a centered prompt popup with a title, content text, reminder text, a checkbox and close,
 * negative and positive buttons, configured through chainable setters. createContentView inflates
 * the binding, and onCreate wires clicks to optional lambda callbacks. Each setter does not touch
 * views when called; it queues its changes in lifecycleScope.launchWhenCreated, so they are
 * applied only once the owner's lifecycle has reached CREATED. The checkbox state is copied into
 * cbChecked by its change listener and read back through cbCheck.
 */
package com.easy.abroad.popup.com

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.easy.abroad.databinding.PopupComPromptBinding
import com.easy.abroad.popup.base.BaseCenterPopupView

class ComPromptPop(
    context: Context
) : BaseCenterPopupView(context) {
    /**
     * The callbacks are optional: every click listener checks isInitialized first, so leaving one
     * unset makes that view's click do nothing instead of throwing.
     */
    lateinit var onNegative: () -> Unit
    lateinit var onPositive: () -> Unit
    lateinit var onClose: () -> Unit
    lateinit var onRemind: () -> Unit
    /**
     * Assigned only in createContentView; reading it earlier throws
     * UninitializedPropertyAccessException, which is why the setters defer their work instead of
     * using it directly.
     */
    lateinit var binding: PopupComPromptBinding

    private var cbChecked: Boolean = false;
    /**
     * The setter only updates the cached flag and does not tick the checkbox view; the getter
     * returns whichever value was written last, by this setter or by the change listener.
     */
    var cbCheck: Boolean
        set(value) {
            this.cbChecked = value
        }
        get() = cbChecked

    /**
     * 设置关闭按钮描述
     * */
    fun showCloseButton(
        isVisibility: Boolean = true
    ): ComPromptPop {
        lifecycleScope.launchWhenCreated {
            binding.btnClose.visibility = if (isVisibility) View.VISIBLE else View.GONE
        }
        return this
    }

    /**
     * 设置取消描述
     * */
    fun setNegativeButton(
        isVisibility: Boolean = true,
        text: String = "",
        @ColorRes textColor: Int = 0,
        textSize: Int = 0,
        @DrawableRes backGroundColor: Int = 0
    ): ComPromptPop {
        // A zero textColor, textSize or backGroundColor means keep the layout's value. textColor
        // is a color resource id resolved through ContextCompat.getColor. For example, textSize 16
        // becomes setTextSize(16f), which TextView reads as 16sp. When hidden, the other arguments
        // are ignored.
        lifecycleScope.launchWhenCreated {
            if (isVisibility) {
                binding.btnNegative.visibility = View.VISIBLE
                if (text.isNotEmpty()) {
                    binding.btnNegative.text = text
                }
                if (textColor != 0) {
                    binding.btnNegative.setTextColor(ContextCompat.getColor(context, textColor))
                }
                if (textSize != 0) {
                    binding.btnNegative.setTextSize(textSize.toFloat())
                }
                if (backGroundColor != 0) {
                    binding.btnNegative.setBackgroundResource(backGroundColor)
                }
            } else {
                binding.btnNegative.visibility = View.GONE
            }
        }
        return this
    }

    /**
     * 设置确认描述
     * */
    fun setPositiveButton(
        isVisibility: Boolean = true,
        text: String = "",
        @ColorRes textColor: Int = 0,
        textSize: Int = 0,
        @DrawableRes backGroundColor: Int = 0
    ): ComPromptPop {
        // Same rules as setNegativeButton, applied to btnPositive.
        lifecycleScope.launchWhenCreated {
            if (isVisibility) {
                binding.btnPositive.visibility = View.VISIBLE
                if (text.isNotEmpty()) {
                    binding.btnPositive.text = text
                }
                if (textColor != 0) {
                    binding.btnPositive.setTextColor(ContextCompat.getColor(context, textColor))
                }
                if (textSize != 0) {
                    binding.btnPositive.setTextSize(textSize.toFloat())
                }
                if (backGroundColor != 0) {
                    binding.btnPositive.setBackgroundResource(backGroundColor)
                }
            } else {
                binding.btnPositive.visibility = View.GONE
            }
        }
        return this
    }

    /**
     * 设置checkbox的描述
     * */
    fun setCheckBox(
        isVisibility: Boolean = true,
        text: String = "",
        @ColorInt textColor: Int = 0,
        textSize: Int = 0
    ): ComPromptPop {
        // Unlike the buttons, the text is always overwritten, so an empty string clears it.
        // Styling is applied even when the checkbox is hidden. textColor is a raw color int, so a
        // fully transparent color, whose value is 0, cannot be set here.
        lifecycleScope.launchWhenCreated {
            binding.cbCheck.visibility = if (isVisibility) View.VISIBLE else View.GONE
            if (text.isNotEmpty()) {
                binding.cbCheck.text = text
            } else {
                binding.cbCheck.text = ""
            }
            if (textColor != 0) {
                binding.cbCheck.setTextColor(textColor)
            }
            if (textSize != 0) {
                binding.cbCheck.setTextSize(textSize.toFloat())
            }
        }
        return this
    }

    /**
     * 设置内容描述
     * */
    fun setContent(
        isVisibility: Boolean = true,
        text: String = "",
        @ColorInt textColor: Int = 0,
        textSize: Int = 0,
        boolean: Boolean = false,
        isCenter: Boolean = false
    ): ComPromptPop {
        // The typeface and gravity are always reset. A later call that omits boolean or isCenter
        // therefore turns earlier bold or centred text back to the default typeface and START
        // alignment. Here boolean true selects DEFAULT_BOLD.
        lifecycleScope.launchWhenCreated {
            if (isVisibility) {
                binding.tvContent.visibility = View.VISIBLE
                if (text.isNotEmpty()) {
                    binding.tvContent.text = text
                } else {
                    binding.tvContent.text = ""
                }
                if (textColor != 0) {
                    binding.tvContent.setTextColor(textColor)
                }
                if (textSize != 0) {
                    binding.tvContent.setTextSize(textSize.toFloat())
                }
                if (boolean) {
                    binding.tvContent.setTypeface(Typeface.DEFAULT_BOLD)
                } else {
                    binding.tvContent.setTypeface(Typeface.DEFAULT)
                }
                if (isCenter) {
                    binding.tvContent.gravity = Gravity.CENTER
                } else {
                    binding.tvContent.gravity = Gravity.START
                }
            } else {
                binding.tvContent.visibility = View.GONE
            }
        }
        return this
    }

    /**
     * 设置提醒描述
     * */
    fun setRemind(
        isVisibility: Boolean = true,
        text: String = "",
        @ColorInt textColor: Int = 0,
        textSize: Int = 0,
        boolean: Boolean = false,
        isCenter: Boolean = false
    ): ComPromptPop {
        // Follows the same rules as setContent, applied to tvRemind. tvRemind is also clickable,
        // and its clicks go to onRemind.
        lifecycleScope.launchWhenCreated {
            if (isVisibility) {
                binding.tvRemind.visibility = View.VISIBLE
                if (text.isNotEmpty()) {
                    binding.tvRemind.text = text
                } else {
                    binding.tvRemind.text = ""
                }
                if (textColor != 0) {
                    binding.tvRemind.setTextColor(textColor)
                }
                if (textSize != 0) {
                    binding.tvRemind.setTextSize(textSize.toFloat())
                }
                if (boolean) {
                    binding.tvRemind.setTypeface(Typeface.DEFAULT_BOLD)
                } else {
                    binding.tvRemind.setTypeface(Typeface.DEFAULT)
                }
                if (isCenter) {
                    binding.tvRemind.gravity = Gravity.CENTER
                } else {
                    binding.tvRemind.gravity = Gravity.START
                }
            } else {
                binding.tvRemind.visibility = View.GONE
            }
        }
        return this
    }

    /**
     * 设置标题
     * */
    fun setTitle(title: String = "") {
        // Returns Unit, so it cannot be chained like the other setters. An empty title only hides
        // tvTitle and leaves its previous text in place.
        lifecycleScope.launchWhenCreated {
            if ("" == title) {
                binding.tvTitle.visibility = View.GONE
            } else {
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = title
            }
        }
    }

    override fun createContentView(): View {
        // The binding is inflated with attachToParent false and its root is returned, so attaching
        // the view is left to the base class.
        binding = PopupComPromptBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
        return binding.root
    }

    override fun onCreate() {
        super.onCreate()
        // These listeners only invoke the callbacks. Nothing here dismisses the popup, so closing
        // on a click is up to the callback.
        binding.btnClose.setOnClickListener {
            if (::onClose.isInitialized) {
                onClose()
            }
        }
        binding.btnNegative.setOnClickListener {
            if (::onNegative.isInitialized) {
                onNegative()
            }
        }
        binding.btnPositive.setOnClickListener {
            if (::onPositive.isInitialized) {
                onPositive()
            }
        }
        binding.tvRemind.setOnClickListener {
            if (::onRemind.isInitialized) {
                onRemind()
            }
        }
        // Keeps cbChecked in step with user taps, so cbCheck reports the checkbox's current state.
        binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            cbChecked = isChecked
        }
    }

    override fun getMaxWidth(): Int {
        return 0
    }
}
