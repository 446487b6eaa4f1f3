/*
 * Listens to an install prompt dialog. The positive button only dismisses and logs A0906. The
 * negative button starts the install progress on the fragment, then closes the task.
 */
package com.easy.abroad.fragments

import android.app.Dialog
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.model.BasicAppInfoCard
import kotlin.jvm.internal.Ref

public class InstallDialogListener(private val handled: Ref.BooleanRef, private val activity: TranslucentActivity, private val fragment: ThirdAppFragment, private val card: BasicAppInfoCard) :
   DialogActionListener {
   public override fun onPositive(alertDialog: Dialog) {
      alertDialog.dismiss()

      EventTracker.trackEvent("A0906")
   }

   public override fun onDismissed(alertDialog: Dialog) {
      if (!handled.element) {
         activity.finishAndRemoveTask()
      }
   }

   public override fun onNegative(alertDialog: Dialog) {
      // The flag is set before dismissing so that onDismissed skips its own finishAndRemoveTask.
      // This method then closes the task itself after showInstallProgress.
      handled.element = true
      alertDialog.dismiss()

      EventTracker.trackEvent("A0905")
      fragment.showInstallProgress(activity, card)
      activity.finishAndRemoveTask()
   }
}
