package com.easy.abroad.ktx

import android.content.Context
import android.graphics.Bitmap

/** The image at url as a bitmap (see [fetchBitmap]; blocks, so not on the main thread); null without a url or on failure. */
fun loadBitmap(context: Context, url: String?): Bitmap? =
    if (url.isNullOrEmpty()) null else context.fetchBitmap(url)
