/*
 * Holds an H5 config record's id, md5, url and update time, each nullable.
 */
package com.easy.abroad.model

data class AppConfigH5Bean(
    val id: String? = null,
    val md5: String? = null,
    val url: String? = null,
    val updateTime: String? = null,
)
