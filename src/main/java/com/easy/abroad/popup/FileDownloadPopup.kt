/*
 * Shows a centred popup with a title, a message and a download progress bar that callers advance
 * through setProgress. Outside touches and back presses do not close it. The cancel button asks
 * the listener to refresh and then dismisses. The listener given to showPopup is kept for that
 * button and also registered as XPopup's popup callback.
 */
package com.easy.abroad.popup

import android.content.Context
import android.widget.ProgressBar
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupFiledownloadBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class FileDownloadPopup(
    context: Context,
    val title: String,
    val content: String,
) : CenterPopupView(context) {

    private val binding by lazy { PopupFiledownloadBinding.bind(popupImplView) }
    private var listener: FeedbackQrPopupListener? = null

    override fun getImplLayoutId(): Int = R.layout.popup_filedownload

    override fun onCreate() {
        super.onCreate()
        setupViews()
    }

    fun setupViews() {
        ClickUtils.applySingleDebouncing(binding.btnCancel) {
            // The listener is asked to refresh before dismiss(), so it runs while the popup is still
            // open.
            listener?.refreshQrCode()
            dismiss()
        }
        binding.tvTitle.text = title
        binding.tvContent.text = content

        val progressBar: ProgressBar = binding.progressBar
    }

    fun showPopup(listener: FeedbackQrPopupListener? = null) {
        this.listener = listener
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .setPopupCallback(listener)
            .asCustom(this)
            .show()
    }

    /**
     * Uses the lazy binding, so call it only after onCreate has run; for example, 42 sets the bar
     * to 42 and the label to "42%".
     */
    fun setProgress(progress: Int) {
        binding.progressBar.progress = progress
        binding.tvProgress.text = "$progress%"
    }
}
