/*
 * Turns app status codes into readable labels and builds log strings for single app cards and for
 * card lists. The status table is built once by StatusMapProvider through a lazy delegate and
 * shared as one mutable map; getStatusText reads it, buildCardLog uses that label, and
 * buildListLog calls buildCardLog for each item.
 */
package com.easy.abroad.common.download

import com.easy.abroad.core.ktx.data.bean.orDefault
import com.easy.abroad.model.BasicAppInfoCard

private val statusMapLazy by lazy(StatusMapProvider)

/**
 * 应用状态码与状态描述的对应表
 */
internal object StatusMapProvider : () -> MutableMap<Int, String> {
    override fun invoke(): MutableMap<Int, String> {
        return mutableMapOf(
            0 to "无状态0",
            1 to "待下载1",
            2 to "下载中2",
            3 to "下载错误3",
            4 to "安装中4",
            5 to "安装错误5",
            6 to "已安装6",
            7 to "可更新7",
            8 to "下载停止8",
        )
    }
}

fun getStatusMap(): MutableMap<Int, String> {
    // The same map instance comes back on every call, so any caller that edits it changes the
    // labels for all later lookups.
    return statusMapLazy
}

fun getStatusText(status: Int): String {
    return getStatusMap()[status].orDefault("未知状态${status}") ?: ""
}

fun buildCardLog(card: BasicAppInfoCard, endLog: String = ""): String {
    val end = if (endLog.isBlank()) "" else "---${endLog}"
    return "${card.name}---${card.packageName}---${getStatusText(card.appStatus)}${end}"
}

fun buildListLog(list: List<BasicAppInfoCard>?, startLog: String = ""): String {
    val sb = StringBuilder()
    // Null and empty lists both return the same fixed text, and startLog is dropped in that case.
    if (list == null || list.isEmpty()) {
        return "list is null"
    } else {
        if (!startLog.isBlank()) {
            sb.append(startLog).append('\n')
        }
        list.forEach { item ->
            sb.append(buildCardLog(item)).append('\n')
        }
    }

    return sb.toString()
}
