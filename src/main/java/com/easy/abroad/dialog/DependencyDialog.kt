/*
 * Shows a full-screen prompt that is added straight to the WindowManager rather than through a
 * Dialog. It names an app that depends on another package and offers to launch that package. show
 * builds the views, fills a custom header with the app name and icon, and lists two items whose
 * clicks remove the view. The positive item also posts event 1003 on EventBus with a Bundle
 * describing the dependency. The root view is kept in this singleton so that dismiss can remove it
 * later.
 */
package com.easy.abroad.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.easy.abroad.R
import com.easy.abroad.databinding.DialogCustomViewAppinfoBinding
import com.easy.abroad.databinding.DialogDependencyAppBinding
import com.easy.abroad.ktx.crossFadeRequest
import com.easy.abroad.ktx._intoWaitForLayout
import com.calvitia.sdk.context.AppContext
import com.calvitia.sdk.event.EventBus

@SuppressLint( "StaticFieldLeak")
object DependencyDialog {

    /**
     * Holds only the root from the most recent show, so dismiss removes that one.
     */
    private var dialogView: View? = null

    /**
     * Gets the WindowManager from the view's own context; before any show, dialogView is null and
     * nothing happens.
     */
    fun dismiss() {
        dialogView?.let {
            (it.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(it)
        }
    }

    fun show(
        context: Context?,
        dependencyPackageName: String,
        appName: String?,
        iconUrl: String?,
    ) {
        // A null context returns before anything is inflated or stored, so dialogView keeps its
        // previous value.
        context ?: return
        // Views and strings come from AppContext.getApplicationContext(), while the WindowManager comes from the passed
        // context.
        val inflater = LayoutInflater.from(AppContext.getApplicationContext())
        val binding = DialogDependencyAppBinding.inflate(inflater)

        // The container is passed for layout params but not attached here; addView below attaches
        // the view.
        val customBinding = DialogCustomViewAppinfoBinding.inflate(inflater, binding.dialogContent.layoutCustomContent, false)
        customBinding.tvDialogTitle.setText(R.string.title_app_dependency)
        customBinding.tvAppName.setText(appName)
        customBinding.ivLogo.crossFadeRequest(iconUrl)
            .placeholder(R.mipmap.img_app_placeholder)
            .error(R.mipmap.img_app_placeholder)
            ._intoWaitForLayout(customBinding.ivLogo)
        binding.dialogContent.layoutCustomContent.visibility = View.VISIBLE
        binding.dialogContent.layoutCustomContent.addView(customBinding.root)

        binding.dialogContent.tvDialogMessage.text = AppContext.getApplicationContext().resources.getString(R.string.format_message_app_dependency, appName)

        binding.dialogContent.rvDialogItems.layoutManager = LinearLayoutManager(AppContext.getApplicationContext())
        binding.dialogContent.rvDialogItems.adapter = ItemsDialogKit.ItemAdapter(
            listOf(
                ItemsDialogKit.Item(
                    AppContext.getApplicationContext().resources.getString(R.string.btn_positive_app_dependency),
                    R.color.colorPrimary,
                    { _, _ ->
                        dismiss()
                        // The Bundle carries the dependency package name, the app name and the
                        // icon URL as passed in, plus a fixed method_name value.
                        EventBus.post(1003, Bundle().apply {
                            putString("package_name", dependencyPackageName)
                            putString("method_name", "launch_app")
                            putString("app_name", appName)
                            putString("icon_uri", iconUrl)
                        })
                    }
                ),
                ItemsDialogKit.Item(
                    AppContext.getApplicationContext().resources.getString(R.string.btn_negative_app_dependency),
                    R.color.colorText,
                    { _, _ ->
                        dismiss()
                    }
                )
            )
        ).apply {
            // Routes a row click to that item's clickListener, passing a null dialog and the
            // position.
            setOnItemClickListener { _, _, i ->
                getItem(i)?.let {
                    it.clickListener?.onClick(null, i)
                }
            }
        }

        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rootView = binding.root
        dialogView = rootView
        // MATCH_PARENT on both axes covers the screen. FLAG_NOT_FOCUSABLE leaves key input with
        // the window underneath, and FLAG_NOT_TOUCH_MODAL lets touches outside the view pass
        // through. RGBA_8888 gives the window an alpha channel.
        val lp = WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            gravity = Gravity.BOTTOM
            format = PixelFormat.RGBA_8888
        }

        manager.addView(rootView, lp)
    }
}
