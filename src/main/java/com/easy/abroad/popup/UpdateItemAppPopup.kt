/*
 * Shows an app's update notes in a centered popup and lets the user either start a download or
 * close it. showUpdateDialog shows the popup and turns off outside-touch and back-press dismissal
 * when the card marks a forced update. onCreate fills in the text and wires the two buttons. The
 * downloading flag is shared between startDownload and the dismiss callback so that the caller's
 * DismissListener fires once. It fires when this popup closes if no download started, otherwise
 * when the progress popup closes.
 */
package com.easy.abroad.popup

import android.annotation.SuppressLint
import android.content.Context
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupUpdateItemAppBinding
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.model.CjyAppCard
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class UpdateItemAppPopup(
        context: Context,
        private val appCard: CjyAppCard
) : CenterPopupView(context) {

    /**
     * Bound lazily, so the first access, in onCreate after super.onCreate(), finds the already
     * inflated layout view.
     */
    private val binding: PopupUpdateItemAppBinding by lazy { PopupUpdateItemAppBinding.bind(getPopupImplView()) }
    // Set once the download starts, so closing this popup does not notify the dismiss listener
    private var downloading = false
    private var dismissListener: DismissListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_update_item_app
    }

    override fun onCreate() {
        super.onCreate()
        showVersionContent()
        bindClickListeners()
    }

    fun showVersionContent() {
        binding.tvUpdateDesc.setText(appCard.versionContent)
    }

    /**
     * Returns this so the call can be chained before showUpdateDialog; a listener set after a
     * dismissal has already happened is not told about it.
     */
    fun setDismissListener(dismissListener: DismissListener?): UpdateItemAppPopup {
        this.dismissListener = dismissListener
        return this
    }

    fun bindClickListeners() {
        binding.tvDismiss.setOnClickListener {
            EventTracker.trackEvent("A0912")
            this.dismiss()
        }
        binding.tvUpdate.setOnClickListener {
            EventTracker.trackEvent("A0913")
            startDownload()
        }
    }

    fun showUpdateDialog() {
        EventTracker.trackEvent("A0911")
        // The popup callback is the only place this popup's own dismissal reaches dismissListener,
        // and the downloading check lets startDownload take over that duty.
        XPopup.Builder(context)
                .dismissOnTouchOutside(!appCard.isForceUpdate)
                .dismissOnBackPressed(!appCard.isForceUpdate)
                .setPopupCallback(object : FeedbackQrPopupListener {

                    override fun onDismissed(popupView: BasePopupView?) {
                        if (!downloading) {
                            dismissListener?.onDismiss()
                        }
                    }
                })
                .asCustom(this)
                .show()
    }

    fun startDownload() {
        downloading = true
        this.dismiss()
        // The progress popup's dismissal notifies dismissListener without any condition, which
        // completes the download path.
        ProgressPopup(context, "正在为您下载新版本", appCard).showPopup(object : FeedbackQrPopupListener {

            override fun onDismissed(popupView: BasePopupView?) {
                dismissListener?.onDismiss()
            }
        })
    }

    interface DismissListener {

        fun onDismiss()
    }
}
