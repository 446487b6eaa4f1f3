/*
 * Bottom popup that shows a customer-service QR image and lets the user save it to the photo
 * album. `onCreate` loads the image and wires the cancel and save buttons. Saving checks the
 * storage permissions: if they are already held it saves at once, otherwise it requests them. Each
 * outcome saves, opens a prompt leading to the app's settings page, or shows an error toast.
 * `showPopup` wraps the view in an XPopup and shows it, and `qrBitmap` keeps the first rendered
 * image for repeated saves.
 */
package com.easy.abroad.feedback.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupFeedbackAddCustomerBinding
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.ktx.PermissionResult
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.showToast
import com.easy.abroad.model.FeedbackQrCodeBean
import com.easy.abroad.popup.FeedbackQrPopupListener
import com.easy.abroad.utils.ViewUtils
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class FeedbackQrDialog(
    context: Context,
    val feedbackQrCodeBean: FeedbackQrCodeBean
) : BottomPopupView(context) {
    /**
     * Binds `popupImplView`, so it must not be read before the popup layout has been inflated.
     */
    private val bindingLazy = lazy { PopupFeedbackAddCustomerBinding.bind(popupImplView) }
    /**
     * Rendered at most once. Later saves reuse it, so changes to the layout after the first
     * capture are not saved.
     */
    private var qrBitmap: Bitmap? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_feedback_add_customer
    }

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate(), so the base class's onCreate() completes before the binding is first
        // resolved.
        bindQrCode()
    }

    private fun savePicture() {
        // Returns silently when the popup has no context.
        val context = context ?: return
        val permissions = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        // Already-granted path. The result is built with granted true and never-ask false.
        if (XXPermissions.isGranted(context, permissions)) {
            val permissionResult = PermissionResult(true, false)
            if (permissionResult.isGranted) {
                if (qrBitmap == null) {
                    // Renders the whole `qrCodeLayout` rather than just the image view, so
                    // whatever that layout contains around the image is saved too.
                    qrBitmap = ImageUtils.view2Bitmap(bindingLazy.value.qrCodeLayout)
                }
                // True only when a bitmap exists and `save2Album` returns non-null; the PNG is
                // written at quality 100.
                val saveRet = qrBitmap?.let { ImageUtils.save2Album(it, Bitmap.CompressFormat.PNG, 100) != null } == true
                if (saveRet) {
                    showToast(resources.getString(R.string.save_success))
                } else {
                    showToast(resources.getString(R.string.save_err))
                }
                // dismiss() runs only on the granted path, after the toast; the denied paths leave this
                // popup as it is.
                dismiss()
            } else if (permissionResult.isNever) {
                AlertDialogKit.Builder(context)
                    .cancelable(true)
                    .title("提示")
                    .message("保存图片需要允许访问媒体和文件，请前往设置打开")
                    .negativeButton(R.string.btn_negative_button, CancelClickListener)
                    .positiveButton("去设置", SettingsClickListener(this))
                    .build()
                    .show()
            } else {
                showToast(resources.getString(R.string.save_err))
            }
        } else {
            // Asks for the permissions. The callbacks below repeat the same three-way branch as
            // the granted path.
            XXPermissions.with(context)
                .permission(permissions)
                .unchecked()
                .request(
                object : OnPermissionCallback {
                    // `allGranted` is false when only some permissions were given. The result's
                    // never flag is always false here, so a partial grant ends in the error toast.
                    override fun onGranted(permissionList: MutableList<String>, allGranted: Boolean) {
                        val permissionResult = PermissionResult(allGranted, false)
                        if (permissionResult.isGranted) {
                            if (qrBitmap == null) {
                                qrBitmap = ImageUtils.view2Bitmap(bindingLazy.value.qrCodeLayout)
                            }
                            val saveRet = qrBitmap?.let { ImageUtils.save2Album(it, Bitmap.CompressFormat.PNG, 100) != null } == true
                            if (saveRet) {
                                showToast(resources.getString(R.string.save_success))
                            } else {
                                showToast(resources.getString(R.string.save_err))
                            }
                            dismiss()
                        } else if (permissionResult.isNever) {
                            // Inside the anonymous callback, `this` is the callback object, so the
                            // popup's context is named explicitly.
                            AlertDialogKit.Builder(this@FeedbackQrDialog.context)
                                .cancelable(true)
                                .title("提示")
                                .message("保存图片需要允许访问媒体和文件，请前往设置打开")
                                .negativeButton(R.string.btn_negative_button, CancelClickListener)
                                .positiveButton("去设置", SettingsClickListener(this@FeedbackQrDialog))
                                .build()
                                .show()
                        } else {
                            showToast(resources.getString(R.string.save_err))
                        }
                    }

                    // Built with granted false, so only `doNotAskAgain` decides between the
                    // settings prompt and the error toast.
                    override fun onDenied(permissionList: MutableList<String>, doNotAskAgain: Boolean) {
                        val permissionResult = PermissionResult(false, doNotAskAgain)
                        if (permissionResult.isGranted) {
                            if (qrBitmap == null) {
                                qrBitmap = ImageUtils.view2Bitmap(bindingLazy.value.qrCodeLayout)
                            }
                            val saveRet = qrBitmap?.let { ImageUtils.save2Album(it, Bitmap.CompressFormat.PNG, 100) != null } == true
                            if (saveRet) {
                                showToast(resources.getString(R.string.save_success))
                            } else {
                                showToast(resources.getString(R.string.save_err))
                            }
                            dismiss()
                        } else if (permissionResult.isNever) {
                            AlertDialogKit.Builder(this@FeedbackQrDialog.context)
                                .cancelable(true)
                                .title("提示")
                                .message("保存图片需要允许访问媒体和文件，请前往设置打开")
                                .negativeButton(R.string.btn_negative_button, CancelClickListener)
                                .positiveButton("去设置", SettingsClickListener(this@FeedbackQrDialog))
                                .build()
                                .show()
                        } else {
                            showToast(resources.getString(R.string.save_err))
                        }
                    }
                })
        }
    }

    /**
     * Dismisses the prompt before calling XXPermissions.startPermissionActivity, whose permission list must match the
     * one in savePicture.
     */
    class SettingsClickListener(private val dialog: FeedbackQrDialog): DialogInterface.OnClickListener {
        /**
         * Closes the prompt first, then opens the settings page for the same two storage
         * permissions.
         */
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
            XXPermissions.startPermissionActivity(
                dialog.context,
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }
    }

    /**
     * A single stateless instance shared by every prompt; it cancels the prompt.
     */
    object CancelClickListener: DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.cancel()
        }
    }

    /**
     * Glide shows the placeholder until the image at `customerServiceQrCodeUrl` loads and binds
     * the request to this view.
     */
    private fun bindQrCode() {
        val qrCodeUrl = feedbackQrCodeBean.customerServiceQrCodeUrl
        Glide.with(this)
            .asDrawable()
            .placeholder(R.drawable.ic_qr_placeholder)
            .load(qrCodeUrl)
            .into(bindingLazy.value.ivCustomerQr)
        bindingLazy.value.btnCancel.setClickListenerDelayed { onCancelClick(it) }
        bindingLazy.value.btnSavePic.setClickListenerDelayed { onSavePicClick(it) }
    }

    /**
     * Closes the popup without saving.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSavePicClick(view: View) {
        savePicture()
    }

    /**
     * If the context is a finishing or destroyed Activity, returns without showing anything.
     * Non-Activity contexts always go on to show.
     */
    fun showPopup(callback: FeedbackQrPopupListener? = null) {
        if (context != null && context is Activity) {
            val activity = context as Activity
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }
        // The vertical offset is -12 dp converted to pixels. Touching outside or pressing back
        // dismisses the popup, and the optional callback is passed to XPopup.
        val popupWrapImage = XPopup.Builder(context)
            .offsetY(ViewUtils.dpToPx(-12F, context).toInt())
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .setPopupCallback(callback)
            .asCustom(this)
        popupWrapImage.show()
    }
}
