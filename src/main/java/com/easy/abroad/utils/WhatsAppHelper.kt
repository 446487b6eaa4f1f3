package com.easy.abroad.utils

import android.content.Intent
import androidx.core.content.ContextCompat
import com.easy.abroad.activities.TransparentPopupActivity
import com.calvitia.sdk.context.AppContext

object WhatsAppHelper {
    // 检测是否是 WhatsApp 重定向到官网
    fun isWhatsAppDownloadRedirect(pkgName: String, acqName: String?, intent: Intent): Boolean {
        try {
            if (pkgName != "com.whatsapp" && pkgName != "com.whatsapp.w4b") return false
            val className1 = "com.whatsapp.registration.parole.CustomRegistrationBlockActivity"
            val className2 = "com.whatsapp.registration.app.parole.CustomRegistrationBlockActivity"
            if (className1 != acqName && className2 != acqName) return false
            val uri = intent.data
            val dataStr = uri?.toString() ?: ""
            if (intent.action == Intent.ACTION_VIEW) {
                return dataStr.startsWith("https://www.whatsapp.com/download") ||
                       dataStr.startsWith("https://faq.whatsapp.com")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    // 弹出提示框
    fun showRegistrationBlockPopup(pkg: String?) {
        try {
            val app = AppContext.getApplicationContext()
            val intent = Intent(app, TransparentPopupActivity::class.java)
            intent.putExtra("popupType", "whatsapp_customregistrationblockactivity")
            intent.putExtra("pkgName", pkg ?: "")
            // Started from the application context, so NEW_TASK is required. The popup is also
            // kept out of recents.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            ContextCompat.startActivity(app, intent, null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
