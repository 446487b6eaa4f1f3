/*
 * Shows a dialog with an image loaded from picUrl and lets the user save it to the photo album.
 * The constructor wires dismissal and both debounced buttons to the optional DialogActionListener,
 * then starts the image load. setListener returns the dialog, so it can be chained after
 * Factory.create. On the confirm path, saveImage renders the image view into a bitmap, so the
 * saved picture is whatever that view is showing at that moment.
 */
package com.easy.abroad.dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.conf.PackageConfig
import com.easy.abroad.databinding.DialogContactWechatBinding
import com.easy.abroad.ktx.loadWithErrorFallback
import com.easy.abroad.ktx.trackEvent
import com.hjq.permissions.XXPermissions

class ContactWechatDialog(mCtx: Context,layoutInflater: LayoutInflater, picUrl: String) : BaseBindingDialog<DialogContactWechatBinding>(mCtx, layoutInflater) {
    /**
     * Null until setListener is called; every callback uses a safe call, so the buttons and
     * dismissal work without a listener.
     */
    private var listener: DialogActionListener? = null
    init {
        mDialog.setOnDismissListener {
            listener?.onDismissed(mDialog)
        }
        mDialog.setCancelable(true)
        // applySingleDebouncing drops quick repeated taps, so one tap sends one tracking event and
        // one callback. The cancel button reports onPositive and does not dismiss the dialog
        // itself.
        ClickUtils.applySingleDebouncing(mBinding.tvDialogCancel) {
            trackEvent("A34020")
            listener?.onPositive(mDialog)
        }
        ClickUtils.applySingleDebouncing(mBinding.tvDialogConfirm) {
            trackEvent("A34030")
            // Below Q, storage permissions are requested through XXPermissions first, and the image is saved
            // and the dialog dismissed only when all of them are granted. From Q on, it saves
            // straight away.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                //校验权限
                XXPermissions.with(mCtx).unchecked().permission(PackageConfig.PermissionConfig.HOLDER.storagePermissions()).request { granted, all ->
                    if (all) {
                        //保存二维码
                        this@ContactWechatDialog.saveImage()
                        //关闭弹窗
                        this@ContactWechatDialog.dismiss()
                    }
                }
            } else {
                //保存二维码
                this@ContactWechatDialog.saveImage()
                //关闭弹窗
                this@ContactWechatDialog.dismiss()
            }
            // Runs right after the click, before any permission result arrives on the pre-Q path,
            // so the listener gets onNegative even if saving never happens.
            listener?.onNegative(mDialog)
        }

        //赋值图片
        mBinding.ivDialogContactWechat.loadWithErrorFallback(picUrl,  R.mipmap.img_contact_wechat)
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // Two thirds of ScreenUtils.getScreenWidth() with integer division, e.g. 1080 gives 720.
        lp.width = ScreenUtils.getScreenWidth() * 2 / 3
    }

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): DialogContactWechatBinding {
        return DialogContactWechatBinding.inflate(layoutInflater, parent, false)
    }

    fun saveImage(){
        // view2Bitmap draws the view as it currently looks, so saving before the image has loaded
        // stores whatever is on screen then.
        val bitmap = ImageUtils.view2Bitmap(mBinding.ivDialogContactWechat)
        //保存图像到相册
        val insertImage = bitmap?.let { ImageUtils.save2Album(it, Bitmap.CompressFormat.PNG, 100) }
        // Either a null bitmap or a null result from ImageUtils.save2Album counts as a failed save.
        if (bitmap == null || insertImage == null){
            ToastUtils.showShort(R.string.save_err)
        }else{
            ToastUtils.showShort(R.string.save_success)
        }
    }

    fun setListener(listener: DialogActionListener?): ContactWechatDialog {
        this@ContactWechatDialog.listener = listener
        return this
    }

    companion object Factory {
        fun create(ctx: Context, layoutInflater: LayoutInflater, picUrl : String) =
            ContactWechatDialog(ctx, layoutInflater, picUrl)
    }
}
