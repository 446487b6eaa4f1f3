/*
 * Listens to a dialog for an app that has not been adapted yet. The negative button shows a toast
 * saying the wish was received and logs A0902 with the package name. The positive button only logs
 * A0903.
 */
package com.easy.abroad.fragments

import android.app.Dialog
import com.blankj.utilcode.util.ToastUtils
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.helper.EventTracker

public class ToastDialogListener(private val activity: TranslucentActivity, private val pkgName: String) :
   DialogActionListener {
   public override fun onPositive(alertDialog: Dialog) {
      alertDialog.dismiss()

      EventTracker.trackEvent("A0903")
   }

   public override fun onDismissed(alertDialog: Dialog) {
      // This listener has no handled flag, so every dismissal closes the task, whichever button
      // led to it.
      activity.finishAndRemoveTask()
   }

   public override fun onNegative(alertDialog: Dialog) {
      alertDialog.dismiss()

      ToastUtils.showShort("已收到您的许愿，我们将在适配后通知您！")
      EventTracker.sendTrackEvent("A0902", EventTracker.packageParams(pkgName))
   }
}
