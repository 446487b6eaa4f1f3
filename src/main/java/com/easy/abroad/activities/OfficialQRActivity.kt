/*
 * Shows a QR image whose path or URL comes in the "qr" extra, copies the official name string to
 * the clipboard, and saves what the QR view displays to the photo album. qrBitmap holds the most
 * recent snapshot taken for saving. That snapshot is recycled before each new capture and again in
 * onDestroy.
 */
package com.easy.abroad.activities

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.bumptech.glide.Glide
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityOfficialQrBinding

class OfficialQRActivity : BaseCompatActivity<ActivityOfficialQrBinding>() {

    /**
     * The only bitmap this activity creates itself; Glide manages the displayed image.
     */
    private var qrBitmap: Bitmap? = null

    override fun createBinding(inflater: LayoutInflater): ActivityOfficialQrBinding =
        ActivityOfficialQrBinding.inflate(inflater)

    override fun initViews() {
        // Without a "qr" extra, no Glide load runs, so not even the placeholder is set.
        intent?.getStringExtra("qr")?.let { path ->
            Glide.with(this@OfficialQRActivity)
                .asDrawable()
                .placeholder(R.drawable.ic_qr_placeholder)
                .load(path)
                .into(binding.ivQr)
        }
        binding.tvCopy.setOnClickListener(::onCopyClick)
        binding.tvSave.setOnClickListener(::onSaveClick)
    }

    private fun onCopyClick(v: View) {
        ClipboardUtils.copyText(getString(R.string.official_name))
        ToastUtils.showShort(getString(R.string.copy_success))
    }

    private fun onSaveClick(v: View) {
        // The bitmap is captured anew on each save, so it shows what the view currently displays.
        qrBitmap?.let { if (!it.isRecycled) it.recycle() }
        qrBitmap = ImageUtils.view2Bitmap(binding.ivQr)
        // A null result, including when no bitmap was captured, is reported as a save error.
        val result = qrBitmap?.let { ImageUtils.save2Album(it, Bitmap.CompressFormat.PNG, 100) }
        if (result != null) {
            ToastUtils.showShort(getString(R.string.save_success))
        } else {
            ToastUtils.showShort(getString(R.string.save_err))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Recycling is guarded and any exception is only printed, so destruction continues.
        try {
            if (qrBitmap != null && !qrBitmap!!.isRecycled) {
                qrBitmap?.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
