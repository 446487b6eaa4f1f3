/*
 * Gives a bitmap rounded top corners and square bottom corners, for use in Glide. transform draws
 * the source through a bitmap shader into a pooled bitmap of the same size, clipped by a
 * rounded-rectangle path. equals, hashCode and updateDiskCacheKey depend only on radius, so Glide
 * treats transforms with the same radius as the same one for memory and disk caching.
 */
package com.easy.abroad.helper

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import java.util.HashSet
import java.util.concurrent.locks.ReentrantLock

class TopRoundedCornersTransform(private val radius: Float) : BitmapTransformation() {

    companion object {
        const val ID = "TopRoundedCornersTransformation"
    }

    // 需要加锁的机型列表
    private val lockedModels = HashSet(
        listOf(
            "XT1085", "XT1092", "XT1093", "XT1094", "XT1095", "XT1096", "XT1097", "XT1098", "XT1031",
            "XT1028", "XT937C", "XT1032", "XT1008", "XT1033", "XT1035", "XT1034", "XT939G", "XT1039",
            "XT1040", "XT1042", "XT1045", "XT1063", "XT1064", "XT1068", "XT1069", "XT1072", "XT1077",
            "XT1078", "XT1079"
        )
    )

    // 仅当设备包含在 lockedModels 中时才使用 ReentrantLock
    private val lock: ReentrantLock? = if (lockedModels.contains(Build.MODEL)) ReentrantLock() else null

    /**
     * The output keeps the source's width and height; outWidth and outHeight are not used.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        // 从 BitmapPool 获取目标位图
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        // 创建一个圆角矩形 Path
        val path = Path()
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the top two corners are rounded.
        path.addRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            floatArrayOf(
                radius, radius, radius, radius,
                0f, 0f, 0f, 0f
            ),
            Path.Direction.CW
        )

        // 创建一个画笔来绘制圆角矩形
        val paint = Paint().apply {
            isAntiAlias = true
            // With CLAMP on both axes, the shader paints the source pixels 1:1 inside the path,
            // since source and target have the same size.
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        // The lock exists only on the listed models. Elsewhere it is null, so these calls do
        // nothing and drawing runs without locking.
        lock?.lock()
        try {
            // CLEAR makes every pixel transparent, so the area outside the rounded corners stays
            // see-through.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            canvas.drawPath(path, paint)
        } finally {
            lock?.unlock()
        }

        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is the ID followed by the radius, for example the ID plus "8.0" for a radius of
        // 8f, so each radius is cached separately.
        messageDigest.update((ID + radius).toByteArray())
    }

    // 重写 equals 和 hashCode 方法
    override fun equals(other: Any?): Boolean {
        if (other is TopRoundedCornersTransform) {
            return other.radius == radius
        }
        return false
    }

    override fun hashCode(): Int {
        // Adds radius times ten, truncated, to a fixed constant. A radius of 8f adds 80. Equal
        // radii always give equal hashes.
        return -356132209 + (radius * 10).toInt()
    }
}
