/*
 * Serializable feedback payload holding text fields, optional pictures as files or as paths, and a
 * log reference.
 */
package com.easy.abroad.model

import com.easy.abroad.ktx.unboxOrDefault
import java.io.File
import java.io.Serializable

data class FeedbackRequest(
    val appName: String = "",
    var type: String? = null,
    var contact_way: String = "",
    var content:String = "",
    var pic_files : List<File>? = null,
    var pic_files_path:List<String>? = null,
    var logFile:String? = null

):Serializable {
    /**
     * A null or non-numeric type yields null from toIntOrNull, which is then passed to
     * unboxOrDefault(-1).
     */
    fun getSelectType() = type?.toIntOrNull().unboxOrDefault(-1)
}
