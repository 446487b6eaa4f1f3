/*
 * Opens a recommended search result in the in-app web view. Unlike the news-hot version, it tags
 * the action with a PageSource rather than an int source and also passes the search text to
 * WebViewOnlineActivity.open.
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
import com.easy.abroad.popup.ToastPopup

fun SearchRecommendKeys?.jumpNewsDetail(
    context: Context,
    e: PageSource? = null,
    integer: Int? = null,
    requestJumpNewsDetail: ActivityResultLauncher<Intent>,
    searchKey: String = "",
) {
    if (this == null) return
    // A null or blank URL stops here with a failure toast, so the web view is never opened without
    // a target. The news-hot variant has no such check.
    if (redirectUrl.isNullOrBlank()) {
        ToastPopup(context, "打开失败").showPopup()
        return
    }
    WebViewOnlineActivity.open(
        ClickAction(
            id = id?.toString() ?: "",
            type = ClickType.news.value(),
            url = redirectUrl ?: "",
            urlTitle = title ?: "",
            position = integer.unboxOrZero(),
            pageSource = e
        ), context, requestJumpNewsDetail, searchKey
    )

}
