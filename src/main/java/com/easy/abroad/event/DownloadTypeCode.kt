package com.easy.abroad.event

/** Download type codes sent as "downloadType". */
enum class DownloadTypeCode(val code: Int) {
    _110(110),
    _120(120),
}
