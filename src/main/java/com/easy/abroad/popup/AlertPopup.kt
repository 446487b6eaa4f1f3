/*
 * Generic centered alert with an optional title, tips icon, remote image, two buttons and an
 * "ignore" checkbox. onCreate fills the views from the constructor values, then binds the clicks.
 * If the box is checked and ignoreType is set, either button stores that ignore flag through
 * setDialogIgnored. The button then calls its listener and dismisses. The icon and left-button
 * listeners live in fields set by chained setters returning this, while the right button uses the
 * constructor's listener. showWithButtons displays the popup.
 */
package com.easy.abroad.popup

import android.content.Context
import android.view.View
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupAlertBinding
import com.easy.abroad.ktx.loadWithErrorFallback
import com.easy.abroad.ktx.setDialogIgnored
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class AlertPopup(
    context: Context,
    val title: String? = null,
    val content: CharSequence,
    val picUrl: String? = null,
    val leftText: String? = null,
    val rightText: String? = null,
    val leftVisible: Boolean = true,
    private val tipsIconRes: Int? = null,  // 图标资源
    val ignoreType: Int? = null,
    val placeholder: Int? = null,  // 占位图资源
    val listener: View.OnClickListener? = null,
) : CenterPopupView(context) {

    /**
     * Set by setIconClickListener or by the listener argument of setIcon; a null value makes icon
     * taps do nothing.
     */
    private var iconClickListener: View.OnClickListener? = null

    /**
     * Only the left button reads this field; the right button uses the constructor's listener
     * instead.
     */
    private var leftClickListener: View.OnClickListener? = null

    private val binding: PopupAlertBinding by lazy {
        PopupAlertBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        initContent()
        bindClickListeners()
    }

    fun initContent() {
        title?.let {
            binding.titleText.text = it
            binding.titleText.visibility = VISIBLE
        }
        tipsIconRes?.let {
            binding.tipsImage.setImageResource(it)
            binding.tipsImage.visibility = VISIBLE
        }
        binding.contentText.text = content
        // GONE removes the left button from layout, not just from view.
        binding.leftText.visibility = if (leftVisible) VISIBLE else GONE
        leftText?.let {
            binding.leftText.text = it
        }
        rightText?.let {
            binding.rightText.text = it
        }
        // The checkbox is only switched on here, never hidden, so with a null ignoreType it keeps
        // its layout visibility.
        if(ignoreType != null){
            binding.checkBox.visibility = VISIBLE
        }
        // Bottom padding follows the checkbox's actual visibility: 10dp when it shows, 16dp
        // otherwise.
        if(binding.checkBox.visibility == VISIBLE){
            binding.contentText.setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.dp_10))
        }else{
            binding.contentText.setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.dp_16))
        }

        // With errorRes at its -1 default, a null or empty picUrl hides the icon.
        setIcon(picUrl)
    }

    private fun onLeftClick(view: View) {
        // The ignore flag is saved before the listener runs and before dismissal.
        if (binding.checkBox.isChecked) {
            ignoreType?.let {
                setDialogIgnored(it, true)
            }
        }
        leftClickListener?.onClick(binding.leftText)
        dismiss()
    }

    private fun onRightClick(view: View) {
        if (binding.checkBox.isChecked) {
            ignoreType?.let {
                setDialogIgnored(it, true)
            }
        }
        listener?.onClick(binding.rightText)
        dismiss()
    }

    private fun onIconClick(view: View) {
        iconClickListener?.onClick(view)
    }

    override protected fun getImplLayoutId(): Int = R.layout.popup_alert

    override protected fun getMaxWidth(): Int = 0

    /**
     * 检查是否可以安全访问 binding
     */
    fun isBindingReady(): Boolean {
        // If binding's lazy initializer throws, Kotlin's lazy caches no value, so a later call
        // retries the bind.
        return try {
            // 尝试访问 binding，如果视图未初始化会抛出异常
            binding
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 设置图标（通用方法）
     */
    fun setIcon(url: String?, errorRes: Int = -1, listener: View.OnClickListener? = null) : AlertPopup {
        // 确保 binding 已初始化后再调用
        if (!isBindingReady()) {
            return this
        }

        // A non-empty URL loads with the placeholder; else a positive errorRes shows that
        // drawable, e.g. setIcon(null, R.drawable.x); else the icon is hidden.
        if(url != null && url.isNotEmpty()){
            binding.icon.visibility = View.VISIBLE
            binding.icon.loadWithErrorFallback(url,placeholder)
        }else{
            if (errorRes > 0) {
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageResource(errorRes)
            }else{
                binding.icon.visibility = View.GONE
            }
        }

        // 点击监听
        listener?.let { setIconClickListener(it) }
        // Returning this lets setIcon chain with the other setters before or after showing.
        return this
    }

    fun bindClickListeners(){
        // 左按钮点击
        binding.leftText.setOnClickListener { onLeftClick(it) }
        // 右按钮点击
        binding.rightText.setOnClickListener { onRightClick(it) }
        binding.icon.setOnClickListener { onIconClick(it) }
    }

    /**
     * 设置图标点击监听
     */
    fun setIconClickListener(click: View.OnClickListener): AlertPopup {
        iconClickListener = click
        return this
    }

    fun setLeftClickListener(click: View.OnClickListener): AlertPopup {
        leftClickListener = click
        return this
    }

    /**
     * 显示带按钮的弹窗
     */
    fun showWithButtons(autoDismiss: Boolean? = true, dismissOnBackPressed: Boolean? = false): AlertPopup {
        // Both flags pass straight through, so the defaults allow closing by outside tap but not
        // by back press.
        XPopup.Builder(context)
            .dismissOnTouchOutside(autoDismiss)
            .dismissOnBackPressed(dismissOnBackPressed)
            .asCustom(this)
            .show()
        return this
    }
    fun setContentGtavity(gravity: Int) {
        // Reads binding, so it needs the popup view to have been inflated.
        binding.contentText.gravity = gravity
    }

}
