/*
 * Asks whether an app may use a permission group, building the question from the app name and the
 * requested permissions matched against the groups in PermissionConfig.HOLDER. The two debounced
 * buttons and the dismissal are forwarded to an optional DialogActionListener, whose default
 * methods close the dialog.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.conf.PermissionConfig
import com.easy.abroad.databinding.DialogPermissionRequestBinding

class PermissionRequestDialog(
    mCtx: Context,
    layoutInflater: LayoutInflater,
    permissions: Array<String>,
    appName: CharSequence
) : BaseDialog<DialogPermissionRequestBinding>(
    mCtx, layoutInflater
) {
    companion object Factory {
        fun create(
            ctx: Context,
            layoutInflater: LayoutInflater,
            permissions: Array<String>,
            appName: CharSequence
        ): PermissionRequestDialog {
            return PermissionRequestDialog(ctx, layoutInflater, permissions, appName)
        }
    }

    init {
        mDialog.setOnDismissListener(::handleDismiss)
        // Back key cannot close it, so with no listener set the buttons do nothing and the dialog
        // stays open.
        mDialog.setCancelable(false)
        // applySingleDebouncing ignores repeat taps inside its interval, so a quick double tap
        // reports once.
        ClickUtils.applySingleDebouncing(mBinding.cancelText) {
            onPositiveClick(it)
        }
        ClickUtils.applySingleDebouncing(mBinding.confirmText) {
            onNegativeClick(it)
        }
        // The last requested permission with a known group decides the text
        var permName = ""
        // Within one permission, the first group that contains it wins. As an example, a camera
        // permission followed by a location permission yields the location phrase, and a
        // permission in no group changes nothing.
        permissions.forEach {
            when (it) {
                in PermissionConfig.HOLDER.phonePermissions -> {
                    permName = "获取设备信息"
                }
                in PermissionConfig.HOLDER.storagePermissions -> {
                    permName = "访问媒体和文件"
                }
                in PermissionConfig.HOLDER.mediaPermissions -> {
                    permName = "访问媒体和文件"
                }
                in PermissionConfig.HOLDER.locationPermissions -> {
                    permName = "获取此设备的位置信息"
                }
                in PermissionConfig.HOLDER.smsPermissions -> {
                    permName = "读取您的信息"
                }
                in PermissionConfig.HOLDER.calendarPermissions -> {
                    permName = "访问您的日历"
                }
                in PermissionConfig.HOLDER.cameraPermissions -> {
                    permName = "拍摄照片和录制视频"
                }
                in PermissionConfig.HOLDER.contactsPermissions -> {
                    permName = "访问您的通讯录"
                }
                in PermissionConfig.HOLDER.microphonePermissions -> {
                    permName = "录制音频"
                }
            }
        }
        // The app name goes inside quotation marks, followed directly by the chosen phrase.
        mBinding.contentText.text = "是否允许“$appName”$permName？"
    }

    /**
     * Null until setListener is called; afterwards it gets every tap and the final dismissal.
     */
    private var listener: DialogActionListener? = null
    /**
     * Runs after any close, so a listener that keeps the default onPositive or onNegative also
     * gets onDismissed.
     */
    private fun handleDismiss(di: DialogInterface) {
        listener?.onDismissed(mDialog!!)
    }

    private fun onPositiveClick(view: View) {
        listener?.onPositive(mDialog!!)
    }

    private fun onNegativeClick(view: View) {
        listener?.onNegative(mDialog!!)
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        lp.width = ScreenUtils.getScreenWidth() * 2 / 3
    }

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): DialogPermissionRequestBinding {
        return DialogPermissionRequestBinding.inflate(layoutInflater)
    }

    /**
     * Returns this so it chains after create.
     */
    fun setListener(listener: DialogActionListener?): PermissionRequestDialog {
        this.listener = listener
        return this
    }
}
