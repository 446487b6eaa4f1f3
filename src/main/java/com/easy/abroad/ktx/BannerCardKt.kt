/*
 * Picks which banner image URL to show, using the card's fields and the screen shape.
 */
package com.easy.abroad.ktx

import android.content.Context
import android.text.TextUtils
import com.easy.abroad.common.firstNotBlank
import com.easy.abroad.model.BannerCard
import com.easy.abroad.utils.isSquareScreen

/**
 * 选取实际展示的图片 URL。
 * context 为空时返回 [getPicUrl]；[getScreenPicUrl] 为空时由 newUiFilePath 与 [getPicUrl] 决定；
 * 否则窄屏用 [getScreenPicUrl]，其余用 [getPicUrl]。
 */
fun BannerCard.resolveBannerUrl(context: Context?): String {
    if (context == null) {
        return this.picUrl
    }
    // With no screen URL, newUiFilePath wins through firstNotBlank with picUrl as the fallback,
    // and a null result becomes an empty string. The screen shape is not checked in this branch.
    return if (TextUtils.isEmpty(this.screenPicUrl)) {
        this.newUiFilePath.firstNotBlank(this.picUrl) ?: ""
    } else {
        if (isSquareScreen(context)) {
            this.screenPicUrl
        } else {
            this.picUrl
        }
    }
}
