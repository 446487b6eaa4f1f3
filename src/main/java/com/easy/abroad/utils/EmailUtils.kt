/*
 * Builds an ACTION_SEND email intent with recipients, CC, subject and body, and starts it.
 * sendEmail uses the fixed support list and starts without checking for a handler.
 * sendEmailIfAvailable addresses one recipient and first checks that some app can handle the
 * intent.
 */
package com.easy.abroad.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.IntentUtils

object EmailUtils {

    private val supportAddresses by lazy {
        arrayOf("support@support.whatsapp.com")
    }

    private val ccAddresses by lazy {
        arrayOf("")
    }

    fun sendEmail(
        context: Context,
        subject: String,
        text: String
    ) {
        val receivers = supportAddresses
        val ccs = ccAddresses
        val emailSelectorIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
        }
        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, receivers)
            putExtra(Intent.EXTRA_CC, ccs)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
            // The mailto ACTION_SENDTO selector limits the chooser to email apps, while the
            // ACTION_SEND intent still carries the extras.
            selector = emailSelectorIntent
        }
        context.startActivity(emailIntent)
    }

    fun sendEmailIfAvailable(
        context: Context,
        recipient: String,
        subject: String,
        text: String,
    ): Boolean {
        val to = arrayOf(recipient)
        val ccs = ccAddresses
        val emailSelectorIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
        }
        val emailIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, to)
            putExtra(Intent.EXTRA_CC, ccs)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
            selector = emailSelectorIntent
        }
        // When no installed app resolves the intent, it returns false and shows a short toast, so
        // callers can react without an exception.
        return if (IntentUtils.isIntentAvailable(emailIntent)) {
            context.startActivity(emailIntent)
            true
        } else {
            ToastUtils.showShort("未安装邮箱应用")
            false
        }
    }
}
