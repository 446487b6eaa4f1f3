package com.easy.abroad.manager

/**
 * Formats one entry of [DownloadQueueManager.statusMap] as a debug line.
 */
internal object DebugInfoFormatter :
        (String) -> CharSequence {
    /**
     * A key missing from statusMap prints as "null". Each line ends with a newline.
     */
    override fun invoke(it: String) = "${it}  ${DownloadQueueManager.statusMap[it]} \n"
}
