/*
 * Renders a custom ad as a video, GIF or static image inside a layout inflated into this view,
 * then fades the view in over 300 ms. showCustomAd picks the branch from the AdEntity type checks.
 * Image branches load through Glide and reveal the close button once the image is ready. The video
 * branch plays through GSYVideoPlayer and registers the view as a lifecycle observer once playback
 * is prepared. Show, click, error and finish events go to onAdListener, and clicks open the ad's
 * redirect URL in WebActivity; the close button tears everything down through destroy before
 * reporting onFinish.
 */
package com.easy.abroad.ad.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.easy.abroad.R
import com.easy.abroad.activities.WebActivity
import com.easy.abroad.ad.AdEntity
import com.easy.abroad.databinding.LayoutContentAdBinding
import com.easy.abroad.ktx.AlphaSetListener
import com.shuyu.gsyvideoplayer.GSYVideoManager

class NativeAdView : AdView {
    /**
     * Assigned in each of the four constructors, which repeat the same setup, so a change to one
     * must be copied to all.
     */
    private lateinit var binding: LayoutContentAdBinding
    constructor(context: Context) : super(context){
        binding = LayoutContentAdBinding.inflate(LayoutInflater.from(context), this)
        // The mute flag is set on the manager returned by GSYVideoManager.instance(), not on
        // binding.adVideo itself.
        GSYVideoManager.instance()?.setNeedMute(true)
        // Close button: remove the ad content and report the ad as finished
        binding.tvAdClose.setOnClickListener {
            // The video view is detached and hidden before destroy releases playback, and onFinish
            // comes last, so the listener is told only after teardown.
            binding.flAdVideo.removeView(binding.adVideo)
            binding.flAdVideo.isVisible = false
            binding.tvAdClose.isVisible = false
            isVisible = false
            destroy()
            onAdListener?.onFinish(curAd)
        }
    }
    /**
     * This is the same setup as the one-argument constructor; this form is the one Android uses
     * when inflating the view from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        binding = LayoutContentAdBinding.inflate(LayoutInflater.from(context), this)
        GSYVideoManager.instance()?.setNeedMute(true)
        binding.tvAdClose.setOnClickListener {
            binding.flAdVideo.removeView(binding.adVideo)
            binding.flAdVideo.isVisible = false
            binding.tvAdClose.isVisible = false
            isVisible = false
            destroy()
            onAdListener?.onFinish(curAd)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        binding = LayoutContentAdBinding.inflate(LayoutInflater.from(context), this)
        GSYVideoManager.instance()?.setNeedMute(true)
        binding.tvAdClose.setOnClickListener {
            binding.flAdVideo.removeView(binding.adVideo)
            binding.flAdVideo.isVisible = false
            binding.tvAdClose.isVisible = false
            isVisible = false
            destroy()
            onAdListener?.onFinish(curAd)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes){
        binding = LayoutContentAdBinding.inflate(LayoutInflater.from(context), this)
        GSYVideoManager.instance()?.setNeedMute(true)
        binding.tvAdClose.setOnClickListener {
            binding.flAdVideo.removeView(binding.adVideo)
            binding.flAdVideo.isVisible = false
            binding.tvAdClose.isVisible = false
            isVisible = false
            destroy()
            onAdListener?.onFinish(curAd)
        }
    }

    /**
     * A click reports onClick and then opens redirectUrl, falling back to an empty string when it
     * is null.
     */
    private fun showImage(ad:AdEntity, isGif:Boolean=false) {
        binding.ivAd.isVisible = true
        binding.ivAd.setOnClickListener{
            onAdListener?.onClick(ad)
            WebActivity.openUrl(it.context, ad.redirectUrl?:"", "", true)
        }
        // onShow is posted 100 ms after this call whatever the Glide load does, so a failed load
        // can report both onShow and onErr.
        binding.ivAd.postDelayed({
            onAdListener?.onShow(ad)
        }, 100)
        // asGif keeps the frames animating; otherwise the image is loaded as a plain Drawable.
        if (isGif){
            Glide.with(binding.ivAd)
                .asGif()
                .load(ad.materialFileUrl)
                .listener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        onAdListener?.onErr("图片加载失败")
                        // Returning false lets Glide carry on with its default failure handling on
                        // the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: GifDrawable?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {

                        // The close button appears only once the image is ready, so the ad cannot
                        // be dismissed before its content shows; returning false lets Glide set
                        // the image on ivAd.
                        binding.tvAdClose.isVisible = true
                        return false
                    }

                })
                .into(binding.ivAd)
        }else{
            Glide.with(binding.ivAd)
                .asDrawable()
                .load(ad.materialFileUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        onAdListener?.onErr("图片加载失败")
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.tvAdClose.isVisible = true
                        return false
                    }

                })
                .into(binding.ivAd)
        }

    }

    private fun showVideo(ad:AdEntity) {
        // Unlike the image path, the close button is shown at once, before the video has loaded.
        binding.tvAdClose.isVisible = true
        binding.adVideo.setHornGravity(Gravity.NO_GRAVITY)
        binding.adVideo.isVisible = true
        binding.adVideo.setHornWidth(resources.getDimensionPixelOffset(R.dimen.dp_16))
        binding.adVideo.setVideoAllCallBack(object : com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
            override fun onPlayError(url: String?, vararg objects: Any) {
                onAdListener?.onErr("视频播放失败")
            }

            // onShow fires only when the player is prepared, and only from then on are pause and
            // resume forwarded through onStateChanged.
            override fun onPrepared(url: String?, vararg objects: Any) {
                onAdListener?.onShow(ad)
                findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this@NativeAdView)
            }
        })

        // Clicks are wired on both flAdVideo and the player's videoRootView; each reports onClick
        // and opens the redirect URL, or an empty string when it is null.
        binding.flAdVideo.setOnClickListener {
            onAdListener?.onClick(ad)
            WebActivity.openUrl(it.context, ad.redirectUrl?:"", "", true)
        }
        binding.adVideo.videoRootView?.setOnClickListener {
            onAdListener?.onClick(ad)
            WebActivity.openUrl(it.context, ad.redirectUrl?:"", "", true)
        }
        binding.adVideo.setUp(ad.materialFileUrl, true, "")
        // Playback starts straight away, and the onPrepared callback above later reports onShow.
        binding.adVideo.startPlayLogic()
    }
    @SuppressLint("SetTextI18n")
    override fun showCustomAd(ad: AdEntity) {
        // The checks run in order video, GIF, image, so an entity matching more than one takes the
        // first branch. An unmatched type reports onErr and leaves the view's visibility
        // unchanged.
        when{
            ad.isVideo() -> {
                showVideo(ad)
                // Alpha is set to 0 before the view becomes visible, so the 300 ms fade starts
                // fully transparent instead of flashing at full opacity.
                alpha = 0f
                isVisible = true
                animate().alpha(1f).setDuration(300)
                    .setListener(AlphaSetListener(this, 1f))
            }

            ad.isGif() ->{
                showImage(ad, true)
                alpha = 0f
                isVisible = true
                animate().alpha(1f).setDuration(300)
                    .setListener(AlphaSetListener(this, 1f))
            }

            ad.isImage() -> {
                showImage(ad)
                alpha = 0f
                isVisible = true
                animate().alpha(1f).setDuration(300)
                    .setListener(AlphaSetListener(this, 1f))
            }
            else -> onAdListener?.onErr("文件类型不可识别")
        }
    }

    /**
     * No content is rendered here; onFinish is reported immediately with curAd.
     */
    override fun showHWAd() {
        onAdListener?.onFinish(curAd)
    }


    override fun destroy() {
        // This releases every video held by GSYVideoManager, not just this view's player.
        GSYVideoManager.releaseAllVideos()
        // This undoes the observer registration made in onPrepared; when no lifecycle owner is
        // found, nothing is removed.
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Lifecycle events are ignored until binding.adVideo is made visible, which in this class only
        // showVideo does, so image ads never forward pause or resume.
        if (!binding.adVideo.isVisible){
            return
        }
        // Only ON_RESUME and ON_PAUSE are forwarded to the player; all other events are ignored.
        if (event === Lifecycle.Event.ON_RESUME) {
            binding.adVideo.onVideoResume()
        }else if (event === Lifecycle.Event.ON_PAUSE){
            binding.adVideo.onVideoPause()
        }
    }

    fun show(index: Int, adEntity: AdEntity?) {
        // A null entity does nothing; a non-null one goes to the inherited show(AdEntity).
        adEntity?.let {
            show(it)
        }
    }
}
