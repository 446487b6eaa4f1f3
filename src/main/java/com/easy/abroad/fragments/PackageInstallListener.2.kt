/*
 * Reacts to download-queue callbacks for one card and ignores callbacks for other packages.
 * Failure and error are handled the same way: they log A0908 with the reason and pass this same
 * listener back to showDownloadDialogStatic, so a retry reuses it. A reset unregisters the
 * listener, closes the progress dialog and shows the download success dialog. That dialog goes on
 * the captured activity if it is still usable, or else on a new TranslucentActivity started from
 * the fragment's activity.
 */
package com.easy.abroad.fragments

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.AppDownloadProgressDialog
import com.easy.abroad.dialog.AppDownloadSuccessDialog
import com.easy.abroad.dialog.DialogActionListener
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.openApp
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.DownloadQueueManager.DownloadCallback
import com.easy.abroad.model.BasicAppInfoCard
import java.util.function.Consumer
import kotlin.jvm.internal.Ref

/**
 * 应用下载回调监听器
 * 只处理与卡片包名一致的回调：失败或出错时重新显示下载对话框，onReset 时移除回调、关闭进度对话框并弹出后续对话框
 *
 * @param card 应用信息卡片对象
 * @param handled 标识是否已处理过回调结果
 * @param fragment 持有方的Fragment引用
 * @param activity 用于显示对话框的Activity
 * @param progressDialog 下载进度对话框实例
 */
public class PackageInstallListener(
   private val card: BasicAppInfoCard, private val handled: Ref.BooleanRef, private val fragment: ThirdAppFragment,
   private val activity: TranslucentActivity, private val progressDialog: AppDownloadProgressDialog
) : DownloadCallback {
   public override fun onDownloadFailed(pkgName: String, errorMessage: String) {
      if (pkgName != card.packageName) {
         return
      }

      // Setting the shared flag stops any dismissal listener that checks it from finishing the
      // task.
      handled.element = true
      EventTracker.sendTrackEvent("A0908", EventTracker.failReasonParams(errorMessage))
      ThirdAppFragment.showDownloadDialogStatic(fragment, activity, this, progressDialog, card)
   }

   public override fun onReset(pkgName: String) {
      if (pkgName != card.packageName) {
         return
      }

      // The listener is unregistered first, so it gets no further queue callbacks once the reset
      // has been handled.
      DownloadQueueManager.removeCallback(this)
      handled.element = true
      progressDialog.dismiss()
      // The dialog step is wrapped as a Consumer so it can run on the current activity or be
      // handed to a newly started TranslucentActivity.
      val dialogTask: Consumer<TranslucentActivity> = Consumer<TranslucentActivity> {
         showConfirmDialog(card, fragment, it)
      }
      // A dialog needs a live window, so a destroyed or finishing activity is skipped in favour of
      // a new host.
      if (!activity.isDestroyed() && !activity.isFinishing()) {
         dialogTask.accept(activity)
         return
      }

      val parentActivity = fragment.getActivity()
      // If the fragment is detached and has no activity, the success dialog is not shown at all.
      if (parentActivity != null) {
         TranslucentActivity.Companion.startWithAction(parentActivity, dialogTask)
      }
   }

   public override fun onError(pkgName: String, errorMessage: String) {
      if (pkgName != card.packageName) {
         return
      }

      handled.element = true
      EventTracker.sendTrackEvent("A0908", EventTracker.failReasonParams(errorMessage))
      ThirdAppFragment.showDownloadDialogStatic(fragment, activity, this, progressDialog, card)
   }

   public companion object {
      /**
       * Logs A0907 and shows the success dialog. Its negative button logs A0910 with the card's
       * details and opens the app in the fragment's current activity.
       */
      private fun showConfirmDialog(
         card: BasicAppInfoCard,
         fragment: ThirdAppFragment,
         activity: TranslucentActivity
      ) {
         EventTracker.trackEvent("A0907")
         AppDownloadSuccessDialog.Companion.create(activity, activity.getLayoutInflater()).setListener(object : DialogActionListener {
            public override fun onNegative(alertDialog: Dialog) {
               alertDialog.dismiss()
               EventTracker.sendTrackEvent("A0910", EventTracker.appInfoParams(card))
               val hostActivity = fragment.getActivity()
               if (hostActivity != null) {
                  card.openApp(hostActivity as AppCompatActivity, "1")
               }
            }

            public override fun onDismissed(alertDialog: Dialog) {
               // Any dismissal finishes only this dialog's host activity, not the whole task.
               activity.finish()
            }
         }).show()
      }
   }
}
