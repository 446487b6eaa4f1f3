/*
 * Shows a fullscreen splash advertisement as an image, animated GIF or muted video, and reports
 * progress through the inherited listener's onShow, onClick, onErr and onFinish callbacks.
 * show(sloganView) decodes a cached AdEntity and passes it to show(entity), while showCustomAd
 * picks a renderer from the entity's type. Each renderer starts a three-second load timeout and,
 * once the media is ready, sets isLoadVideoAd and starts the close countdown. Host lifecycle
 * events pause and resume a visible video, and destroy cancels the timeout scope and releases
 * players.
 */
package com.easy.abroad.ad.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.easy.abroad.activities.WebActivity
import com.easy.abroad.ad.AdEntity
import com.easy.abroad.databinding.LayoutFullscreenAdBinding
import com.google.gson.Gson
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 自定义广告（启动广告）
 */
class SplashAdView : AdView {

    lateinit var binding: LayoutFullscreenAdBinding
    private var sloganView: View? = null
    /**
     * Set once the image, GIF or video is ready, despite its name; timeoutAutoDismiss reads it to
     * decide whether loading timed out.
     */
    private var isLoadVideoAd = false
    /**
     * Main-thread scope owned by this view rather than a lifecycle, so the timeout keeps running
     * until destroy cancels it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        binding = LayoutFullscreenAdBinding.inflate(LayoutInflater.from(context), this)
        // Videos start muted; showVideo sets this again before each playback.
        GSYVideoManager.instance()?.setNeedMute(true)

        // Takes effect only if a lifecycle owner is reachable during construction;
        // onAttachedToWindow repeats the registration once the view is in a window tree.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)

        // Manual close pauses playback first so the video does not keep running after the listener
        // finishes the ad.
        binding.tvClose.setOnClickListener {
            pauseVideo()
            onAdListener?.onFinish(curAd)
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    /**
     * 暂停视频
     */
    internal fun pauseVideo() {
        // Image ads leave the player hidden, so pausing is skipped for them.
        if (binding.gsyVideo.visibility != VISIBLE) return
        binding.gsyVideo.onVideoPause()
    }


    //自动关闭
    private fun showAutoClose(entity: AdEntity) {
        // A zero or negative time means no countdown, and the button reads as a plain close
        // button.
        if (entity.autoCloseTime <= 0) {
            binding.tvClose.text = "关闭广告"
            binding.tvClose.visibility = VISIBLE
            return
        }
        binding.tvClose.text = "${entity.autoCloseTime}秒后自动关闭"
        binding.tvClose.visibility = VISIBLE
        // The countdown runs in the owner's lifecycleScope, so it stops when that owner is
        // destroyed, and none runs if no owner is found.
        findViewTreeLifecycleOwner()?.let {
            it.lifecycleScope.launch(Dispatchers.IO) {
                // Example with autoCloseTime 5: after each one-second delay, time becomes 4, 3, 2,
                // 1 and then 0, so the label updates four times and the fifth tick pauses the
                // video and finishes the ad about five seconds after it became ready.
                repeat(entity.autoCloseTime) {
                    delay(1000)
                    val time = entity.autoCloseTime - it - 1
                    // Label updates and listener calls run on the main thread, while the loop
                    // waits on IO.
                    withContext(Dispatchers.Main) {
                        if (time == 0) {
                            pauseVideo()
                            onAdListener?.onFinish(entity)
                        } else {
                            binding.tvClose.text = "${time}秒后自动关闭"
                        }
                    }
                }
            }
        }
    }

    private fun showImage(ad: AdEntity, isGif: Boolean = false) {
        visibility = VISIBLE
        binding.ivAd.visibility = VISIBLE
        // Tapping reports a click, finishes the ad and opens the redirect URL in WebActivity,
        // passing an empty string when the entity has none.
        binding.ivAd.setOnClickListener {
            onAdListener?.onClick(ad)
            onAdListener?.onFinish(ad)
            WebActivity.openUrl(it.context, ad.redirectUrl ?: "", "", true)
        }
        if (isGif) {
            Glide.with(binding.ivAd).asGif().load(ad.materialFileUrl)
                .listener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure; the timeout then reports
                        // the error because isLoadVideoAd stays false.
                        return false
                    }

                    override fun onResourceReady(
                        resource: GifDrawable?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false below still lets Glide set the resource into ivAd.
                        isLoadVideoAd = true
                        setBackgroundColor(Color.BLACK)
                        showAutoClose(ad)
                        return false
                    }
                }).into(binding.ivAd)

        } else {
            Glide.with(binding.ivAd).asDrawable().load(ad.materialFileUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        isLoadVideoAd = true
                        setBackgroundColor(Color.BLACK)
                        showAutoClose(ad)
                        return false
                    }
                }).into(binding.ivAd)
        }
        // onShow fires as soon as loading starts, before the image is ready.
        onAdListener?.onShow(ad)
        timeoutAutoDismiss()
    }

    private fun showVideo(ad: AdEntity) {
        visibility = VISIBLE
        binding.gsyVideo.visibility = VISIBLE
        GSYVideoManager.instance()?.setNeedMute(true)
        // onPlayError reports failure at once, while onPrepared marks the ad loaded and starts the
        // countdown, as the image listeners do.
        binding.gsyVideo.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPlayError(url: String?, vararg objects: Any?) {
                onAdListener?.onErr("视频播放失败")
            }

            override fun onPrepared(url: String?, vararg objects: Any?) {
                isLoadVideoAd = true
                setBackgroundColor(Color.BLACK)
                showAutoClose(ad)
            }
        })
        // Same tap handling as the image ad, attached to the player's root view.
        binding.gsyVideo.videoRootView?.setOnClickListener {
            onAdListener?.onClick(ad)
            onAdListener?.onFinish(ad)
            WebActivity.openUrl(it.context, ad.redirectUrl ?: "", "", true)
        }
        // The callback and click handler are set before playback starts, so early prepare or error
        // events reach them.
        binding.gsyVideo.setUp(ad.materialFileUrl, true, "")
        binding.gsyVideo.startPlayLogic()
        timeoutAutoDismiss()
    }

    /**
     * 图片、视频加载超时
     */
    private fun timeoutAutoDismiss() {
        // Checks once, after the third one-second delay (when it equals 2), so media not ready
        // about three seconds after showing produces onErr; on success the check simply finds
        // isLoadVideoAd true.
        coroutineScope.launch {
            repeat(3) {
                delay(1000)
                if (it == 2 && !isLoadVideoAd) {
                    onAdListener?.onErr("加载视频超时")
                }
            }
        }
    }

    override fun destroy() {
        // Clearing the listener after cancelling means later countdown ticks or Glide callbacks
        // reach no listener.
        coroutineScope.cancel()
        onAdListener = null
        GSYVideoManager.releaseAllVideos()
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only a visible player reacts to the host's pause and resume events.
        if (binding.gsyVideo.visibility != VISIBLE) return
        if (event == Lifecycle.Event.ON_RESUME) {
            binding.gsyVideo.onVideoResume()
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            binding.gsyVideo.onVideoPause()
        }
    }

    /**
     * Reads the cached ad JSON under a fixed MMKV key; an empty value or a parse failure ends the
     * flow at once through onFinish with curAd.
     */
    fun show(sloganView: View?) {
        this.sloganView = sloganView
        val sloganData = MMKV.defaultMMKV().decodeString("app_splash_ad_data_1", "")
        if (!TextUtils.isEmpty(sloganData)) {
            var entity: AdEntity? = null
            try {
                val gson = Gson()
                entity = gson.fromJson(sloganData, AdEntity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                onAdListener?.onFinish(curAd)
            }
            // After a parse failure entity stays null, so only the earlier onFinish runs and
            // nothing is shown.
            if (entity != null) {
                show(entity)
            }
        } else {
            onAdListener?.onFinish(curAd)
        }
    }

    /**
     * Rejects an entity without a file URL, then tries video, GIF and plain image in that order,
     * so an entity matching several types is shown as the first match; any other type reports
     * onErr.
     */
    @SuppressLint("SetTextI18n")
    override fun showCustomAd(ad: AdEntity) {
        if (TextUtils.isEmpty(ad.materialFileUrl)) {
            onAdListener?.onErr("广告文件未获取")
            return
        }
        if (ad.isVideo()) {            // 视频
            showVideo(ad)
        } else if (ad.isGif()) {       // gif图片
            showImage(ad, true)
        } else if (ad.isImage()) {     // 普通图片
            showImage(ad)
        } else {
            onAdListener?.onErr("文件类型不可识别")
        }
    }

    /**
     * The showHWAd path displays nothing here and ends at once through onFinish with curAd.
     */
    override fun showHWAd() {
        onAdListener?.onFinish(curAd)
    }

}
