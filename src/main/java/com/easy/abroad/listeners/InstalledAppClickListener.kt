/*
 * Routes a view click: when the sandbox engine reports packageName installed, the fallback
 * listener handles it, otherwise the strategy does; any exception is printed and the fallback
 * listener runs instead.
 */
package com.easy.abroad.listeners

import android.view.View
import com.easy.abroad.strategies.clickevent.ViewClickCallback
import com.calvitia.sdk.SandboxEngine

class InstalledAppClickListener(
    val packageName: String? = "",
    private val strategy: ViewClickCallback?,
    private val fallbackListener: View.OnClickListener?
) : View.OnClickListener {
    override fun onClick(v: View) {
        runCatching {
            if (SandboxEngine.getInstance().isPackageInstalled(packageName)) {
                fallbackListener?.onClick(v)
            } else {
                strategy?.onClick(v)
            }
        }.onFailure {
            it.printStackTrace()
            fallbackListener?.onClick(v)
        }
    }
}
