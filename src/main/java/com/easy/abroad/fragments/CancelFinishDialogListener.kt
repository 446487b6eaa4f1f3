/*
 * Closes the host activity and its task when a dialog is dismissed, unless the shared handled flag
 * is already true by then.
 */
package com.easy.abroad.fragments

import android.app.Dialog
import com.easy.abroad.activities.TranslucentActivity
import com.easy.abroad.dialog.DialogActionListener
import kotlin.jvm.internal.Ref

/**
 * 对话框监听器
 * 对话框关闭时，若结果尚未处理则结束任务
 */
public class CancelFinishDialogListener(private val handled: Ref.BooleanRef, private val activity: TranslucentActivity) :
   DialogActionListener {
   public override fun onDismissed(alertDialog: Dialog) {
      // finishAndRemoveTask also removes the task from the recent-apps list, not just this
      // activity.
      if (!handled.element) {
         activity.finishAndRemoveTask()
      }
   }
}
