/*
 * Opens a news item in the in-app web view by building a ClickAction from the item's fields. It
 * passes that action, the context and an optional result launcher to WebViewOnlineActivity.open.
 */
package com.easy.abroad.search.pojo

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.event.ClickType
import com.easy.abroad.event.PageSource
import com.easy.abroad.ktx.unboxOrZero
import com.easy.abroad.model.ClickAction

fun SearchNewsHot?.jumpNewsDetail(
    context: Context,
    source: Int = 0,
    integer: Int? = null,
    launcher: ActivityResultLauncher<Intent>?,
) {
    // A null receiver opens nothing. Null id, URL or title are sent as empty strings instead of
    // stopping the open.
    if (this == null) return
    WebViewOnlineActivity.open(
        ClickAction(
            id = id?.toString() ?: "",
            type = ClickType.news.value(),
            url = redirectUrl ?: "",
            urlTitle = title ?: "",
            position = integer.unboxOrZero(),
            eventSource = source
        ), context, launcher
    )
}
