/*
 * Holds the list of dictionary type keys to ask for. The companion constants are the known key
 * strings a caller can put in that list.
 */
package com.easy.abroad.model.request

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
class DictConfigRequest(
    val dictTypeList: List<String>
){
    companion object {
        const val APP_PROCESS_KILL_CONFIG = "app_process_kill_config"
        const val APP_PROCESS_MANAGER_ENABLE = "app_process_manager_enable"
        const val APP_PROCESS_MEMORY_OFFSET = "app_process_memory_offset"
        const val APP_PROCESS_TIME_OFFSET = "app_process_time_offset"
        const val APP_PACKAGE_WHITE_LIST = "app_package_white_list"
        const val APP_KEEP_ALIVE_AND_MEMORY_LEVEL = "app_keep_alive_and_memory_level"
    }
}
