/*
 * Glide-based helpers that put images into ImageViews or fetch bitmaps, most of them written as
 * extensions on ImageView or Context. Each helper takes a URL, resource id or other model and
 * builds a Glide request. It adds placeholders, error drawables, transformations or a cross-fade,
 * then sends the request to the view, in some cases through a target that waits for layout. The
 * app-icon loader falls back from the URL to the installed app's icon from SandboxEngine, then to
 * a built-in icon from packageIcons, then to the launcher icon. lastTrackTime is shared file-level
 * state that limits the failure event to at most one per hour.
 */
package com.easy.abroad.ktx

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.easy.abroad.R
import com.easy.abroad.transform.BlurTransformation
import com.easy.abroad.transform.GrayscaleTransformation
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 上次上报图标加载失败事件的时间
var lastTrackTime: Long = 0L

// 常用应用包名对应的内置图标
val packageIcons: HashMap<String, Int> = hashMapOf(
    "co.benx.weverse" to R.mipmap.ic_co_benx_weverse,
    "com.amazon.mShop.android.shopping" to R.mipmap.ic_com_amazon_mshop_android_shopping,
    "com.android.chrome" to R.mipmap.ic_com_android_chrome,
    "com.facebook.katana" to R.mipmap.ic_com_facebook_katana,
    "com.facebook.orca" to R.mipmap.ic_com_facebook_orca,
    "com.google.android.apps.docs" to R.mipmap.ic_com_google_android_apps_docs,
    "com.google.android.apps.maps" to R.mipmap.ic_com_google_android_apps_maps,
    "com.google.android.apps.translate" to R.mipmap.ic_com_google_android_apps_translate,
    "com.google.android.gm" to R.mipmap.ic_com_google_android_gm,
    "com.google.android.googlequicksearchbox" to R.mipmap.ic_com_google_android_googlequicksearchbox,
    "com.google.android.youtube" to R.mipmap.ic_com_google_android_youtube,
    "com.grabtaxi.passenger" to R.mipmap.ic_com_grabtaxi_passenger,
    "com.huawei.maps.app" to R.mipmap.ic_com_huawei_maps_app,
    "com.instagram.android" to R.mipmap.ic_com_instagram_android,
    "com.linkedin.android" to R.mipmap.ic_com_linkedin_android,
    "com.microsoft.teams" to R.mipmap.ic_com_microsoft_teams,
    "com.netflix.mediaclient" to R.mipmap.ic_com_netflix_mediaclient,
    "com.scaleup.chatai" to R.mipmap.ic_com_scaleup_chatai,
    "com.skype.raider" to R.mipmap.ic_com_skype_raider,
    "com.spotify.music" to R.mipmap.ic_com_spotify_music,
    "com.ss.android.ugc.trill" to R.mipmap.ic_com_ss_android_ugc_trill,
    "com.twitter.android" to R.mipmap.ic_com_twitter_android,
    "com.ubercab.eats" to R.mipmap.ic_com_ubercab_eats,
    "com.ubercab" to R.mipmap.ic_com_ubercab,
    "com.valvesoftware.android.steam.community" to R.mipmap.ic_com_valvesoftware_android_steam_community,
    "com.whatsapp.w4b" to R.mipmap.ic_com_whatsapp_w4b,
    "com.whatsapp" to R.mipmap.ic_com_whatsapp,
    "jp.naver.line.android" to R.mipmap.ic_jp_naver_line_android,
    "org.telegram.messenger" to R.mipmap.ic_org_telegram_messenger,
    "us.zoom.videomeetings" to R.mipmap.ic_us_zoom_videomeetings
)

/**
 * Blocks the calling thread until Glide decodes the model into a Bitmap through submit().get().
 * Any exception, including a failed load, gives null. Glide refuses get() on the main thread, so
 * callers need a background thread.
 */
fun Context.fetchBitmap(model: Any?): Bitmap? {
    return try {
        Glide.with(this)
            .asBitmap()
            .load(model)
            .submit()
            .get()
    } catch (_: Exception) {
        null
    }
}

/**
 * Wraps the view in a DrawableImageViewTarget with waitForLayout, so Glide sizes the request from
 * the view after layout rather than from its current size. loadWith relies on it.
 */
fun RequestBuilder<Drawable>._intoWaitForLayout(imageView: ImageView) {
    this.into(DrawableImageViewTarget(imageView).waitForLayout())
}

@SuppressLint("CheckResult")
fun ImageView.loadImageOrAppIcon(
    url: String?,
    context: Context,
    packageName: String?,
    grayscale: Boolean = false
) {
    // One cross-fade instance is shared by the first request and the fallback requests made in the
    // failure listener.
    val drawableTransitionOptions = DrawableTransitionOptions.withCrossFade(
        DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
    )
    // With no URL, the icon comes straight from the package's ApplicationInfo, and a package
    // without one gets the loading drawable. Neither branch uses packageIcons or the grayscale
    // flag.
    if (TextUtils.isEmpty(url)) {
        val tempApplicationInfo = SandboxEngine.getInstance().getApplicationInfo(packageName, 0)
        if (tempApplicationInfo != null) {
            Glide.with(context)
                .load(context.packageManager.getApplicationIcon(tempApplicationInfo))
                .error(R.mipmap.ic_launcher)
                .transition(drawableTransitionOptions)
                .dontAnimate()
                .into(this)
        } else {
            Glide.with(context)
                .asDrawable()
                .load(R.drawable.ic_home_app_icon_loading)
                .error(R.mipmap.ic_launcher)
                .transition(drawableTransitionOptions)
                .dontAnimate()
                .into(this)
        }
    } else {
        // Grayscale swaps in a new options object that holds only the grayscale transform;
        // otherwise the empty options leave the request as built.
        var options = RequestOptions()
        if (grayscale) {
            options = RequestOptions.bitmapTransform(GrayscaleTransformation())
        }
        Glide.with(context)
            .asDrawable()
            .load(url)
            .error(R.mipmap.ic_launcher)
            .transition(drawableTransitionOptions)
            .dontAnimate()
            .apply(options)
            .listener(object : RequestListener<Drawable> {
                // This returns true on both paths, so Glide treats the failure as handled and
                // skips the target's own failure handling, including the error drawable. The
                // fallback chain below fills the view instead.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    LogUtils.e("加载失败.尝试取系统", packageName)
                    val tempApplicationInfo =
                        SandboxEngine.getInstance().getApplicationInfo(packageName, 0)
                    // A finished or destroyed Activity stops the fallback before any new request
                    // is made. The check is repeated inside the coroutine because the Activity can
                    // finish before the launched block runs.
                    if (context is Activity && (context.isDestroyed || context.isFinishing)) {
                        return true
                    }
                    // The fallback runs on the main thread in GlobalScope, so it is not cancelled
                    // with the view or the Activity.
                    GlobalScope.launch(Dispatchers.Main) {
                        if (context is Activity && (context.isDestroyed || context.isFinishing)) {
                            return@launch
                        }
                        if (tempApplicationInfo != null) {
                            Glide.with(context)
                                .load(context.packageManager.getApplicationIcon(tempApplicationInfo))
                                .error(R.mipmap.ic_launcher)
                                .into(this@loadImageOrAppIcon)
                        } else {
                            // The event is sent at most once an hour across all calls. With
                            // lastTrackTime at 0, the first failure reports, and later failures
                            // report only when more than 3,600,000 ms have passed since the last
                            // report.
                            if (System.currentTimeMillis() - lastTrackTime > 1L * 60 * 60 * 1000) {
                                lastTrackTime = System.currentTimeMillis()
                                trackEventMap("A22121") {
                                    put("pkgName", packageName ?: "")
                                    put("url", url ?: "")
                                }
                            }
                            // This branch runs only when the sandbox has no ApplicationInfo. A
                            // package with a built-in icon gets that icon, and any other package,
                            // or a null package, gets the launcher icon.
                            if (packageName != null && packageIcons.contains(packageName)) {
                                Glide.with(context)
                                    .load(packageIcons[packageName])
                                    .transition(
                                        drawableTransitionOptions
                                    )
                                    .into(this@loadImageOrAppIcon)
                            } else {
                                Glide.with(context)
                                    .load(R.mipmap.ic_launcher)
                                    .transition(
                                        drawableTransitionOptions
                                    )
                                    .into(this@loadImageOrAppIcon)
                            }
                        }
                    }
                    return true
                }

                // Returning false lets Glide set the loaded drawable on the view as usual.
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

            }).into(this)
    }
}

/**
 * Builds a cross-fade request, lets block add options, then loads through a layout-waiting target.
 * The builder that block returns is the one loaded, so block must return it; the default returns
 * the receiver unchanged.
 */
fun ImageView.loadWith(
    url: String?,
    block: (RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>) = { this }
) {
    this.crossFadeRequest(url).block()._intoWaitForLayout(this)
}

/** 加载图片，占位图和错误图相同（未指定或不大于0时使用应用图标） */
fun ImageView.loadWithDefaultIcon(
    context: Context,
    url: String?,
    defaultResId: Int? = null
) {
    // A null, zero or negative defaultResId falls back to the launcher icon, so 0 gives
    // R.mipmap.ic_launcher while a positive id is used as given. The same id serves as both
    // placeholder and error.
    val resId = if (defaultResId != null && defaultResId > 0) defaultResId else R.mipmap.ic_launcher
    Glide.with(context)
        .load(url)
        .placeholder(resId)
        .error(resId)
        .into(this)
}

// ------------------------- 基础加载方法 -------------------------
/**
 * 加载图片（支持网络URL/本地资源）
 * @param context 上下文
 * @param url 网络URL/本地资源名（URI格式）
 * @param resId 本地资源ID（url为空时使用）
 * @param placeholderResId 占位图ID
 * @param errorResId 错误图ID
 * @param circle 是否圆形裁剪
 * @param cornerRadius 圆角半径（px）
 * @param blurRadius 模糊半径（1-25）
 * @param grayscale 是否灰度处理
 * @param skipMemoryCache 是否跳过内存缓存
 * @param scaleType ImageView缩放类型
 * @param onResourceReady 加载成功回调（返回宽/高）
 * @param onLoadFailed 加载失败回调（返回异常）
 * @param onLoadFinished 加载完成回调（参数是否成功）
 */
fun ImageView.loadImageWithOptions(
    context: Context?,
    url: String? = null,
    @DrawableRes resId: Int? = null,
    @DrawableRes placeholderResId: Int? = null,
    @DrawableRes errorResId: Int? = null,
    circle: Boolean? = null,
    cornerRadius: Int? = null,
    blurRadius: Int? = null,
    grayscale: Boolean = false,
    skipMemoryCache: Boolean = false,
    scaleType: ImageView.ScaleType? = null,
    onResourceReady: ((width: Int?, height: Int?) -> Unit)? = null,
    onLoadFailed: ((e: GlideException?) -> Unit)? = null,
    onLoadFinished: ((isSuccess: Boolean) -> Unit)? = null
) {
    // Each early exit reports through both callbacks: onLoadFailed with a GlideException naming
    // the reason, then onLoadFinished(false). No request is started.
    if (context == null) {
        onLoadFailed?.invoke(GlideException("context is null"))
        onLoadFinished?.invoke(false)
        return
    }

    // A finishing or destroyed Activity is reported as a failure instead of reaching Glide.with.
    if ((context is Activity && (context.isFinishing || context.isDestroyed))) {
        onLoadFailed?.invoke(GlideException("Activity is isFinishing"))
        onLoadFinished?.invoke(false)
        return
    }

    // 配置请求选项
    var options = RequestOptions()
    options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    // A resource id of 0 is treated like null and leaves the placeholder or error unset.
    placeholderResId?.takeIf { it != 0 }?.let { options = options.placeholder(it) }
    errorResId?.takeIf { it != 0 }?.let { options = options.error(it) }

    // 圆形/圆角处理（圆角、模糊、灰度依次叠加，保留之前的选项）
    val transformations = mutableListOf<Transformation<Bitmap>>()
    // circle takes precedence over cornerRadius. With circle true, a radius such as 16 is ignored;
    // otherwise only a positive radius adds RoundedCorners.
    if (circle == true) {
        transformations.add(CircleCrop())
    }
    if (cornerRadius != null && cornerRadius > 0 && circle != true) {
        transformations.add(RoundedCorners(cornerRadius))
    }

    // 模糊/灰度处理（同时设置时先模糊后灰度）
    if (blurRadius != null && blurRadius in 1..25) {
        transformations.add(BlurTransformation(context, blurRadius, 3))
    }
    if (grayscale) {
        transformations.add(GrayscaleTransformation())
    }
    // All transformations go into one transform call and are applied in list order: circle or
    // corners, then blur, then grayscale. An empty list adds no transform call.
    if (transformations.isNotEmpty()) {
        options = options.transform(*transformations.toTypedArray())
    }

    // 确定加载源（优先URL）
    val loadSource: Any? = url ?: resId
    if (loadSource == null) {
        onLoadFailed?.invoke(GlideException("url or resourceId is null"))
        onLoadFinished?.invoke(false)
        return
    }

    // 构建加载请求
    Glide.with(context)
        .load(loadSource)
        .skipMemoryCache(skipMemoryCache)
        .apply(options)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>?,
                isFirstResource: Boolean
            ): Boolean {
                onLoadFailed?.invoke(e)
                onLoadFinished?.invoke(false)
                // Returning false lets Glide still show the error drawable on the view after the
                // callbacks run.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Reports the drawable's intrinsic size, which Android gives as -1 for drawables
                // that have none. Both values are null only when the resource itself is null.
                onResourceReady?.invoke(resource?.intrinsicWidth, resource?.intrinsicHeight)
                onLoadFinished?.invoke(true)
                return false
            }
        })
        .into(this)

    // 设置缩放类型
    scaleType?.let { this.scaleType = it }
}

/**
 * 加载图片，等待 ImageView 布局完成后再加载
 *
 * @param model 图片加载源（URL/本地资源/Uri）
 * @param error 占位图和错误图
 */
@SuppressLint("CheckResult")
fun ImageView.loadWithErrorFallback(
    model: Any?,
    @DrawableRes error: Int? = null
) {
    // When given, the same id serves as placeholder and error. The layout-waiting target sizes the
    // request only after the view is laid out.
    val request = Glide.with(this)
        .load(model)
    error?.let {
        request.placeholder(it)
        request.error(it)
    }
    request.into(DrawableImageViewTarget(this).waitForLayout())
}

@SuppressLint("CheckResult")
fun ImageView.loadIntoCustomTarget(
    model: Any?,
    @DrawableRes error: Int? = null,
    imageView: ImageView
) {
    // The request is tied to the receiver view through Glide.with(this). The drawable, however,
    // goes to the imageView parameter, whose height is then set from the image's aspect ratio.
    val request = Glide.with(this)
        .load(model)
    error?.let {
        request.error(it)
    }
    request.into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            imageView.setImageDrawable(resource)
            // 根据图片比例计算高度
            val imageWidth = resource.intrinsicWidth.toFloat()
            val imageHeight = resource.intrinsicHeight.toFloat()
            val aspectRatio = imageWidth / imageHeight

            // 根据宽度计算高度
            imageView.post {
                val targetWidth = imageView.width
                // A 800x600 image gives an aspectRatio of 1.333, so a width of 1080 gives a height
                // of 810; the width is read after layout, and a zero width leaves the height as is.
                if (targetWidth > 0) {
                    // toInt truncates; for example, a width of 1000 with a ratio of 1.5 gives
                    // 666.67, which becomes 666.
                    val targetHeight = (targetWidth / aspectRatio).toInt()

                    // 动态更新 ImageView 的高度
                    val layoutParams = imageView.layoutParams
                    layoutParams.height = targetHeight
                    imageView.requestLayout()
                }
            }
        }

        // Leaves imageView as it is when the target is cleared, so the last drawable set stays on
        // it.
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}

@SuppressLint("CheckResult")
fun ImageView.loadWithCrossFade(
    model: Any?,
    context: Context,
    @DrawableRes placeholderResId: Int? = null,
    @DrawableRes errorResId: Int? = null
) {

    val drawableTransitionOptions = DrawableTransitionOptions.withCrossFade(
        DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
    )

    // Placeholder and error are set only for non-null ids, inside apply on the builder. The
    // success callback also returns false, so Glide sets the drawable on the layout-waiting target
    // normally.
    Glide.with(context)
        .load(model)?.apply {
            placeholderResId?.apply {
                placeholder(placeholderResId)
            }
            errorResId?.apply {
                error(errorResId)
            }
        }
        ?.transition(drawableTransitionOptions)
        ?.listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean = false

            // Returning false lets Glide pass the failure on to the target, so the error drawable
            // is shown.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>?,
                isFirstResource: Boolean
            ): Boolean = false
        })?.into(DrawableImageViewTarget(this).waitForLayout())
}

/** 创建淡入请求 */
fun ImageView.crossFadeRequest(url: String?): RequestBuilder<Drawable> {
    // Returns a builder that has not been started, tied to this view, with cross-fade enabled.
    // Callers add options and choose the target, as loadWith does.
    return Glide.with(this)
        .load(url)
        .transition(
            DrawableTransitionOptions.withCrossFade(
                DrawableCrossFadeFactory.Builder()
                    .setCrossFadeEnabled(true)
                    .build()
            )
        )
}
