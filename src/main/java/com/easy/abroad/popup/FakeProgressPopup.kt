/*
 * Shows a centred popup whose bar fills from 1% to 100% on a timer, then calls the completion
 * listener and closes. onCreate starts the runnable, which reposts itself every duration/100 ms.
 * The whole run therefore lasts roughly duration plus one tick, and an outside touch cannot close
 * it.
 */
package com.easy.abroad.popup

import android.annotation.SuppressLint
import android.content.Context
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupProgressBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class FakeProgressPopup(
    context: Context,
    val title: String,
    private val duration: Long,
) : CenterPopupView(context) {

    interface CompletionListener {
        fun onCompleted()
    }

    private val binding by lazy { PopupProgressBinding.bind(popupImplView) }
    var onCompletedListener: CompletionListener? = null
    private val delay: Long
        get() = (duration / 100)
    /**
     * startProgress does not reset this, so a further call continues counting from the current
     * value.
     */
    var progress: Int = 0

    override fun getImplLayoutId(): Int = R.layout.popup_progress

    override fun onCreate() {
        super.onCreate()
        startProgress()
    }

    /** Advances the progress by one percent per tick and dismisses the popup once it passes 100. */
    @SuppressLint("SetTextI18n")
    val runnable = object : Runnable {
        override fun run() {
            progress += 1
            // Completion happens on the 101st tick, after 100% has been shown. The listener runs
            // before dismiss().
            if (progress > 100) {
                onCompletedListener?.onCompleted()
                dismiss()
            } else {
                binding.tvProgress.text = "$progress%"
                binding.progressBar.progress = progress
                postDelayed(this, delay)
            }
        }
    }

    fun startProgress() {
        binding.tvTitle.text = title
        binding.progressBar.postDelayed(runnable, delay)
    }

    /**
     * Returns this so it can be chained before showPopup().
     */
    fun withCompletedListener(listener: CompletionListener?): FakeProgressPopup {
        onCompletedListener = listener
        return this
    }

    fun showPopup() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }
}
