/*
 * Listens to a dialog where the negative button marks the shared flag handled, logs A0909 and
 * starts the install progress. The positive button only dismisses the dialog.
 */
package com.easy.abroad.fragments

import android.app.Dialog
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.model.BasicAppInfoCard
import kotlin.jvm.internal.Ref

public class UninstallDialogListener(private val handled: Ref.BooleanRef, private val activity: TranslucentActivity, private val fragment: ThirdAppFragment, private val card: BasicAppInfoCard) :
   DialogActionListener {
   public override fun onPositive(alertDialog: Dialog) {
      alertDialog.dismiss()
   }

   public override fun onDismissed(alertDialog: Dialog) {
      if (!handled.element) {
         // This uses finish rather than finishAndRemoveTask, so an unhandled dismissal closes only
         // this activity.
         activity.finish()
      }
   }

   public override fun onNegative(alertDialog: Dialog) {
      // The flag is set before dismissing so onDismissed leaves the activity open for the install
      // progress started below.
      handled.element = true
      alertDialog.dismiss()

      EventTracker.trackEvent("A0909")
      fragment.showInstallProgress(activity, card)
   }
}
