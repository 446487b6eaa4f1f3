/*
 * Shows a bottom popup for an app card with a title, a message and an optional remote image, and
 * lets the user continue, ignore, or open the card's domestic click action from the image or the
 * underlined link. XPopup inflates the layout named by getImplLayoutId, then onCreate binds the
 * views and wires each click handler. showPopup builds and shows the popup, but only when the
 * context is not a finishing or destroyed Activity. The ignore and continue handlers report
 * A25078, and dismiss saves the "don't show next time" choice before closing.
 */
package com.easy.abroad.app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import androidx.core.view.isGone
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.easy.abroad.R
import com.easy.abroad.app.IgnoreDialogManager
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.databinding.XsPopupOpenAppChinaMainlandBinding
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.ktx.openByType
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.FeedbackQrPopupListener
import com.easy.abroad.utils.ViewUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class OpenAppChinaMainlandDialog(
    context: Context,
    val basicAppInfoCard: BasicAppInfoCard,
    val title: String = "",
    val picUrl: String = "",
    val message: String = "",
    val placeholder: Int = 0,
    val okCallback: () -> Unit,
) : BottomPopupView(context) {

    /**
     * Bound lazily, so the view lookup happens on first use, after the layout from getImplLayoutId
     * has been added.
     */
    private val binding by lazy { XsPopupOpenAppChinaMainlandBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    fun initViews() {
        binding.apply {
            dialogTitle.text = title
            dialogMessage.text = message
            linkText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // The image is hidden when picUrl is blank, for example "" or "  ", and the Glide load
            // below is then skipped.
            dialogImage.isGone = !picUrl.isNotBlank()
            picUrl.ifNotBlank {
                Glide.with(this@OpenAppChinaMainlandDialog)
                    .asDrawable()
                    .placeholder(placeholder)
                    .load(it)
                    .into(dialogImage)
            }
            btnIgnore.setClickListenerDelayed { onIgnoreClick(it) }
            btnContinue.setClickListenerDelayed { onContinueClick(it) }
            dialogImage.setClickListenerDelayed { onPicClick(it) }
            linkText.setClickListenerDelayed { onLinkClick(it) }
            notShowNextTimeLayout.setClickListenerDelayed { onNotShowClick(it) }
        }
    }

    private fun onIgnoreClick(view: View) {
        dismiss()
        // serviceType "2" marks ignore and "1" marks continue; eventType is "1" when the checkbox
        // is checked and "2" otherwise.
        trackEventMap("A25078") {
            put("pkgName", basicAppInfoCard.packageName)
            put("serviceType", "2")
            put("eventType", if (binding.notShowCheckBox.isChecked) "1" else "2")
        }
    }

    private fun onContinueClick(view: View) {
        // The callback runs before dismiss, so it executes while the popup is still showing;
        // dismiss then saves the checkbox choice.
        okCallback.invoke()
        dismiss()
        trackEventMap("A25078") {
            put("pkgName", basicAppInfoCard.packageName)
            put("serviceType", "1")
            put("eventType", if (binding.notShowCheckBox.isChecked) "1" else "2")
        }
    }

    private fun onPicClick(view: View) {
        // apply mutates the shared domesticClickAction itself before opening it. If appStrongCtrVo
        // or domesticClickAction is null, nothing opens, but both events are still tracked.
        basicAppInfoCard.appStrongCtrVo?.domesticClickAction?.apply {
            id = basicAppInfoCard.id.toString()
            fromPage = EventSource.DOMESTIC_OVERSEAS_POPUP.value
            pageSource = PageSource._42100
            openByType(this@OpenAppChinaMainlandDialog.context)
        }
        trackEventMap("A25077") {
            put("pkgName", basicAppInfoCard.packageName)
        }
        basicAppInfoCard.trackEventMap("A25060") {
            put("pkgName", it.packageName)
            // wxShareWindowType falls back to "1" when isStrongControl is null; url falls back to
            // an empty string when clickAction or its url is null.
            put("wxShareWindowType", it.isStrongControl?.toString() ?: "1")
            put("url", it.clickAction?.url ?: "")
        }
    }

    private fun onLinkClick(view: View) {
        // Follows the same flow and tracking as onPicClick.
        basicAppInfoCard.appStrongCtrVo?.domesticClickAction?.apply {
            id = basicAppInfoCard.id.toString()
            fromPage = EventSource.DOMESTIC_OVERSEAS_POPUP.value
            pageSource = PageSource._42100
            openByType(this@OpenAppChinaMainlandDialog.context)
        }
        trackEventMap("A25077") {
            put("pkgName", basicAppInfoCard.packageName)
        }
        basicAppInfoCard.trackEventMap("A25060") {
            put("pkgName", it.packageName)
            put("wxShareWindowType", it.isStrongControl?.toString() ?: "1")
            put("url", it.clickAction?.url ?: "")
        }
    }

    private fun onNotShowClick(view: View) {
        // Tapping anywhere on the row flips the checkbox.
        binding.notShowCheckBox.isChecked = !binding.notShowCheckBox.isChecked
    }

    fun showPopup(popupListener: FeedbackQrPopupListener? = null) {
        // Contexts that are not an Activity are allowed through and shown.
        if (context != null && context is Activity && ((context as Activity).isFinishing || (context as Activity).isDestroyed)) {
            return
        }
        // The popup is shifted up by 12dp converted to pixels; popupListener may be null.
        XPopup.Builder(context)
            .offsetY(
                ViewUtils.dpToPx(-12f, context).toInt()
            )
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .setPopupCallback(popupListener)
            .asCustom(this)
            .show()
    }

    override fun dismiss() {
        LogUtils.dTag("OpenApp_log", "OpenAppChinaMainlandDialog dismiss isChecked --- ---> ${binding.notShowCheckBox.isChecked}")
        // Remember the "don't show next time" choice
        binding.apply {
            // Runs on every call to dismiss, including the ones from the ignore and continue
            // buttons, so the checkbox is read just before the popup closes.
            if (notShowCheckBox.isChecked) {
                IgnoreDialogManager.ignoreFirstType()
            }
        }
        super.dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xs_popup_open_app_china_mainland
    }

}
