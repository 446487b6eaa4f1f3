/*
 * Warns the user about fraud before an app is opened, using the card's fraudAlertVo for an
 * optional banner, HTML tips text, a cancel button and a "don't show again" checkbox. Views are
 * wired once at construction, then callers call tryShow(), which checks the card and a stored
 * opt-out flag before showing. The checkbox writes that flag through AppDataStore, so checking it
 * makes later tryShow() calls return false. A banner click builds a ClickAction from the alert
 * type and link and opens it.
 */
package com.easy.abroad.popup

import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.easy.abroad.AppConstants
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.databinding.PopupOpenAppPreFraudBinding
import com.easy.abroad.dialog.BaseBindingDialog
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.ktx.fadeOut
import com.easy.abroad.ktx.isUpdatable
import com.easy.abroad.ktx.loadWithDefaultIcon
import com.easy.abroad.ktx.logError
import com.easy.abroad.ktx.openByTypeWithTitleBar
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.ClickAction
import com.easy.abroad.utils.mmkv.AppDataStore

class OpenAppPreFraudPopup(
    val activity: Activity,
    layoutInflater: LayoutInflater,
    val appCard: BasicAppInfoCard?
) : BaseBindingDialog<PopupOpenAppPreFraudBinding>(activity, layoutInflater) {

    /**
     * The factory only accepts a non-null card, while the constructor still allows null; every
     * card access below is null-safe.
     */
    companion object Factory {
        fun create(ctx: Activity, layoutInflater: LayoutInflater, basicAppInfoCard: BasicAppInfoCard): OpenAppPreFraudPopup {
            return OpenAppPreFraudPopup(ctx, layoutInflater, basicAppInfoCard)
        }
    }

    /**
     * Listeners and content are set up before any tryShow() call can display the dialog.
     */
    init {
        initViews()
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // Width is two thirds of ScreenUtils.getScreenWidth(), in integer division; e.g. 1080 gives 720.
        lp.width = ScreenUtils.getScreenWidth() * 2 / 3
    }

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): PopupOpenAppPreFraudBinding {
        return PopupOpenAppPreFraudBinding.inflate(layoutInflater, parent, false)
    }

    private fun initViews(){
        with(mBinding) {
            tvCancel.setOnClickListener(::onCloseClick)
            // The banner is loaded and made clickable only inside the ifNotBlank block.
            appCard?.fraudAlertVo?.fraudAlertBanner.ifNotBlank { url ->
                bnMainBanner.loadWithDefaultIcon(activity, url)
                bnMainBanner.setOnClickListener {
                    ClickAction(
                        "",
                        type = appCard?.fraudAlertVo?.fraudAlertType.let {
                            when (it) {
                                0 -> ClickType.web
                                1 -> ClickType.deeplink
                                2 -> ClickType.news
                                else -> ClickType.web
                            }
                        }.value,
                        url = appCard?.fraudAlertVo?.fraudAlertLinkUrl ?: "",
                        position = 0,
                        urlTitle = "",
                        eventSource = EventSource.UNKOWN.value,
                        pageSource = PageSource._11000,
                        openMode = 1
                    ).openByTypeWithTitleBar(activity)
                }
            }
            try {
                // Missing tips become an empty message; a parse failure is logged and the message
                // is left unchanged.
                dialogMessage.text = Html.fromHtml(appCard?.fraudAlertVo?.fraudAlertTips ?: "")
            } catch (e: Throwable) {
                logError("fraudAlertTips is ${e.message}")
            }
            cbCheck.setOnCheckedChangeListener(::onFraudSwitchChanged)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onFraudSwitchChanged(v: CompoundButton, isChecked: Boolean) {
        AppDataStore.setFraudDialogNotShow(isChecked)
    }

    /**
     * The result reflects the checks alone: it is true even if show() throws, since the error is
     * only logged.
     */
    fun tryShow(): Boolean {
        if (appCard?.fraudAlertVo != null && appCard?.fraudAlertVo?.fraudAlertSwitch == true && !appCard.isUpdatable() &&
            !(AppConstants.CORE_PACKAGES).contains(appCard.packageName) && appCard.appStatus == 0
            && AppDataStore.isFraudDialogNotShow().not()) {
            try {
                this.show()
                // The keyboard is hidden only after show() has returned without throwing.
                KeyboardUtils.hideSoftInput(activity)
            } catch (e: Throwable) {
                logError("OpenPreventingFraudPopup showDialog error ${e.message}")
            }
            return true
        }
        return false
    }
}
