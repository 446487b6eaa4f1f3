/*
 * Holds at most one progress dialog at a time in two shared fields, the view binding and the
 * dialog. showWithMessage inflates the binding, sets the starting progress and builds the dialog
 * only while no dialog is held, so later calls leave the current title and bar unchanged.
 * animateProgress writes to the held binding and does nothing before a show or after dismiss.
 * dismiss clears both fields, which lets the next show build a fresh dialog.
 */
package com.easy.abroad.view

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.easy.abroad.R
import com.easy.abroad.databinding.DialogProgressKitBinding
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.ktx.isDialogOwnerActive

object ProgressDialogManager {

    private var binding: DialogProgressKitBinding? = null

    /**
     * 显示一个可配置txt的对话框
     */
    fun showWithStringRes(context: Context, id: Int) {
        showWithMessage(context, context.getString(id))
    }

    /**
     * 显示一个可配置txt的对话框
     */
    fun showWithMessage(context: Context, message: String?, progress: Int = 0) {
        if (dialog == null) {
            binding = DialogProgressKitBinding.inflate(LayoutInflater.from(context))
            // Runs before the dialog is built; with the default duration of 0 it sets the bar and
            // the text directly, e.g. progress 40 shows "40%".
            animateProgress(progress)
            dialog = AlertDialogKit.Builder(context).title(message).cancelable(false)
                .negativeVisibility(View.GONE)
                .positiveVisibility(View.GONE)
                .customView(binding!!.root).build()
            dialog!!.show()

            dialog?.findViewById<TextView>(R.id.alertTitle)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        }
    }

    /**
     * 隐藏窗口
     */
    fun dismiss() {
        // The dialog is dismissed only while its owner is active and it is showing, but both
        // fields are cleared in every case.
        if (dialog?.isDialogOwnerActive() == true) {
            if (dialog?.isShowing == true) {
                dialog!!.dismiss()
            }
        }
        dialog = null
        binding = null
    }

    private var dialog: Dialog? = null

    fun animateProgress(progress: Int, duration: Long = 0) {
        binding?.let { binding ->
            if (duration > 0) {
                ValueAnimator.ofInt(binding.progressView.progress, progress).setDuration(duration).apply {
                    addUpdateListener { animator ->
                        updateProgress(binding, animator)
                    }
                    interpolator = DecelerateInterpolator()
                    start()
                }
            } else {
                binding.progressView.progress = progress
                binding.progressText.setText("${progress}%")
            }
        }
    }

    private fun updateProgress(binding: DialogProgressKitBinding, animator: ValueAnimator) {
        val progress = animator.animatedValue as Int
        binding.progressView.progress = progress
        binding.progressText.setText("${progress}%")
    }
}
