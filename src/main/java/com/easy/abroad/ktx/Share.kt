package com.easy.abroad.ktx

import android.app.Activity
import com.easy.abroad.popup.FeedbackQrPopupListener
import com.easy.abroad.popup.SharePopup

/** Shows the share sheet (WeChat, Moments, copy link) for a link; missing texts are shared as empty. */
fun share(
    activity: Activity,
    url: String?,
    title: String?,
    thumbUrl: String?,
    description: String?,
    listener: FeedbackQrPopupListener? = null,
) {
    SharePopup(activity, url ?: "", title ?: "", thumbUrl ?: "", description ?: "").showPopup(listener)
}

@JvmName("shareFrom")
fun Activity.share(
    url: String?,
    title: String?,
    thumbUrl: String?,
    description: String?,
    listener: FeedbackQrPopupListener? = null,
) = share(this, url, title, thumbUrl, description, listener)
