/*
 * Glide bitmap transformation that crops images taller than a target width/height ratio down to
 * that ratio, keeping the full width and the bottom rows. transform sizes the crop from the source
 * bitmap and the target ratio, not from the requested output size. It returns the crop through
 * Glide's BitmapResource. equals, hashCode and updateDiskCacheKey all depend only on the target
 * size, so instances with equal sizes share memory and disk cache entries.
 */
package com.easy.abroad.helper

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.text.Charsets

class BottomCropTransformation(
    private val targetWidth: Int,
    private val targetHeight: Int
) : BitmapTransformation() {
    companion object {
        private const val TRANSFORM_ID = "com.example.app.BottomCropTransformation"
        private val ID_BYTES = TRANSFORM_ID.toByteArray(Charsets.UTF_8)
    }

    /**
     * Equality depends on type and target size, which matches the key written in updateDiskCacheKey.
     */
    override fun equals(other: Any?): Boolean {
        return other is BottomCropTransformation &&
            other.targetWidth == targetWidth &&
            other.targetHeight == targetHeight
    }

    override fun hashCode(): Int {
        // Mixes a fixed seed with both target sizes, in step with equals.
        return (1178620130 * 31 + targetWidth) * 31 + targetHeight
    }

    override fun transform(
        pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int
    ): Bitmap {
        val dstWidth = toTransform.width
        val dstHeight = toTransform.height

        var cropX = 0
        var cropY = 0
        var cropWidth = dstWidth
        var cropHeight = dstHeight

        val srcAspectRatio = dstWidth.toFloat() / dstHeight
        val targetAspectRatio = targetWidth.toFloat() / targetHeight

        // Keep the bottom part of the image when it is taller than the target ratio
        if (srcAspectRatio < targetAspectRatio) {
            // Example: a 1000x2000 source with a 16:9 target gives newCropHeight 562.5, cropY 1437
            // and cropHeight 562, so rows 1437 to 1998 are kept.
            val newCropHeight = dstWidth.toFloat() / targetAspectRatio
            cropY = (dstHeight - newCropHeight).toInt()
            if (cropY > 0) {
                cropHeight = newCropHeight.toInt()
            } else {
                // If the height difference truncates to zero, the full bitmap is kept.
                cropY = 0
            }
        }
        val bitmap = Bitmap.createBitmap(toTransform, cropX, cropY, cropWidth, cropHeight)
        // Falls back to the source bitmap if no resource is obtained.
        return BitmapResource.obtain(bitmap, pool)?.get() ?: toTransform
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update("$targetWidth:$targetHeight".toByteArray(Charsets.UTF_8))
    }
}
