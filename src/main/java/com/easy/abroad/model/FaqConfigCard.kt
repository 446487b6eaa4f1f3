/*
 * Holds a configuration record's fields as immutable values; every property has a default, so
 * every constructor argument is optional.
 */
package com.easy.abroad.model

data class FaqConfigCard(
    val createTime: String = "",
    val creater: String = "",
    val description: String = "",
    val enabled: Boolean = false,
    val forwardUrl: String = "",
    val id: Int = 0,
    val isDefault: Boolean = false,
    val modifier: String = "",
    val modifyTime: String = "",
    val phoneBrand: String = ""
)
