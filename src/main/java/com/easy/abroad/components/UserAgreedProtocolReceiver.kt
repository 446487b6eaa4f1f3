/*
 * When the broadcast arrives, crash reporting is set up through both CrashHelper and
 * CrashReportInitializer, using the application from Utils.getApp() rather than the receiver's
 * context.
 */
package com.easy.abroad.components

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.Utils
import com.easy.abroad.helper.CrashHelper
import com.easy.abroad.helper.CrashReportInitializer

/**
 * 同意用户协议之后的广播
 */
class UserAgreedProtocolReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        CrashHelper.initCrashReport(Utils.getApp())
        CrashReportInitializer.initCrashReport(Utils.getApp())
    }
}
