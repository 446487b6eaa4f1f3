/*
 * Shows a centred alert with an optional title, content text, a left and a right button, and an
 * optional icon loaded from a URL or a resource. onCreate fills the views first and then attaches
 * click handlers. The right button calls the constructor's listener, and the left button calls the
 * one given to setLeftClickListener. Both buttons then dismiss the popup. The binding is created
 * lazily from popupImplView, so setIcon first checks whether it can be built and does nothing when
 * it cannot.
 */
package com.easy.abroad.popup

import android.content.Context
import android.view.View
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupAlertQuestionnaireBinding
import com.easy.abroad.ktx.loadWithErrorFallback
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class QuestionnaireAlertPopup(
    context: Context,
    val title: String? = null,
    val content: String,
    val picUrl: String? = null,
    val leftText: String? = null,
    val rightText: String? = null,
    val leftVisible: Boolean = true,
    private val secondaryType: Int? = null,
    val ignoreType: Int? = null,
    val placeholder: Int? = null,
    val listener: View.OnClickListener? = null,
) : CenterPopupView(context) {

    private var iconClickListener: View.OnClickListener? = null
    private var leftClickListener: View.OnClickListener? = null

    private val binding: PopupAlertQuestionnaireBinding by lazy { PopupAlertQuestionnaireBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        bindViews()
        bindClickListeners()
    }

    fun bindViews() {
        // Without a title the title view keeps the visibility set in the layout.
        if (title != null) {
            binding.titleText.text = title
            binding.titleText.visibility = View.VISIBLE
        }
        binding.contentText.text = content
        binding.leftText.visibility = if (leftVisible) View.VISIBLE else View.GONE
        // A null label leaves the layout's default button text in place.
        leftText?.let { binding.leftText.text = it }
        rightText?.let { binding.rightText.text = it }
        setIcon(picUrl)
    }

    /**
     * Reading the lazy binding runs bind on popupImplView, and if that throws, Kotlin's lazy stays
     * uninitialised, so a later call tries again.
     */
    fun isBindingReady(): Boolean {
        return try {
            // 尝试访问 binding，如果抛异常说明未初始化
            binding
            true
        } catch (e: Exception) {
            false
        }
    }

    fun setIcon(
        url: String? = null,
        iconResId: Int = -1,
        listener: View.OnClickListener? = null
    ): QuestionnaireAlertPopup {
        // A call before the views exist returns unchanged and keeps none of its arguments.
        if (!isBindingReady()) return this

        // A non-empty URL wins over a resource id; the default -1 or 0 counts as no icon and hides
        // it.
        if (!url.isNullOrEmpty()) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.loadWithErrorFallback(url, placeholder)
        } else if (iconResId > 0) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(iconResId)
        } else {
            binding.icon.visibility = View.GONE
        }

        // A null listener leaves any icon listener set earlier in place.
        listener?.let { setIconClickListener(it) }
        return this
    }

    fun bindClickListeners() {
        binding.leftText.setOnClickListener {
            if (leftClickListener != null) {
                leftClickListener?.onClick(binding.leftText)
            }
            dismiss()
        }
        binding.rightText.setOnClickListener {
            listener?.onClick(binding.rightText)
            dismiss()
        }
        // Icon clicks, unlike the buttons, do not dismiss the popup.
        binding.icon.setOnClickListener { iconClickListener?.onClick(it) }
    }

    fun setLeftClickListener(clickListener: View.OnClickListener): QuestionnaireAlertPopup {
        leftClickListener = clickListener
        return this
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_alert_questionnaire
    }

    fun setIconClickListener(clickListener: View.OnClickListener): QuestionnaireAlertPopup {
        this.iconClickListener = clickListener
        return this
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    fun showPopup(outsideTouchable: Boolean? = true, dismissOnBackPressed: Boolean? = false): QuestionnaireAlertPopup {
        XPopup.Builder(context)
            .dismissOnTouchOutside(outsideTouchable)
            .dismissOnBackPressed(dismissOnBackPressed)
            .asCustom(this)
            .show()
        return this
    }

    /**
     * Unlike setIcon, this has no isBindingReady guard, so a bind exception raised before the
     * views exist propagates.
     */
    fun setContentGtavity(gravity: Int) {
        binding.contentText.gravity = gravity
    }
}
