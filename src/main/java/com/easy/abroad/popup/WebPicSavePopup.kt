/*
 * Shows a web-supplied QR image with caption texts in a centered popup and saves that image to the
 * photo album when the save tip is tapped. The texts and image URL come from the JsDta passed in,
 * and Glide loads the image into ivQr. A tap checks the storage read and write permissions: if
 * they are already granted it saves at once, otherwise it requests them and handles the outcome in
 * the callback. The saved bitmap is rendered from the ivQr view, so it holds whatever that view
 * shows at that moment. It is kept in a field until onDestroy recycles it.
 */
package com.easy.abroad.popup

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupWebPicSaveLayoutBinding
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.ktx.PermissionResult
import com.easy.abroad.ktx.showToast
import com.easy.abroad.model.JsDta
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class WebPicSavePopup(
    context: Context,
    private val jsData: JsDta,
) : CenterPopupView(context) {

    /**
     * Bound lazily, so the first access, in onCreate after super.onCreate(), finds the inflated
     * layout view.
     */
    private val binding: PopupWebPicSaveLayoutBinding by lazy {
        PopupWebPicSaveLayoutBinding.bind(
            getPopupImplView()
        )
    }
    /**
     * Built when saving; onDestroy recycles it.
     */
    private var bitmap: Bitmap? = null

    override fun getImplLayoutId(): Int = R.layout.popup_web_pic_save_layout
    override fun getMaxWidth(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        bindViews()
    }

    fun bindViews() {
        binding.title.setText(jsData.titleText)
        binding.tvSaveTips.setText(jsData.savePicClickTipText)
        binding.tvBottom.setText(jsData.savePicBottomText)

        // The placeholder stays in ivQr until iconUrl has loaded, and a save made before then
        // captures the placeholder.
        Glide.with(this)
            .asDrawable()
            .placeholder(R.drawable.ic_qr_placeholder)
            .load(jsData.iconUrl)
            .into(binding.ivQr)

        binding.tvSaveTips.setOnClickListener {
            // The tap does nothing when context is null; after this line ctx is non-null for the
            // permission calls.
            val ctx = context ?: return@setOnClickListener
            // Both storage permissions are checked and requested together, so the save depends on
            // the pair as a whole.
            val permissions = arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            if (XXPermissions.isGranted(ctx, permissions)) {
                // Permissions are already held here, so the result is built as granted and the
                // save branch runs. The isNever and else branches repeat the handling used in the
                // request callbacks.
                val result = PermissionResult(true, false)
                if (result.isGranted) {
                    // Each save builds the bitmap from ivQr again, so it matches the image shown now.
                    bitmap?.takeIf { !it.isRecycled }?.recycle()
                    bitmap = ImageUtils.view2Bitmap(binding.ivQr)
                    // save2Album gets PNG at quality 100, and Android ignores the quality value
                    // for lossless PNG. A null bitmap or a null save result falls through the ?:
                    // to the error toast.
                    bitmap?.let { b ->
                        ImageUtils.save2Album(b, Bitmap.CompressFormat.PNG, 100)
                    }?.let {
                        val msg = resources.getString(R.string.save_success)
                        showToast(msg)
                    } ?: run {
                        val msg = resources.getString(R.string.save_err)
                        showToast(msg)
                    }
                } else if (result.isNever) {
                    // When isNever is set, the dialog offers to open the permission settings for
                    // the two storage permissions; the negative button only cancels it.
                    AlertDialogKit.Builder(context = context)
                        .cancelable(true)
                        .title("提示")
                        .message("保存图片需要允许访问媒体和文件，请前往设置打开")
                        .negativeButton(R.string.btn_negative_button) { dialog, _ -> dialog.cancel() }
                        .positiveButton("去设置") { dialog, _ ->
                            dialog.dismiss()
                            XXPermissions.startPermissionActivity(
                                context,
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            )
                        }
                        .build()
                        .show()
                } else {
                    val msg = resources.getString(R.string.save_err)
                    showToast(msg)
                }
            } else {
                XXPermissions.with(ctx)
                    .permission(permissions)
                    .unchecked()
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissionList: List<String>,
                            granted: Boolean
                        ) {
                            // The granted flag passed by the library is used as given, and no
                            // do-not-ask-again state is carried on this path.
                            val result = PermissionResult(granted, false)
                            if (result.isGranted) {
                                // Unlike the already-granted path, this line reuses a bitmap built
                                // by an earlier save instead of rendering ivQr again.
                                bitmap = bitmap ?: ImageUtils.view2Bitmap(binding.ivQr)
                                bitmap?.let { b ->
                                    ImageUtils.save2Album(b, Bitmap.CompressFormat.PNG, 100)
                                }?.let {
                                    val msg = resources.getString(R.string.save_success)
                                    showToast(msg)
                                } ?: run {
                                    val msg = resources.getString(R.string.save_err)
                                    showToast(msg)
                                }
                            } else if (result.isNever) {
                                AlertDialogKit.Builder(context = context)
                                    .cancelable(true)
                                    .title("提示")
                                    .message("保存图片需要允许访问媒体和文件，请前往设置打开")
                                    .negativeButton(R.string.btn_negative_button) { dialog, _ ->
                                        dialog.cancel()
                                    }
                                    .positiveButton("去设置") { dialog, _ ->
                                        dialog.dismiss()
                                        XXPermissions.startPermissionActivity(
                                            context,
                                            "android.permission.READ_EXTERNAL_STORAGE",
                                            "android.permission.WRITE_EXTERNAL_STORAGE"
                                        )
                                    }
                                    .build()
                                    .show()
                            } else {
                                val msg = resources.getString(R.string.save_err)
                                showToast(msg)
                            }
                        }

                        override fun onDenied(
                            permissionList: List<String>,
                            doNotAskAgain: Boolean
                        ) {
                            // The denial is never marked as granted; doNotAskAgain alone chooses
                            // between the settings dialog and the error toast.
                            val result = PermissionResult(false, doNotAskAgain)
                            if (result.isGranted) {
                                bitmap = bitmap ?: ImageUtils.view2Bitmap(binding.ivQr)
                                bitmap?.let { b ->
                                    ImageUtils.save2Album(b, Bitmap.CompressFormat.PNG, 100)
                                }?.let {
                                    val msg = resources.getString(R.string.save_success)
                                    showToast(msg)
                                } ?: run {
                                    val msg = resources.getString(R.string.save_err)
                                    showToast(msg)
                                }
                            } else if (result.isNever) {
                                AlertDialogKit.Builder(context = context)
                                    .cancelable(true)
                                    .title("提示")
                                    .message("保存图片需要允许访问媒体和文件，请前往设置打开")
                                    .negativeButton(R.string.btn_negative_button) { dialog, _ ->
                                        dialog.cancel()
                                    }
                                    .positiveButton("去设置") { dialog, _ ->
                                        dialog.dismiss()
                                        XXPermissions.startPermissionActivity(
                                            context,
                                            "android.permission.READ_EXTERNAL_STORAGE",
                                            "android.permission.WRITE_EXTERNAL_STORAGE"
                                        )
                                    }
                                    .build()
                                    .show()
                            } else {
                                val msg = resources.getString(R.string.save_err)
                                showToast(msg)
                            }
                        }
                    })
            }
        }
    }


    /**
     * Returns without showing anything when the context is an Activity that is finishing or
     * destroyed; any other kind of context goes straight to the builder.
     */
    fun showPopup(listener: FeedbackQrPopupListener? = null) {
        if (context is Activity) {
            val activity = context as Activity
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }
        // listener may be null; dismissOnTouchOutside and dismissOnBackPressed both get true.
        XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .setPopupCallback(listener)
            .asCustom(this)
            .show()
    }

    /**
     * Recycles the bitmap from the last save once the popup is destroyed; the isRecycled check
     * skips a bitmap that is already recycled, and any exception is printed instead of thrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (bitmap != null && !bitmap!!.isRecycled()) {
                bitmap?.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
