/*
 * Converts short entrance and page codes into PageSource codes. Each function compares its
 * argument against a fixed key set and returns the matching PageSource code, or the argument
 * unchanged when nothing matches. Most keys are numeric strings. mapDownloadAppEntrance instead
 * matches ClickSource values in an if/else chain, where the first equal value wins.
 */
package com.easy.abroad.event

// 入口编码映射工具
object EntranceCodeMapper {

/**
 * 映射文章入口编码
 * @param article_entrance 文章入口编码
 * @return 映射后的字符串
 */
fun mapArticleEntrance(article_entrance: String): String {
    // Takes keys "1" to "9"; any other input, such as "10" or "01", comes back as given.
    var result = article_entrance
    // A when on a String compares with equals, so the text must match exactly; for example, "4"
    // gives PageSource._11110.code.
    when (result) {
        "1" -> result = PageSource._12100.code
        "2" -> result = PageSource._12400.code
        "3" -> result = PageSource._24000.code
        "4" -> result = PageSource._11110.code
        "5" -> result = PageSource._21000.code
        "6" -> result = PageSource._41000.code
        "7" -> result = PageSource._42000.code
        "8" -> result = PageSource._22300.code
        "9" -> result = PageSource._12200.code
    }
    return result
}

/**
 * 映射下载应用入口编码
 * @param download_app_entrance 下载应用入口编码
 * @return 映射后的字符串
 */
fun mapDownloadAppEntrance(download_app_entrance: String): String {
    var result = download_app_entrance
    // Branches are checked top to bottom with string equality, and a value matching none of the
    // twelve ClickSource entries is returned as is.
    if (result == ClickSource.APP_MY_LIST.value) {
        result = PageSource._11100.code
    } else if (result == ClickSource.APP_SEARCH_LIST.value) {
        result = PageSource._23300.code
    } else if (result == ClickSource.APP_DETAIL.value) {
        result = PageSource._21000.code
    } else if (result == ClickSource.APP_RECOMMEND.value) {
        result = PageSource._11200.code
    } else if (result == ClickSource.APP_FIRST_RECOMMEND.value) {
        result = PageSource._11000.code
    } else if (result == ClickSource.APP_NEWS.value) {
        result = PageSource._22000.code
    } else if (result == ClickSource.APP_SHORTCUT.value) {
        result = PageSource._61000.code
    } else if (result == ClickSource.APP_COMPONENT.value) {
        result = PageSource._32000.code
    } else if (result == ClickSource.APP_REGIONAL_RECOMMEND.value) {
        result = PageSource._11140.code
    } else if (result == ClickSource.APP_MY_APPLICATIONS.value) {
        result = PageSource._11120.code
    } else if (result == ClickSource.APP_GLOBAL_HOT.value) {
        result = PageSource._11130.code
    } else if (result == ClickSource.APP_MANAGEMENT_PAGE.value) {
        result = PageSource._28000.code
    }
    return result
}

/**
 * 映射安装应用入口编码
 * @param install_app_entrance 安装应用入口编码
 * @return 映射后的字符串
 */
fun mapInstallAppEntrance(install_app_entrance: String): String {
    // Has the same table as mapOpenAppEntrance: "6" gives PageSource._11130.code in both, and "11"
    // is returned unchanged.
    var result = install_app_entrance
    when (result) {
        "1" -> result = PageSource._11100.code
        "2" -> result = PageSource._23300.code
        "3" -> result = PageSource._21000.code
        "4" -> result = PageSource._11200.code
        "5" -> result = PageSource._11000.code
        "6" -> result = PageSource._11130.code
        "7" -> result = PageSource._61000.code
        "8" -> result = PageSource._32000.code
        "9" -> result = PageSource._11140.code
        "10" -> result = PageSource._11120.code
    }
    return result
}

/**
 * 映射打开应用入口编码
 * @param open_app_entrance 打开应用入口编码
 * @return 映射后的字符串
 */
fun mapOpenAppEntrance(open_app_entrance: String): String {
    // Keys "1" to "10" match mapInstallAppEntrance one for one, so the two functions return equal
    // results for every input.
    var result = open_app_entrance
    when (result) {
        "1" -> result = PageSource._11100.code
        "2" -> result = PageSource._23300.code
        "3" -> result = PageSource._21000.code
        "4" -> result = PageSource._11200.code
        "5" -> result = PageSource._11000.code
        "6" -> result = PageSource._11130.code
        "7" -> result = PageSource._61000.code
        "8" -> result = PageSource._32000.code
        "9" -> result = PageSource._11140.code
        "10" -> result = PageSource._11120.code
    }
    return result
}

/**
 * 映射页面来源编码
 * @param page_from 页面来源编码
 * @return 映射后的字符串
 */
fun mapPageFrom(page_from: String): String {
    // Only "1" and "2" are mapped; "3" comes back as "3".
    var result = page_from
    if (result == "1") {
        result = PageSource._13000.code
    } else if (result == "2") {
        result = PageSource._25000.code
    }
    return result
}

/**
 * 映射页面名称编码
 * @param page_name 页面名称编码
 * @return 映射后的字符串
 */
fun mapPageName(page_name: String): String {
    // Shares the results for keys "1" to "4" with the install table, but "5" here gives
    // PageSource._12000.code rather than _11000.
    var result = page_name
    when (result) {
        "1" -> result = PageSource._11100.code
        "2" -> result = PageSource._23300.code
        "3" -> result = PageSource._21000.code
        "4" -> result = PageSource._11200.code
        "5" -> result = PageSource._12000.code
        "6" -> result = PageSource._22000.code
        "7" -> result = PageSource._13000.code
        "8" -> result = PageSource._23000.code
    }
    return result
}

/**
 * 映射服务频道编码
 * @param service_channel 服务频道编码
 * @return 映射后的字符串
 */
fun mapServiceChannel(service_channel: String): String {
    // Has three keys; "1" and "3" give the same codes as "10" and "9" in mapInstallAppEntrance.
    var result = service_channel
    when (result) {
        "1" -> result = PageSource._11120.code
        "2" -> result = PageSource._12200.code
        "3" -> result = PageSource._11140.code
    }
    return result
}

/**
 * 映射卸载应用入口编码
 * @param unstall_app_entrance 卸载应用入口编码
 * @return 映射后的字符串
 */
fun mapUninstallAppEntrance(unstall_app_entrance: String): String {
    // Has no "5" key, so "5" is returned unchanged, while "6" and "7" map to
    // PageSource._28000.code and _27000.code.
    var result = unstall_app_entrance
    when (result) {
        "1" -> result = PageSource._11100.code
        "2" -> result = PageSource._23300.code
        "3" -> result = PageSource._21000.code
        "4" -> result = PageSource._11200.code
        "6" -> result = PageSource._28000.code
        "7" -> result = PageSource._27000.code
    }
    return result
}
}
