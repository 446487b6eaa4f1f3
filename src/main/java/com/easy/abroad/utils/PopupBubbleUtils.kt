package com.easy.abroad.utils

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.listeners.ViewProvider
import com.easy.abroad.popup.base.BaseBubbleAttachPopupView
import com.lxj.xpopup.XPopup
import java.util.Collections
import java.util.WeakHashMap

/**
 * Bubbles pointing at a view of a guest app's screen.
 */
object PopupBubbleUtils {
    private val attached: MutableSet<Activity> = Collections.newSetFromMap(WeakHashMap())

    /**
     * Watches the activity's layout, once per activity, until [provider] finds the view to point at,
     * then shows a bubble at that view with the text of the host's update prompt for guest apps.
     * While the provider finds no view nothing is shown.
     */
    fun attachBubbleListener(activity: Activity, provider: ViewProvider, packageName: String) {
        val decor = activity.window?.decorView ?: return
        synchronized(attached) {
            if (!attached.add(activity)) return
        }
        decor.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (activity.isFinishing || activity.isDestroyed) {
                    decor.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    return
                }
                val anchor = provider.findView(activity) ?: return
                decor.viewTreeObserver.removeOnGlobalLayoutListener(this)
                LogUtils.d("PopupBubbleUtils", "bubble for $packageName at $anchor")
                XPopup.Builder(activity)
                    .atView(anchor)
                    .asCustom(UpdateBubble(activity))
                    .show()
            }
        })
    }

    private class UpdateBubble(activity: Activity) : BaseBubbleAttachPopupView(activity) {
        override fun createContentView(): View = TextView(context).apply { text = "Update!" }
    }
}
