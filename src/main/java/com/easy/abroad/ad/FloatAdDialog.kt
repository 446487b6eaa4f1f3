/*
 * Shows one ad in a dialog as a muted video, an animated GIF or a still image, chosen from the ad
 * entity's type and loaded from its material URL. Images are loaded with Glide and videos play in
 * the layout's GSY player. Once the material is ready, startAutoDismiss either shows a plain close
 * label or counts down and closes the dialog. Clicks open the redirect URL in WebActivity, and
 * show, click and finish events are reported to the optional listener. dismiss cancels the
 * coroutine scope, and a cancelled scope starts no new coroutines, so a later countdown on the
 * same instance will not run.
 */
package com.easy.abroad.ad

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.easy.abroad.R
import com.easy.abroad.activities.WebActivity
import com.easy.abroad.ad.view.AdView
import com.easy.abroad.databinding.LayoutFloatAdBinding
import com.easy.abroad.dialog.BaseDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatAdDialog constructor(private var context: Context, private var adListener: AdView.OnAdListener? = null) :
    BaseDialog<LayoutFloatAdBinding>(context, LayoutInflater.from(context)) {


    /**
     * Runs on Main and drives the countdown; dismiss cancels it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    init {
        // Forwards the dialog's own dismiss event to the listener held in BaseDialog.
        mDialog?.setOnDismissListener { onDismissListener?.onDismiss(it) }
        mBinding.tvClose.setOnClickListener {
            // Pauses the video before closing so that playback stops.
            onPause()
            dismiss()
        }
        // Toggles the player's mute state and updates the horn icon
        mBinding.ivHornVideo.setOnClickListener {
            if (GSYVideoManager.instance()?.isNeedMute() == true) {
                GSYVideoManager.instance()?.setNeedMute(false)
                mBinding.ivHornVideo.setImageResource(R.drawable.ic_horn_publish)
            } else {
                GSYVideoManager.instance()?.setNeedMute(true)
                mBinding.ivHornVideo.setImageResource(R.drawable.ic_horn_mute)
            }
        }
    }


    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): LayoutFloatAdBinding {
        // The parent is ignored and the layout is inflated without attaching it to a parent.
        return LayoutFloatAdBinding.inflate(layoutInflater)
    }

    override fun show() {
        super.show()
        // Touches outside do not close the dialog. It closes only through the close label, a
        // click, a load or play error, or the countdown.
        mDialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Shows the dialog and reports onShow before the image has loaded. A failed load then
     * dismisses it, and a ready image starts the countdown.
     */
    private fun showImage(ad: AdEntity, isGif: Boolean = false) {
        mBinding.ivAd.visibility = View.VISIBLE
        mBinding.ivHornVideo.visibility = View.GONE
        mBinding.ivAd.setOnClickListener {
            dismiss()
            // A null redirect URL is passed on as an empty string.
            WebActivity.openUrl(it.context, ad.redirectUrl ?: "", "", true)
            adListener?.onClick(ad)
        }
        show()
        adListener?.onShow(ad)
        if (isGif) {
            Glide.with(mBinding.ivAd).asGif().load(ad.materialFileUrl)
                .listener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        this@FloatAdDialog.dismiss()
                        // Returning false lets Glide go on with its normal handling of the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: GifDrawable?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        this@FloatAdDialog.startAutoDismiss(ad)
                        return false
                    }
                }).into(mBinding.ivAd)
        } else {
            Glide.with(mBinding.ivAd).asDrawable().load(ad.materialFileUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        this@FloatAdDialog.dismiss()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        this@FloatAdDialog.startAutoDismiss(ad)
                        return false
                    }
                }).into(mBinding.ivAd)
        }

    }

    private fun showVideo(ad: AdEntity) {
        mBinding.gsyVideo.visibility = View.VISIBLE
        mBinding.gsyVideo.setHornIsVisible(false)
        // Mute is global player state, so every video starts muted; the horn button at the top
        // toggles it.
        GSYVideoManager.instance()?.setNeedMute(true)
        mBinding.gsyVideo.setHornWidth(context.resources.getDimensionPixelOffset(R.dimen.dp_16))
        mBinding.gsyVideo.setVideoAllCallBack(object : com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                // For video the dialog appears only once playback is prepared, so a clip that
                // never prepares shows nothing. A play error dismisses the dialog.
                show()
                startAutoDismiss(ad)
                mBinding.ivHornVideo.visibility = View.VISIBLE
                adListener?.onShow(ad)
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                dismiss()
            }
        })
        mBinding.videoClickCover.setOnClickListener {
            dismiss()
            WebActivity.openUrl(it.context, ad.redirectUrl ?: "", "", true)
            adListener?.onClick(ad)
        }
        mBinding.gsyVideo.setUp(ad.materialFileUrl, true, "")
        mBinding.gsyVideo.startPlayLogic()
    }


    @SuppressLint("SetTextI18n")
    private fun startAutoDismiss(ad: AdEntity) {
        // A time of zero or less shows a fixed close label and starts no countdown.
        if (ad.autoCloseTime <= 0) {
            mBinding.tvClose.text = "关闭广告"
            mBinding.tvClose.visibility = View.VISIBLE
        } else {
            mBinding.tvClose.text = "${ad.autoCloseTime}秒后自动关闭"
            mBinding.tvClose.visibility = View.VISIBLE
            // Counts down once per second and closes the ad when the time runs out
            coroutineScope.launch(Dispatchers.IO) {
                // Example with autoCloseTime 3: the label starts at 3. After 1 s time is 2, after
                // 2 s it is 1, and after 3 s it is 0, which pauses the video, reports onFinish and
                // dismisses.
                for (i in 0 until ad.autoCloseTime) {
                    kotlinx.coroutines.delay(1000)
                    val time = ad.autoCloseTime - i - 1
                    // View updates and dismissal have to run on the main thread. The loop only
                    // waits on IO.
                    withContext(Dispatchers.Main) {
                        if (time == 0) {
                            onPause()
                            adListener?.onFinish(ad)
                            dismiss()
                        } else {
                            mBinding.tvClose.text = "${time}秒后自动关闭"
                        }
                    }
                }
            }
        }
    }

    fun onPause() {
        mBinding.gsyVideo.onVideoPause()
    }

    fun onResume() {
        mBinding.gsyVideo.onVideoResume()
    }

    /**
     * An empty material URL shows nothing. Video is checked first, then GIF, then still image, and
     * an ad of any other type is ignored.
     */
    fun show(ad: AdEntity) {
        if (TextUtils.isEmpty(ad.materialFileUrl))
            return
        if (ad.isVideo()) {
            showVideo(ad)
        } else if (ad.isGif()) {
            showImage(ad, true)
        } else {
            if (ad.isImage()) {
                showImage(ad, false)
            }
        }
    }

    override fun dismiss() {
        mDialog?.dismiss()
        // Cancelling the scope stops a running countdown, so it cannot dismiss the dialog again
        // later.
        coroutineScope.cancel()
    }

    override fun initWindowLp(lp: WindowManager.LayoutParams) {
        // The width is 320/360 of the screen width, multiplied before dividing, and capped at 1000
        // px. For example, 1080 gives 960, while 1440 gives 1280, which is capped to 1000.
        val width = ScreenUtils.getScreenWidth() * 320 / 360
        lp.width = if (width > 1000) 1000 else width
    }
}
