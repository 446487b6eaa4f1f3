/*
 * Builds page and search analytics events and hands each to trackEventMap with a fixed event id.
 * Activity, Fragment and Service receivers are turned into page codes by mapPageName. Page helpers
 * wrap that code in a BuryLoadPageModel, whose trackEvent copies the non-null fields into the
 * event map. The open, close, load and resume helpers differ only in event id and in which fields
 * they pass.
 */
package com.easy.abroad.event

import android.app.Activity
import android.app.Service
import androidx.fragment.app.Fragment
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.activities.AppManagerActivity
import com.easy.abroad.activities.AppSettingsActivity
import com.easy.abroad.activities.MainActivity
import com.easy.abroad.activities.SearchAppActivity
import com.easy.abroad.activities.SelectAppRegionActivity
import com.easy.abroad.activities.WebViewOnlineActivity
import com.easy.abroad.discovery.DiscoveryFragment
import com.easy.abroad.fragments.AppCategoryFragment
import com.easy.abroad.fragments.HomeFragment
import com.easy.abroad.fragments.MineFragment
import com.easy.abroad.fragments.ThirdAppControllerFragment
import com.easy.abroad.fragments.ThirdAppFragment
import com.easy.abroad.fragments.desk.ui.DeskAppDragFragment
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.service.WifiUpgradeService

/**
 * Shared mutable value that trackSearch reads at call time and sends as eventType, so changing it
 * affects every later search event.
 */
var eventType = 1

fun BuryLoadPageModel.trackEvent(eventId: String) {
    // Inside the block, this is the map being filled, not the model, so fields are read by their
    // bare names. pageSource is always set, while loadTime (as decimal text) and errorMessage are
    // added only when non-null.
    trackEventMap(this, eventId) { _ ->
        this["pageSource"] = page_source
        load_time?.let {
            this["loadTime"] = it.toString()
        }
        error_message?.let {
            this["errorMessage"] = it
        }
    }
}

/**
 * The Activity and Fragment versions of each helper differ only in how the page name is taken;
 * this pair sends A61032 and is the only one that carries an error message.
 */
fun Activity.trackActivityEvent(loadTime: Long?, errorMessage: String? = null) {
    BuryLoadPageModel(getActivityPageName(), loadTime, errorMessage).trackEvent("A61032")
}

fun Fragment.trackFragmentEvent(loadTime: Long?, errorMessage: String? = null) {
    BuryLoadPageModel(getFragmentPageName(), loadTime, errorMessage).trackEvent("A61032")
}

/**
 * Open events pass only the page name, so the map holds pageSource alone.
 */
fun Activity.trackActivityOpen() {
    BuryLoadPageModel(getActivityPageName()).trackEvent("A61030")
}

fun Fragment.trackFragmentOpen() {
    BuryLoadPageModel(getFragmentPageName()).trackEvent("A61030")
}

/**
 * Close and resume events pass loadTime but never an error message.
 */
fun Activity.trackActivityClose(loadTime: Long?) {
    BuryLoadPageModel(getActivityPageName(), loadTime).trackEvent("A61031")
}

fun Fragment.trackFragmentClose(loadTime: Long?) {
    BuryLoadPageModel(getFragmentPageName(), loadTime).trackEvent("A61031")
}

fun Activity.trackActivityResume(loadTime: Long?) {
    BuryLoadPageModel(getActivityPageName(), loadTime).trackEvent("A61033")
}

fun Fragment.trackFragmentResume(loadTime: Long?) {
    BuryLoadPageModel(getFragmentPageName(), loadTime).trackEvent("A61033")
}

/**
 * Passes "1" as the value with an empty block, so this call adds no entries of its own.
 */
fun trackTabShow() {
    trackEventMap("1", "A61068") { _ ->

    }
}

/**
 * Uses the runtime class name, so a subclass of a listed page does not match and is reported under
 * its own fully qualified name.
 */
fun Activity.getActivityPageName(): String {
    return mapPageName(this::class.java.name)
}


fun Service.getServicePageName(): String {
    return mapPageName(this::class.java.name)
}

fun Fragment.getFragmentPageName(): String {
    return mapPageName(this::class.java.name)
}

/**
 * Exact string match against class names; any name not listed is returned unchanged. For example,
 * HomeFragment and DiscoveryFragment both give PageSource._12000.code, while an unlisted activity
 * returns its full class name.
 */
fun mapPageName(name: String): String {
    var pageName = name
    if (pageName == MainActivity::class.java.name) {
        pageName = PageSource._10000.code
    } else if (pageName == ThirdAppControllerFragment::class.java.name) {
        pageName = PageSource._11000.code
    } else if (pageName == ThirdAppFragment::class.java.name) {
        pageName = PageSource._11100.code
    } else if (pageName == AppCategoryFragment::class.java.name) {
        pageName = PageSource._11200.code
    } else if (pageName == DeskAppDragFragment::class.java.name) {
        pageName = PageSource._11300.code
    } else if (pageName == HomeFragment::class.java.name || pageName == DiscoveryFragment::class.java.name) {
        pageName = PageSource._12000.code
    } else if (pageName == MineFragment::class.java.name) {
        pageName = PageSource._13000.code
    } else if (pageName == AppDetailActivity::class.java.name) {
        pageName = PageSource._21000.code
    } else if (pageName == SearchAppActivity::class.java.name) {
        pageName = PageSource._23000.code
    } else if (pageName == AppManagerActivity::class.java.name) {
        pageName = PageSource._28000.code
    } else if (pageName == SelectAppRegionActivity::class.java.name) {
        pageName = PageSource._30000.code
    } else if (pageName == WebViewOnlineActivity::class.java.name) {
        pageName = PageSource._33000.code
    } else if (pageName == AppSettingsActivity::class.java.name) {
        pageName = PageSource._35000.code
    } else if (pageName == WifiUpgradeService::class.java.name) {
        pageName = PageSource._71100.code
    }
    return pageName
}

/**
 * 搜索应用完成埋点
 */
fun String.trackSearch(eventResult: String, errorMessage: String? = "0") {
    // The value passed is 1, not the search text, so the key is stored through this@trackSearch
    // because this in the block is the map. A null errorMessage becomes the text "null" through
    // toString, while the default is "0".
    trackEventMap(1, "A21056") { _ ->
        this["appSearchKey"] = this@trackSearch
        this["eventResult"] = eventResult
        this["eventType"] = eventType.toString()
        this["errorMessage"] = errorMessage.toString()
    }
}

/**
 *  分类埋点
 */
fun String.trackClassify() {
    // The string itself is passed as the value, and the block writes it back from its parameter as
    // appClassifyName.
    trackEventMap(this, "A61066") { value ->
        this["appClassifyName"] = value
    }
}

/**
 * 来源埋点
 */
fun String.trackSource() {
    // Same pattern as trackClassify, stored under the key source.
    trackEventMap(this, "A61067") { value ->
        this["source"] = value
    }
}
