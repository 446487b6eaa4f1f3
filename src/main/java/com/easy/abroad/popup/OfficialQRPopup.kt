/*
 * Shows a bottom sheet with a QR code and lets the user save it to the gallery. The QR code comes
 * from either an app's BasicAppInfoCard or a customer-service FeedbackQrCodeBean. onCreate calls
 * bindData, which fills the title, the customerServiceWx text and the image, then wires the cancel
 * and save buttons. Saving checks storage permissions through XXPermissions, captures the QR
 * content view once into the shared qrBitmap field, and writes it as a PNG; onDestroy recycles
 * that bitmap. showPopup presents the view through XPopup, and analytics events are reported on
 * save taps and on dismiss when an app card is present.
 */
package com.easy.abroad.popup

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupOfficialQrBinding
import com.easy.abroad.dialog.AlertDialogKit
import com.easy.abroad.ktx.Analytics
import com.easy.abroad.ktx.PermissionResult
import com.easy.abroad.ktx.showToast
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.FeedbackQrCodeBean
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * 微信官方二维码弹窗
 */
@SuppressLint("ViewConstructor")
class OfficialQRPopup(
    context: Context,
    private val appCard: BasicAppInfoCard? = null,
    private val feedbackQrCode: FeedbackQrCodeBean? = null
) : BottomPopupView(context) {

    /**
     * Created on first access, which in this flow is bindData inside onCreate, and reused after
     * that.
     */
    private val binding by lazy { PopupOfficialQrBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_official_qr
    }

    override fun onCreate() {
        super.onCreate()
        bindData()
    }

    /**
     * The app-card block runs before the feedback block, so when both are passed the feedback
     * values overwrite the title, and the later Glide request replaces the earlier one on ivQr.
     */
    @SuppressLint("SetTextI18n")
    fun bindData() {
        //应用相关
        appCard?.run {
            // isWxRefer is nullable, so null behaves like false and leaves tvTitle with its layout
            // text and visibility.
            if (isWxRefer == true) {
                // TextUtils.isEmpty treats null and an empty hint alike, so either one falls back
                // to the built message.
                if (TextUtils.isEmpty(strongAppHint)) {
                    val contend =
                        SpannableStringBuilder("根据相关政策规定，中国大陆网络无法使用该应用服务。关注公众号，了解更多 ")
                    // start is the prefix length taken before name is appended, so the span covers
                    // exactly the name: with a prefix of length N and a four-character name, the
                    // colored range is [N, N+4).
                    val start = contend.length
                    contend.append(name)
                    contend.setSpan(
                        ForegroundColorSpan(context.resources.getColor(R.color.color_26bf8c)),
                        start,
                        contend.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // This is appended after setSpan, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the
                    // suffix out of the colored range.
                    contend.append(" 资讯。")
                    this@OfficialQRPopup.binding.tvTitle.text = contend
                } else {
                    this@OfficialQRPopup.binding.tvTitle.text = strongAppHint
                }
                this@OfficialQRPopup.binding.tvTitle.visibility = View.VISIBLE
            }
            //wx qrcode
            wxOfficialQrCodeUrl?.run {
                // Inside run, this is the URL string; a null URL skips loading and leaves the
                // layout's image unchanged.
                Glide.with(this@OfficialQRPopup)
                    .asDrawable()
                    .placeholder(R.drawable.ic_qr_placeholder)
                    .load(this)
                    .into(binding.ivQr)
            }
        }

        //意见反馈
        feedbackQrCode?.run {
            // Unlike the app-card branch, the title is always shown here.
            binding.tvTitle.text = customerServiceTip
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvWxcode.text = customerServiceWx
            // The text is hidden when customerServiceWx is empty, and GONE removes the space it
            // would take.
            binding.tvWxcode.visibility =
                if (customerServiceWx.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // The cancel button is relabelled only in the feedback case; the app-card case keeps
            // the layout's text.
            binding.tvCancel.text = "取消"
            // The placeholder is shown while customerServiceQrCodeUrl loads.
            Glide.with(this@OfficialQRPopup)
                .asDrawable()
                .placeholder(R.drawable.ic_qr_placeholder)
                .load(customerServiceQrCodeUrl)
                .into(binding.ivQr)
        }
        // dismiss() is overridden below so that closing this way also reports A25100.
        binding.tvCancel.setOnClickListener {
            this@OfficialQRPopup.dismiss()
        }
        // If both storage permissions are already granted, the image is saved at once; otherwise
        // it asks through XXPermissions and decides in the callback. Every path ends in one of
        // three outcomes: a save, a settings dialog or an error toast.
        binding.tvOk.setOnClickListener {
            context?.let { ctx ->
                if (XXPermissions.isGranted(
                        ctx,
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                ) {
                    // Built from the already-granted state; which branch runs depends on its
                    // isGranted and isNever.
                    val result = PermissionResult(true, false)
                    if(result.isGranted){
                        // The QR area is captured only once per popup instance and then reused, so
                        // a second save writes the same pixels as the first even if the view has
                        // changed since.
                        if (qrBitmap == null) {
                            qrBitmap = ImageUtils.view2Bitmap(this@OfficialQRPopup.binding.constraintQrContent)
                        }
                        // uriResult is null when there is no bitmap or when save2Album returns
                        // null, and both cases show the failure toast.
                        var uriResult = qrBitmap?.let {
                            ImageUtils.save2Album(
                                it,
                                CompressFormat.PNG,
                                100
                            )
                        }
                        if (null != uriResult) {
                            showToast(resources.getString(R.string.save_success))
                        } else {
                            showToast(resources.getString(R.string.save_err))
                        }
                    } else if(result.isNever){
                        // The positive button opens the permission settings page through
                        // XXPermissions.startPermissionActivity; the negative button only closes
                        // the dialog.
                        AlertDialogKit
                            .Builder(context)
                            .cancelable(true)
                            .title("提示")
                            .message("保存图片需要允许访问媒体和文件，请前往设置打开")
                            .negativeButton(
                                R.string.btn_negative_button,
                                listener = { dialog, _ ->
                                    dialog.cancel()
                                })
                            .positiveButton(
                                "去设置",
                                listener = { dialog, _ ->
                                    dialog.dismiss()
                                    XXPermissions.startPermissionActivity(
                                        context,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                })
                            .build().show()
                    }else{
                        showToast(resources.getString(R.string.save_err))
                    }


                } else {
                    // Both storage permissions are requested together. The answer arrives later in
                    // onGranted or onDenied, after this click handler has already returned.
                    XXPermissions.with(ctx)
                        .permission(
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        )
                        .unchecked()
                        .request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissionList: MutableList<String>,
                                allGranted: Boolean
                            ) {
                                // allGranted is false when only some of the permissions were
                                // given, and that value is passed on as the granted flag.
                                val result = PermissionResult(allGranted, false)
                                if(result.isGranted){
                                    if (qrBitmap == null) {
                                        qrBitmap = ImageUtils.view2Bitmap(this@OfficialQRPopup.binding.constraintQrContent)
                                    }
                                    var uriResult = qrBitmap?.let {
                                        ImageUtils.save2Album(
                                            it,
                                            CompressFormat.PNG,
                                            100
                                        )
                                    }
                                    if (null != uriResult) {
                                        showToast(resources.getString(R.string.save_success))
                                    } else {
                                        showToast(resources.getString(R.string.save_err))
                                    }
                                }else if(result.isNever){
                                    AlertDialogKit
                                        .Builder(context)
                                        .cancelable(true)
                                        .title("提示")
                                        .message("保存图片需要允许访问媒体和文件，请前往设置打开")
                                        .negativeButton(
                                            R.string.btn_negative_button,
                                            listener = { dialog, _ ->
                                                dialog.cancel()
                                            })
                                        .positiveButton(
                                            "去设置",
                                            listener = { dialog, _ ->
                                                dialog.dismiss()
                                                XXPermissions.startPermissionActivity(
                                                    context,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                )
                                            })
                                        .build().show()
                                }else{
                                    showToast(resources.getString(R.string.save_err))
                                }


                            }

                            override fun onDenied(
                                permissionList: MutableList<String>,
                                doNotAskAgain: Boolean
                            ) {
                                // Built with a false granted flag and with doNotAskAgain as the
                                // second argument, then sent through the same three outcomes as
                                // the other paths.
                                val result = PermissionResult(false, doNotAskAgain)
                                if(result.isGranted){
                                    if (qrBitmap == null) {
                                        qrBitmap = ImageUtils.view2Bitmap(this@OfficialQRPopup.binding.constraintQrContent)
                                    }
                                    var uriResult = qrBitmap?.let {
                                        ImageUtils.save2Album(
                                            it,
                                            CompressFormat.PNG,
                                            100
                                        )
                                    }
                                    if (null != uriResult) {
                                        showToast(resources.getString(R.string.save_success))
                                    } else {
                                        showToast(resources.getString(R.string.save_err))
                                    }
                                }else if(result.isNever){
                                    AlertDialogKit
                                        .Builder(context)
                                        .cancelable(true)
                                        .title("提示")
                                        .message("保存图片需要允许访问媒体和文件，请前往设置打开")
                                        .negativeButton(
                                            R.string.btn_negative_button,
                                            listener = { dialog, _ ->
                                                dialog.cancel()
                                            })
                                        .positiveButton(
                                            "去设置",
                                            listener = { dialog, _ ->
                                                dialog.dismiss()
                                                XXPermissions.startPermissionActivity(
                                                    context,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                )
                                            })
                                        .build().show()
                                }else{
                                    showToast(resources.getString(R.string.save_err))
                                }

                            }
                        })
                }
            }
            // A25090 is reported on every save tap when an app card exists, whatever the
            // permission or save outcome. It is sent before any asynchronous permission answer
            // arrives.
            appCard?.run {
                Analytics.trackEventMap(this, "A25090") {
                }
            }
        }
    }

    /**
     * Snapshot of constraintQrContent shared by all save paths; it stays null until the first
     * capture and is recycled in onDestroy.
     */
    private var qrBitmap: Bitmap? = null
    override fun onDestroy() {
        super.onDestroy()
        try {
            // An already recycled bitmap is skipped; the field keeps its reference afterwards.
            if (qrBitmap != null && !qrBitmap!!.isRecycled) {
                qrBitmap?.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Does nothing when the context is an Activity that is finishing or destroyed, so no popup is
     * shown over a closing screen.
     */
    fun showPopup(
        callback: FeedbackQrPopupListener? = null,
    ) {
        if(context is Activity){
            val activity = context as Activity
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }
        // Touching outside or pressing back dismisses the popup, and callback is handed to XPopup
        // as its popup callback.
        XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .setPopupCallback(callback)
            .asCustom(this)
            .show()

    }
    override fun dismiss() {
        // super.dismiss runs first, then the event is sent only when appCard is non-null.
        super.dismiss()
        appCard?.run {
            Analytics.trackEventMap(this, "A25100") {
            }
        }
    }
}
