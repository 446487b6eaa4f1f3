/*
 * Shows a tip view over the current activity's decor view asking the user to open contact
 * permission, and on continue opens AppSettingsActivity. inflate must run before showDialog: it
 * creates the binding and wires both buttons, and showDialog attaches the root with a slide-up
 * animation and reports the given event. Both buttons report A5040 with a different eventType and
 * then dismiss. Dismiss detaches the view and clears the binding, so showing the popup again needs
 * a fresh inflate.
 */
package com.easy.abroad.whatsapp

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.R
import com.easy.abroad.activities.AppSettingsActivity
import com.easy.abroad.databinding.PopupOpenContactPermissionTipsBinding
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.mine.ext.findActivity
import com.calvitia.sdk.context.AppContext
import java.lang.ref.WeakReference

/**
 * 打开通讯录权限弹窗
 */
class ContactPermissionPopup(val context: Context) {

    /**
     * Only showDialog reads this reference, and it returns silently once the context has been
     * collected; the click handlers and dismiss use the strong context property.
     */
    private val contextRef = WeakReference(context)

    var binding: PopupOpenContactPermissionTipsBinding? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun bindListeners() {
        // Without a binding (before inflate or after dismiss) nothing is wired.
        val binding = binding ?: return
        binding.btnIgnore.setClickListenerDelayed { onIgnoreClick(it) }
        binding.btnContinue.setClickListenerDelayed { onContinueClick(it) }
    }

    private fun onContinueClick(view: View) {
        Analytics.trackEventMap(this, "A5040") {
            put("eventType", "1")
        }
        val appContext = AppContext.getApplicationContext()
        // Explicit component in this app's own package; the JSON extra carries the popup context's
        // package name, so the settings screen opens for whichever package owns that context.
        val intent = Intent().setComponent(
            ComponentName(
                appContext.packageName, AppSettingsActivity::class.java.name
            )
        ).putExtra(
            "app_info_extra", JsonUtils.toJson(
                BasicAppInfoCard(
                    packageName = context.packageName
                )
            )
        ).putExtra("from_page_Id", "findRestore")

        // A failed start is only logged; the popup is dismissed either way.
        try {
            context.startActivity(intent)
        } catch (ex: Exception) {
            LogUtils.e("Start AppSettingsActivity failed")
        }
        dismiss(context)
    }

    private fun onIgnoreClick(view: View) {
        Analytics.trackEventMap(this, "A5040") {
            put("eventType", "2")
        }
        dismiss(context)
    }

    fun inflate() {
        // Inflated with the application context; the activity is only reached later, through the
        // decor view the root is added to.
        binding = PopupOpenContactPermissionTipsBinding.inflate(
            LayoutInflater.from(AppContext.getApplicationContext())
        )
        bindListeners()
    }

    fun showDialog(eventId: String) {
        val binding = binding ?: return
        val context = contextRef.get() ?: return
        // group is null when context resolves to no activity window; then no view is added, but
        // the event below is still tracked.
        val group = context.findActivity()?.window?.decorView as? ViewGroup
        // 弹窗已存在
        if (group?.findViewWithTag<View>("wa_contact_dialog") != null) {
            LogUtils.d("dialog is exists")
            return
        }
        val rootFrame = binding.rootView
        val contentView = rootFrame.findViewById<View>(R.id.dialog_content)
        if (!binding.root.isAttachedToWindow) {
            LogUtils.d("should show dialog")
            // Alpha 0 hides the first frame until pre-draw, when contentView has a height. It is
            // then pushed down by that height, made visible and slid back over 300 ms; a 600 px
            // content view starts at translationY 600 and ends at 0.
            rootFrame.alpha = 0F
            group?.addView(
                binding.rootView
            )
            OneShotPreDrawListener.add(rootFrame) {
                contentView.translationY = contentView.height.toFloat()
                rootFrame.alpha = 1F
                contentView.animate()
                    .translationY(0.toFloat())
                    .setDuration(300)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .start()
            }
            Analytics.trackEvent(this, eventId)
        }
    }

    /**
     * An IllegalArgumentException from removal is printed and ignored; the binding is cleared even
     * when nothing was removed.
     */
    fun dismiss(context: Context) {
        val binding = binding
        if (binding != null) {
            val root = binding.root
            if (root != null) {
                try {
                    if (root.isAttachedToWindow) {
                        LogUtils.d("removeView : $root")
                        (context.findActivity()?.window?.decorView as? ViewGroup)?.removeView(root)
                    }
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
        this.binding = null
    }

}
