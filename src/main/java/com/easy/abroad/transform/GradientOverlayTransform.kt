package com.easy.abroad.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops the banner to width x height (the output size when either is 0) and fades it out towards
 * the given edge, over a third of the image, so it blends into the page behind it.
 */
class GradientOverlayTransform(
    private val width: Int,
    private val height: Int,
    private val position: Position
) : BitmapTransformation() {

    enum class Position { TOP, BOTTOM }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = if (width > 0 && height > 0) width else outWidth
        val h = if (width > 0 && height > 0) height else outHeight
        val cropped = TransformationUtils.centerCrop(pool, toTransform, w, h)
        val result = pool.get(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(cropped, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        val fade = h / 3f
        val (start, end) = if (position == Position.BOTTOM) (h - fade) to h.toFloat() else fade to 0f
        val mask = Paint().apply {
            shader = LinearGradient(0f, start, 0f, end, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        if (position == Position.BOTTOM) {
            canvas.drawRect(0f, start, w.toFloat(), h.toFloat(), mask)
        } else {
            canvas.drawRect(0f, 0f, w.toFloat(), fade, mask)
        }
        if (cropped !== toTransform) pool.put(cropped)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$width:$height:$position".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is GradientOverlayTransform && other.width == width && other.height == height && other.position == position

    override fun hashCode(): Int = (ID.hashCode() * 31 + width) * 31 + height * 7 + position.ordinal

    private companion object {
        const val ID = "com.easy.abroad.transform.GradientOverlayTransform.1"
    }
}
