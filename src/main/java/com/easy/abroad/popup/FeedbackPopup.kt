/*
 * Shows a bottom popup with reply text and two buttons that send a yes/no verdict (isLiked) for
 * replyId to the server. Both buttons go through submitFeedback, which runs the request in the
 * popup's lifecycleScope. On success it hands response.data to the listener, shows a toast and
 * dismisses. On failure the popup stays open and shows the server message. showWithListener sets
 * the listener and also registers it as XPopup's popup callback.
 */
package com.easy.abroad.popup

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupFeedbackBinding
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.Analytics
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class FeedbackPopup(
    context: Context,
    private val replyId: Long,
    private val replyContent: String
) : BottomPopupView(context) {

    private val binding by lazy { PopupFeedbackBinding.bind(popupImplView) }
    private var listener: FeedbackQrPopupListener? = null

    override fun getImplLayoutId(): Int = R.layout.popup_feedback

    override fun onCreate() {
        super.onCreate()
        setupViews()
    }

    fun setupViews() {
        binding.tvContent.text = replyContent
        // Debounced so repeat taps within the debounce window start only one request; the cancel
        // button sends false and confirm sends true.
        ClickUtils.applySingleDebouncing(binding.btnCancel) {
            Analytics.trackEvent(this, "A34052")
            submitFeedback(false)
        }
        ClickUtils.applySingleDebouncing(binding.btnConfirm) {
            Analytics.trackEvent(this, "A34050")
            submitFeedback(true)
        }
    }

    fun submitFeedback(isLiked: Boolean) {
        lifecycleScope.launch {
            try {
                val response = ApiFactory.getFileServiceInstance().clickFeedbackSolve(replyId, isLiked)
                if (response.isSucceed) {
                    // On success only, the listener gets response.data, and only then does the
                    // toast and dismiss() follow.
                    listener?.onQrCodeLoaded(isLiked, response.data)
                    ToastUtils.showShort("反馈成功")
                    dismiss()
                } else {
                    ToastUtils.showShort(response.msg)
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation when the popup's lifecycle ends is not reported as
                // a network error.
                throw e
            } catch (_: Exception) {
                // Any other thrown exception is reported with the same generic network-error toast.
                ToastUtils.showShort("网络错误")
            }
        }
    }

    fun showWithListener(listener: FeedbackQrPopupListener? = null) {
        // Kept so submitFeedback can call it at click time, and the same object also goes to
        // setPopupCallback.
        this.listener = listener
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(true)
            .setPopupCallback(listener)
            .asCustom(this)
            .show()
    }
}
