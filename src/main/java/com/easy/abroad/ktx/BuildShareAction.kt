package com.easy.abroad.ktx

import android.app.Activity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/** A share of a web link with its title, thumbnail and description; the caller picks the platform. */
fun Activity.buildShareAction(linkUrl: String, title: String, thumbUrl: String, description: String): ShareAction {
    val web = UMWeb(linkUrl)
    web.setTitle(title)
    web.setThumb(UMImage(this, thumbUrl))
    web.setDescription(description)
    return ShareAction(this).withMedia(web)
}
