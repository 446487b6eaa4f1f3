package com.easy.abroad.app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.app.IgnoreDialogManager
import com.easy.abroad.common.indicesOf
import com.easy.abroad.core.ktx.ui.text.newSpannable
import com.easy.abroad.databinding.XsPopupOpenAppAboardBinding
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.ktx.openUrlInBrowser
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.FeedbackQrPopupListener
import com.easy.abroad.utils.ViewUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class OpenAppAboardDialog constructor(
    context: Context,
    val basicAppInfoCard: BasicAppInfoCard,
    val title: String = "",
    val okCallback: () -> Unit
) : BottomPopupView(context) {

    /**
     * Bound lazily against popupImplView on first access from bindViews during onCreate.
     */
    private val binding by lazy { XsPopupOpenAppAboardBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        bindViews()
    }

    fun bindViews() {
        binding.dialogTitle.text = title
        val linkTextColor: Int = getColorCompat(R.color.twcs_001, context)
        val str: String = resources.getString(R.string.app_limit_abroad_tips)
        val spStr: SpannableStringBuilder = str.newSpannable()
        // Each returned value is used as a start offset for one match, matched without regard to
        // case. With no matches the loop below does nothing and the text stays plain.
        val spanIndexes = spStr.toString().indicesOf(
            text = "www.google.com",
            ignoreCase = true
        )
        spanIndexes.forEach { startIndex ->
            // Apply multiple styles to this range of the text
            val spanStyles = arrayListOf<CharacterStyle>(
                ForegroundColorSpan(linkTextColor),
                GoogleLinkSpan("GOOGLE")
            )
            spanStyles.forEach spans@{ span ->
                spStr.setSpan(
                    span,
                    startIndex,
                    startIndex + "www.google.com".length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.dialogMessage.text = spStr
        // Without LinkMovementMethod the ClickableSpan would be colored but would not respond to
        // taps.
        binding.dialogMessage.movementMethod = LinkMovementMethod.getInstance()

        binding.btnIgnore.setClickListenerDelayed {
            // dismiss() runs first, but the checkbox is still read afterwards for tracking.
            dismiss()

            trackEventMap("A25084") {
                put("pkgName", basicAppInfoCard.packageName)
                put("serviceType", "2")
                // eventType is 1 when the box is ticked and 2 otherwise. serviceType 2 marks the
                // Ignore button.
                put("eventType", if (binding.notShowCheckBox.isChecked) "1" else "2")
            }

        }

        binding.btnContinue.setClickListenerDelayed {
            // okCallback runs before dismiss().
            okCallback()
            dismiss()

            trackEventMap("A25084") {
                put("pkgName", basicAppInfoCard.packageName)
                put("serviceType", "1")
                // Same mapping as for Ignore, written in negated form: unticked gives 2 and ticked
                // gives 1. serviceType 1 marks Continue.
                put("eventType", if (!binding.notShowCheckBox.isChecked) "2" else "1")
            }
        }

        // 不再提示checkbox
        binding.notShowNextTimeLayout.setClickListenerDelayed {
            // Tapping anywhere on the row flips the checkbox, and that state is what dismiss and
            // the tracking events later read.
            binding.notShowCheckBox.isChecked = !binding.notShowCheckBox.isChecked
        }

    }


    fun showPopup(
        popupCallback: FeedbackQrPopupListener? = null
    ) {
        // Skip showing when the hosting activity is already going away
        if (context != null && context is Activity) {
            if ((context as Activity).isFinishing || (context as Activity).isDestroyed) {
                return
            }
        }
        val popupBuilder = XPopup.Builder(context)
            .offsetY(ViewUtils.dpToPx(-12f, context).toInt())
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
        popupBuilder.setPopupCallback(popupCallback).asCustom(this).show()
    }

    override fun dismiss() {
        LogUtils.dTag("OpenApp_log", "OpenAppAboardDialog dismiss isChecked --- ---> ${binding.notShowCheckBox.isChecked}")
        // Every path through dismiss(), both buttons included, records the ignore when the box is
        // checked.
        if (binding.notShowCheckBox.isChecked) {
            IgnoreDialogManager.ignoreSecondType()
        }
        super.dismiss()
    }


    /**
     * A clickable span with its underline removed. With clickType GOOGLE it opens the Google page
     * in a browser and sends an A25083 event; any other type dismisses the dialog.
     */
    inner class GoogleLinkSpan(private val clickType: String) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            LogUtils.e(clickType)
            if (clickType == "GOOGLE") {
                // The browser launch and the tracking run only when the context is an Activity;
                // otherwise the tap has no effect.
                if (context is Activity) {
                    (context as Activity).openUrlInBrowser("https://www.google.com")

                    trackEventMap("A25083") {
                        put("pkgName", basicAppInfoCard.packageName)
                    }

                }
            } else {
                this@OpenAppAboardDialog.dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xs_popup_open_app_aboard
    }

}
