/*
 * Resolves the distribution channel once, reading it through Walle, and caches it in a shared
 * field.
 */
package com.easy.abroad

import android.content.Context
import android.text.TextUtils
import com.meituan.android.walle.WalleChannelReader

object ChannelHelper {
    @JvmField
    var channel: String? = null
    fun getChannel(context: Context): String {
        if (TextUtils.isEmpty(channel)) {
            channel = WalleChannelReader.getChannel(context.applicationContext)
        }
        // A null or empty read falls back to "app", so the final !! cannot throw.
        if (TextUtils.isEmpty(channel)) {
            channel = "app"
        }
        return channel!!
    }
}
