/*
 * Shows an app icon with overlays that reflect an integer status code: a tinted foreground mask, a
 * retry label, a stop icon and two Lottie animations. updateStatus sets the static overlay for a
 * status, and updateProgress drives an animated download progress through startDownloadAnim. Both
 * read PackageAlphaRegistry, keyed by package name. It stores the last animated progress value, so
 * progress does not move backwards when the view is bound again, for example after recycling.
 * updateStatus removes that entry once the card's status is no longer 2, 7 or 8.
 */
package com.easy.abroad.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.easy.abroad.R
import com.easy.abroad.ktx.loadImageOrAppIcon
import com.easy.abroad.model.BasicAppInfoCard
import com.google.android.material.imageview.ShapeableImageView

class AppStatusView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Each child is looked up on first use, which works because init has already inflated
     * view_app_status into this layout.
     */
    val mIvIcon: ShapeableImageView by lazy { findViewById(R.id.iv_icon) }
    private val mIvForeground: ShapeableImageView by lazy { findViewById(R.id.iv_foreground) }
    private val mTvRetry: TextView by lazy { findViewById(R.id.tv_retry) }
    private val mIvProgress: ImageView by lazy { findViewById(R.id.iv_progress) }
    private val mTvProgress: TextView by lazy { findViewById(R.id.tv_progress) }
    private val mClickToInstall: TextView by lazy { findViewById(R.id.click_to_install) }
    private val lottieDownload: LottieAnimationView by lazy { findViewById(R.id.lottie_download) }
    private val lottieDownloadMask: LottieAnimationView by lazy { findViewById(R.id.lottie_download_mask) }
    private val lottieInstall: LottieAnimationView by lazy { findViewById(R.id.lottie_install) }
    private val ivStop: ImageView by lazy { findViewById(R.id.iv_stop) }
    private val viewAppStroke: View by lazy { findViewById(R.id.view_app_stroke) }

    //动画专用
    private var downloadAnimator: ValueAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_app_status, this)
    }

    fun getAnimProgress(): Float {
        // This is either the last frame written by the animator or the static value set by
        // updateStatus.
        return lottieDownload.progress
    }

    //重置动画
    fun stopDownloadAnim(app: BasicAppInfoCard) {
        // The registry entry is left in place, so a later startDownloadAnim resumes from the
        // cached value rather than from the lower bound.
        downloadAnimator?.cancel()
        downloadAnimator = null
        lottieDownload.visibility = View.GONE
    }

    /**
     * status defaults to the card's own status, but the registry cleanup at the end still checks
     * card.appStatus, not this argument.
     */
    fun updateStatus(card: BasicAppInfoCard, status: Int = card.appStatus) {
        mIvIcon.loadImageOrAppIcon(card.iconUrl, context, card.packageName)

        when (status) {

            // Status 1 shows a 20% mask over the icon and hides every other overlay.
            1 -> {

                mIvForeground.setBackgroundResource(R.color.app_logo_mask_opacity_20)
                mIvProgress.setAnimation(null)

                mIvProgress.visibility = View.GONE
                mTvProgress.visibility = View.GONE
                mTvRetry.visibility = View.GONE
                mClickToInstall.visibility = View.GONE

                mIvForeground.visibility = View.VISIBLE
                lottieDownloadMask.visibility = View.GONE
                lottieDownload.visibility = View.GONE
                lottieInstall.visibility = View.GONE
                ivStop.visibility = View.GONE

            }

            // Statuses 2 and 7 (logged as downloading) place the download animation at a fixed
            // frame from getDisplayProgress; the percentage text is set even though its view stays
            // hidden.
            2, 7 -> {
                Log.d("--------------", "DOWNLOADING")

                mIvForeground.setBackgroundResource(R.color.app_logo_mask_opacity_50)
                mTvProgress.text = "${card.progress}%"

                mIvProgress.visibility = View.GONE
                mTvProgress.visibility = View.GONE
                mTvRetry.visibility = View.GONE
                mClickToInstall.visibility = View.GONE

                mIvForeground.visibility = View.GONE

                val currentProgress = getDisplayProgress(card)
                lottieDownload.progress = currentProgress

                lottieDownloadMask.visibility = View.GONE
                lottieDownload.visibility = View.VISIBLE
                lottieInstall.visibility = View.GONE
                ivStop.visibility = View.GONE
            }


            // Status 3 uses the same layout as 2 and 7, with the stop icon added.
            3 -> {

                mIvForeground.setBackgroundResource(R.color.app_logo_mask_opacity_50)

                mIvProgress.visibility = View.GONE
                mTvProgress.visibility = View.GONE
                mTvRetry.visibility = View.GONE
                mClickToInstall.visibility = View.GONE

                mIvForeground.visibility = View.GONE

                val currentProgress = getDisplayProgress(card)
                lottieDownload.progress = currentProgress

                lottieDownloadMask.visibility = View.GONE
                lottieDownload.visibility = View.VISIBLE
                lottieInstall.visibility = View.GONE
                ivStop.visibility = View.VISIBLE
            }

            // Status 5 shows the retry label over a 50% mask, with no animation.
            5 -> {

                mIvForeground.setBackgroundResource(R.color.app_logo_mask_opacity_50)
                mIvProgress.setAnimation(null)

                mIvProgress.visibility = View.GONE
                mTvProgress.visibility = View.GONE
                mTvRetry.visibility = View.VISIBLE
                mClickToInstall.visibility = View.GONE

                mIvForeground.visibility = View.VISIBLE
                lottieDownloadMask.visibility = View.GONE
                lottieDownload.visibility = View.GONE
                lottieInstall.visibility = View.GONE
                ivStop.visibility = View.GONE
            }

            // Status 4 shows the mask animation instead of the download one. It still seeds the
            // hidden download animation's frame, so a later download state starts from there.
            4 -> {
                mIvForeground.setBackgroundResource(R.color.app_logo_mask_opacity_10)

                mIvProgress.visibility = View.GONE
                mTvProgress.visibility = View.GONE
                mTvRetry.visibility = View.GONE
                mClickToInstall.visibility = View.GONE

                mIvForeground.visibility = View.GONE

                val currentProgress = getDisplayProgress(card)
                lottieDownload.progress = currentProgress

                lottieDownloadMask.visibility = View.VISIBLE
                lottieDownload.visibility = View.GONE
                lottieInstall.visibility = View.GONE
                ivStop.visibility = View.GONE
                Log.d("--------------", "INSTALLING")

            }

            // Status 6 (logged as installed) makes the mask transparent and hides everything,
            // leaving only the icon.
            6 -> {
                Log.d("--------------", "INSTALLED")

                mIvForeground.setBackgroundColor(Color.TRANSPARENT)
                mIvProgress.setAnimation(null)

                mIvProgress.visibility = View.GONE
                mTvProgress.visibility = View.GONE
                mTvRetry.visibility = View.GONE
                mClickToInstall.visibility = View.GONE

                mIvForeground.visibility = View.GONE
                lottieDownloadMask.visibility = View.GONE
                lottieDownload.visibility = View.GONE
                lottieInstall.visibility = View.GONE
                ivStop.visibility = View.GONE
            }

            // Status 8 has the same overlay layout as status 3.
            8 -> {
                mIvForeground.setBackgroundResource(R.color.app_logo_mask_opacity_50)

                mIvProgress.visibility = View.GONE
                mTvProgress.visibility = View.GONE
                mTvRetry.visibility = View.GONE
                mClickToInstall.visibility = View.GONE

                mIvForeground.visibility = View.GONE

                val currentProgress = getDisplayProgress(card)
                lottieDownload.progress = currentProgress

                lottieDownloadMask.visibility = View.GONE
                lottieDownload.visibility = View.VISIBLE
                lottieInstall.visibility = View.GONE
                ivStop.visibility = View.VISIBLE
                Log.d("--------------", "INSTALLING")

            }

            else -> {
                // Every unlisted status gets a 20% mask; the click-to-install label shown here is
                // hidden again right after the when.
                mIvForeground.setBackgroundResource(R.color.app_logo_mask_opacity_20)
                mIvProgress.setAnimation(null)

                mIvProgress.visibility = View.GONE
                mTvProgress.visibility = View.GONE
                mTvRetry.visibility = View.GONE
                mTvProgress.text = card.name
                mClickToInstall.visibility = View.VISIBLE

                mIvForeground.visibility = View.VISIBLE
                lottieDownloadMask.visibility = View.GONE
                lottieDownload.visibility = View.GONE
                lottieInstall.visibility = View.GONE
                ivStop.visibility = View.GONE
            }
        }

        // This runs after every branch, so the click-to-install label always ends up hidden.
        mClickToInstall.visibility = View.GONE


        // The cached progress is kept only for statuses 2, 7 and 8; any other status clears it, so
        // the next download animates again from the lower bound.
        if (card.appStatus != 2 && card.appStatus != 7 && card.appStatus != 8) {
            PackageAlphaRegistry.removeAlpha(card.packageName)
        }
    }

    fun updateProgress(card: BasicAppInfoCard) {
        // The stop icon is hidden first; startDownloadAnim may then choose to keep the running
        // animation instead of restarting it.
        mTvProgress.text = "${card.progress}%"
        ivStop.visibility = View.GONE
        startDownloadAnim(card)
    }

    fun setStrokeVisible(visible: Boolean = true) {
        viewAppStroke.visibility = if (visible) VISIBLE else GONE
    }

    fun setForegroundVisible(visible: Boolean = true) {
        mIvForeground.visibility = if (visible) VISIBLE else GONE
    }

    fun getDisplayProgress(card: BasicAppInfoCard): Float {
        // Worked examples: progress 0 gives 0, progress 2 gives -0.01, progress 50 gives 0.47 and
        // progress 100 gives 0.97; the first two are then raised to 0.03.
        var downloadProgress: Float = if (card.progress == 0) 0f else card.progress / 100f - 0.03f
        if (downloadProgress < 0.03f) {
            downloadProgress = 0.03f
        }
        if (downloadProgress > 0.97f) {
            downloadProgress = 0.97f
        }
        val cacheDownloadProgress: Float = PackageAlphaRegistry.getAlpha(card.packageName)
        // The cached value acts as a floor. If the animation already reached 0.52 and progress 50
        // maps to 0.47, the method returns 0.52.
        if (downloadProgress < cacheDownloadProgress) {
            downloadProgress = cacheDownloadProgress
        }
        Log.d("--------------", "getDownloadProgress:${downloadProgress}---cacheDownloadProgress${cacheDownloadProgress}")

        return downloadProgress
    }

    //设置下载动画
    fun startDownloadAnim(card: BasicAppInfoCard) {
        Log.d("--------------", "startDownloadAnim")
        val downloadProgress = getDisplayProgress(card)
        val cacheDownloadProgress = PackageAlphaRegistry.getAlpha(card.packageName)

        // The baseline is the cached value, which the animator writes on each frame.
        val currentProgress = cacheDownloadProgress

        //进度变化较小且动画仍在运行时，不重新开始动画
        if (downloadProgress - currentProgress < 0.15f && downloadAnimator?.isRunning == true) {
            return
        }

        if (downloadAnimator?.isRunning == true) {
            downloadAnimator?.cancel()
        }

        // The start is the larger of the cached value and the current frame, so the animation
        // never jumps backwards.
        val start = if (currentProgress < lottieDownload.progress) lottieDownload.progress else currentProgress

        // No duration is set, so ValueAnimator's default duration applies.
        downloadAnimator = ValueAnimator.ofFloat(start, downloadProgress).apply {


            this?.addUpdateListener {
                run {
                    val value = (it.animatedValue ?: 0f) as Float
                    // Frames whose value is zero are skipped, so neither the view nor the cache is
                    // reset to zero.
                    if (value == 0f) {
                        return@run
                    }
                    lottieDownload.progress = value
                    // Each frame is written to the registry, which raises the floor in
                    // getDisplayProgress and the baseline for the next startDownloadAnim call.
                    PackageAlphaRegistry.setAlpha(card.packageName, value)
                }
            }
        }

        downloadAnimator?.start()
        // The download animation is made visible even if updateStatus had hidden it.
        lottieDownload.visibility = View.VISIBLE
    }

    fun bindApp(app: BasicAppInfoCard) {
    }

    fun unbindApp(app: BasicAppInfoCard) {
    }
}
