/*
 * Shows a bottom sheet that explains an app restriction, loads a picture and a QR code with Glide,
 * and lets the user save the QR code to the photo album. setupViews, run once from onCreate, fills
 * the views and wires debounced clicks, and the QR load listener stores the loaded drawable in
 * qrDrawable, which the save button checks before saving. Saving renders the QR ImageView to a PNG
 * through saveImageToGallery. It saves at once when both storage permissions are held, or requests
 * them and hands the outcome to PermissionCallback. When the permission result reports
 * never-ask-again, a dialog offers a settings shortcut through CancelClickListener and
 * SettingsClickListener.
 */
package com.easy.abroad.popup

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.easy.abroad.R
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.conf.PackageConfig
import com.easy.abroad.databinding.PopupApplimitChinaBinding
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.PermissionResult
import com.easy.abroad.ktx.showToast
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.ClickAction
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

class AppLimitChinaPopup(context: Context, private val basicAppInfo: BasicAppInfoCard) : BottomPopupView(context) {

    /**
     * BottomPopupView inflates this layout into popupImplView, which the binding below wraps.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_applimit_china
    }

    /**
     * Bound lazily because popupImplView exists only after inflation; the first access is in
     * setupViews during onCreate.
     */
    private val binding by lazy {
        PopupApplimitChinaBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        setupViews()
    }

    /**
     * Runs once per onCreate; every click handler uses applySingleDebouncing, so rapid repeated
     * taps fire only once.
     */
    fun setupViews() {
        // The tip is made visible only when both the hint and the URL are non-empty; otherwise it
        // keeps its layout visibility and gets no click handler.
        if (!TextUtils.isEmpty(basicAppInfo.strongAppReferHint) && !TextUtils.isEmpty(basicAppInfo.wxOfficialUrl)) {
            binding.tvNeterrorTips.visibility = View.VISIBLE
            binding.tvNeterrorTips.text = basicAppInfo.strongAppReferHint
            ClickUtils.applySingleDebouncing(binding.tvNeterrorTips) {
                // Null counts as false here: redirectToArticle true gives the news type with
                // openMode 0, while false or null gives the web type with openMode 1.
                val actionType = if (basicAppInfo.redirectToArticle == true)
                    ClickType.news.value
                else
                    ClickType.web.value
                val openType = if (basicAppInfo.redirectToArticle == true) 0 else 1
                // The URL is read again at click time, and nothing opens if it is empty by then.
                basicAppInfo.wxOfficialUrl?.takeIf { it.isNotEmpty() }?.let {
                    val openDeepActionClick = ClickAction(
                        "",
                        actionType,
                        it,
                        position = 0,
                        extra = "",
                        eventSource = EventSource.UNKOWN.value,
                        pageSource = PageSource._42100,
                        openMode = openType
                    )
                    WebViewOnlineActivity.open(
                        openDeepActionClick,
                        context
                    )
                }
            }
        }
        binding.tvOfficialDesc.text = basicAppInfo.strongAppHint
        ClickUtils.applySingleDebouncing(binding.tvOk) {
            dismiss()
        }
        // No listener is attached here, so a failed picture load leaves the popup open, unlike the
        // QR load below.
        Glide.with(binding.imageLimit).load(basicAppInfo.wxOfficialPicUrl)
            .into(binding.imageLimit)
        // asDrawable types the request as Drawable so the listener below receives the loaded
        // Drawable.
        Glide.with(binding.imageQr).asDrawable().load(basicAppInfo.wxOfficialQrCodeUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A QR code that cannot be loaded closes the whole popup, because there would
                    // be nothing to save; returning false still lets Glide apply its own failure
                    // handling to the target.
                    dismiss()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Kept only as a ready flag for the save button; saving renders the ImageView
                    // itself, not this drawable.
                    qrDrawable = resource
                    LogUtils.d(
                        "onResourceReady OK ", basicAppInfo.wxOfficialQrCodeUrl
                    )
                    return false
                }

            }).into(binding.imageQr)
        ClickUtils.applySingleDebouncing(binding.tvSave) {
            // A QR that has not loaded yet, or that failed, only shows a retry toast; the next
            // check skips saving in that case.
            if (qrDrawable == null) {
                ToastUtils.showShort("保存失败.请重试")
            }
            if (qrDrawable!=null) {
                // Below API 29 the storage permissions from PackageConfig are requested first; if
                // they are not granted nothing happens and the popup stays open.
                if (Build.VERSION.SDK_INT < 29) {
                    XXPermissions.with(context).unchecked()
                        .permission(PackageConfig.PermissionConfig.HOLDER.storagePermissions())
                        .request { _, granted ->
                            if (granted) {
                                saveImageToGallery(context, binding.imageQr)
                                // dismiss runs as soon as saveImageToGallery returns, which can be
                                // before its own asynchronous permission request resolves.
                                dismiss()
                            }
                        }
                } else {
                    saveImageToGallery(context, binding.imageQr)
                    dismiss()
                }
            }

        }
    }

    /**
     * Declared after setupViews but initialised during construction, so it is null before onCreate
     * reads it.
     */
    private var qrDrawable: Drawable?=null

    /**
     * Does nothing but the analytics event when context is null.
     */
    fun saveImageToGallery(context: Context?, view: View) {
        context?.let { ctx ->
            val permissions = arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
            // Both READ and WRITE external storage must be held for the immediate path; otherwise
            // the request path below is taken.
            if (XXPermissions.isGranted(
                    ctx,
                    permissions
                )
            ) {
                // Built with granted true and never-ask false to reuse the same three-way branch
                // as PermissionCallback.
                val permissionResult = PermissionResult(true, false)
                if (permissionResult.isGranted()) {
                    // view2Bitmap draws the view at its current on-screen size, so the saved PNG
                    // matches the displayed QR.
                    val bitmap = ImageUtils.view2Bitmap(view)
                    // result is null when no bitmap was produced and false when save2Album returns
                    // null; both cases fall to the save_err toast.
                    val result = bitmap?.let {
                        ImageUtils.save2Album(
                            it,
                            Bitmap.CompressFormat.PNG,
                            100
                        ) != null
                    }
                    if (result == true) {
                        val string = resources.getString(R.string.save_success)
                        string.showToast()
                    } else {
                        val string = resources.getString(R.string.save_err)
                        string.showToast()
                    }
                } else if (permissionResult.isNever) {
                    // Closing the dialog cancels it; the positive button opens the permission
                    // settings screen through SettingsClickListener.
                    val dialog = AlertDialogKit.Builder(ctx)
                        .cancelable(true)
                        .title("提示")
                        .message("保存图片需要允许访问媒体和文件，请前往设置打开")
                        .negativeButton(R.string.btn_negative_button,
                            CancelClickListener
                        )
                        .positiveButton("去设置", SettingsClickListener(ctx))
                        .build()
                    dialog.show()
                } else {
                    val string = resources.getString(R.string.save_err)
                    string.showToast()
                }
            } else {
                // The request is asynchronous; its outcome reaches PermissionCallback, which
                // repeats the save, toast and dialog logic with its own view and popup references.
                val callback = PermissionCallback(view, this, ctx)
                XXPermissions.with(ctx).permission(permissions).unchecked().request(callback)
            }
        }

        basicAppInfo?.let {
            // The event is tracked on every call, including a null context and before any
            // permission result arrives.
            Analytics.trackEventMap(it, "A25090") {

            }

        }
    }

    /**
     * Tracks its event each time a popup that uses this callback is dismissed.
     */
    private class PopupEventListener : FeedbackQrPopupListener {
        override fun onDismiss(view: BasePopupView?) = run {
            Analytics.trackEvent(this, "A25020")
        }
    }

    /**
     * Touching outside and pressing back are both disabled, so the popup closes only through its
     * buttons, a save, or a failed QR load.
     */
    fun showSettingsPopup() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .setPopupCallback(PopupEventListener())
            .asCustom(this).show()
    }

    /**
     * Holds the view to render and the popup for its resources, since the request outcome arrives
     * after saveImageToGallery has returned.
     */
    private class PermissionCallback(
        private val view: View,
        private val popup: AppLimitChinaPopup,
        private val context: Context
    ) : OnPermissionCallback {

        /**
         * Here the result is never treated as granted; doNotAskAgain only decides between the
         * settings dialog and the error toast.
         */
        override fun onDenied(permissionList: MutableList<String>, doNotAskAgain: Boolean) {
            val permissionResult = PermissionResult(
                false, doNotAskAgain
            )
            // Same three-way branch as saveImageToGallery: save when granted, offer settings when
            // never-ask is set, otherwise show the error toast.
            if (permissionResult.isGranted()) {
                val bitmap = ImageUtils.view2Bitmap(view)
                val result = bitmap?.let {
                    ImageUtils.save2Album(
                        it,
                        Bitmap.CompressFormat.PNG,
                        100
                    ) != null
                }
                if (result == true) {
                    val string = popup.resources.getString(R.string.save_success)
                    string.showToast()
                } else {
                    val string = popup.resources.getString(R.string.save_err)
                    string.showToast()
                }
            } else if (permissionResult.isNever) {
                val dialog = AlertDialogKit.Builder(context)
                    .cancelable(true)
                    .title("提示")
                    .message("保存图片需要允许访问媒体和文件，请前往设置打开")
                    .negativeButton(R.string.btn_negative_button,
                        AppLimitChinaPopup.CancelClickListener
                    )
                    .positiveButton("去设置", AppLimitChinaPopup.SettingsClickListener(context))
                    .build()
                dialog.show()
            } else {
                val string = popup.resources.getString(R.string.save_err)
                string.showToast()
            }
        }

        /**
         * Here allGranted is the granted flag and never-ask is always false, so a false allGranted
         * shows the error toast.
         */
        override fun onGranted(permissionList: MutableList<String>, allGranted: Boolean) {
            val permissionResult = PermissionResult(
                allGranted, false
            )
            // On success the QR view is rendered and saved exactly as in saveImageToGallery.
            if (permissionResult.isGranted()) {
                val bitmap = ImageUtils.view2Bitmap(view)
                val result = bitmap?.let {
                    ImageUtils.save2Album(
                        it,
                        Bitmap.CompressFormat.PNG,
                        100
                    ) != null
                }
                if (result == true) {
                    val string = popup.resources.getString(R.string.save_success)
                    string.showToast()
                } else {
                    val string = popup.resources.getString(R.string.save_err)
                    string.showToast()
                }
            } else if (permissionResult.isNever) {
                val dialog = AlertDialogKit.Builder(context)
                    .cancelable(true)
                    .title("提示")
                    .message("保存图片需要允许访问媒体和文件，请前往设置打开")
                    .negativeButton(R.string.btn_negative_button,
                        AppLimitChinaPopup.CancelClickListener
                    )
                    .positiveButton("去设置", AppLimitChinaPopup.SettingsClickListener(context))
                    .build()
                dialog.show()
            } else {
                val string = popup.resources.getString(R.string.save_err)
                string.showToast()
            }
        }
    }

    /**
     * A stateless singleton, so both dialog builders share one instance; cancel also triggers any
     * cancel listener on the dialog.
     */
    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }

    /**
     * Keeps the context because the permission settings screen must be launched from it after the
     * dialog is gone.
     */
    private class SettingsClickListener(private val context: Context) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // The prompt is closed before XXPermissions.startPermissionActivity is called with both storage permissions.
            dialog.dismiss()
            XXPermissions.startPermissionActivity(
                context,
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE
            )
        }
    }
}
