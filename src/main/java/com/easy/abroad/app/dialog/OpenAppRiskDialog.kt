/*
 * Shows a bottom popup that warns before an app is opened and reports the user's choice through
 * onResult: true for continue, false for ignore or any other dismissal. showPopup resets the
 * delivery flag and hands this view to XPopup, and onCreate then binds the title, message and
 * buttons. The resultDelivered flag is shared by the button handlers and dismiss. It keeps
 * onResult from firing a second time when a button calls dismiss after giving its answer. If the
 * "don't show next time" box is ticked when the popup closes, IgnoreDialogManager.ignoreThirdType
 * is called, whichever path closed it.
 */
package com.easy.abroad.app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.app.IgnoreDialogManager
import com.easy.abroad.databinding.XsPopupOpenAppRiskBinding
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.FeedbackQrPopupListener
import com.easy.abroad.utils.ViewUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * 打开应用风险提示弹窗
 */
@SuppressLint("ViewConstructor")
class OpenAppRiskDialog(
    context: Context,
    val basicAppInfoCard: BasicAppInfoCard,
    val title: String = "",
    val message: String = "",
    private val onResult: (Boolean) -> Unit,
) : BottomPopupView(context) {

    /**
     * Binds to popupImplView, so it is first touched in bindViews from onCreate, after the layout
     * from getImplLayoutId is in place.
     */
    private val binding: XsPopupOpenAppRiskBinding by lazy {
        XsPopupOpenAppRiskBinding.bind(popupImplView)
    }

    private var resultDelivered = false

    override fun getImplLayoutId(): Int = R.layout.xs_popup_open_app_risk

    override fun onCreate() {
        super.onCreate()
        bindViews()
    }

    fun bindViews() {
        binding.dialogTitle.text = title
        binding.secondaryMessage.text = message

        // 忽略
        binding.btnIgnore.setClickListenerDelayed {
            resultDelivered = true
            onResult(false)
            dismiss()
            // serviceType "2" marks ignore and "1" marks continue; eventType is "1" when the box
            // is ticked and "2" otherwise.
            trackEventMap("A24015") {
                this["pkgName"] = basicAppInfoCard.packageName
                this["serviceType"] = "2"
                this["eventType"] = if (binding.notShowCheckBox.isChecked) "1" else "2"
            }
        }

        binding.btnContinue.setClickListenerDelayed {
            resultDelivered = true
            onResult(true)
            dismiss()
            trackEventMap("A24015") {
                this["pkgName"] = basicAppInfoCard.packageName
                this["serviceType"] = "1"
                this["eventType"] = if (binding.notShowCheckBox.isChecked) "1" else "2"
            }
        }

        binding.notShowNextTimeLayout.setClickListenerDelayed {
            binding.notShowCheckBox.isChecked = !binding.notShowCheckBox.isChecked
        }
    }

    fun showPopup(listener: FeedbackQrPopupListener? = null) {
        // A destroyed or finishing Activity context shows nothing, and the flag is left untouched.
        if (context is Activity && ((context as Activity).isDestroyed || (context as Activity).isFinishing)) return
        resultDelivered = false
        XPopup.Builder(context).offsetY(ViewUtils.dpToPx(-12f, context).toInt())
            .dismissOnTouchOutside(true).dismissOnBackPressed(true)
            .setPopupCallback(listener).asCustom(this).show()
    }

    override fun dismiss() {
        LogUtils.dTag("OpenApp_log", "OpenAppAboardDialog dismiss isChecked --- ---> ${binding.notShowCheckBox.isChecked}")
        // Skipped after a button click; any other dismiss delivers false once.
        if (!resultDelivered) {
            resultDelivered = true
            onResult?.invoke(false)
        }
        if (binding.notShowCheckBox.isChecked) {
            IgnoreDialogManager.ignoreThirdType()
        }
        super.dismiss()
    }
}
