/*
 * Holds one task record with its content, result, status and type codes; every field defaults to
 * empty or zero.
 */
package com.easy.abroad.model

data class OneKeyLoginIDCard(
    val createTime: String = "",
    val creater: String = "",
    val id: Int = 0,
    val modifier: String = "",
    val modifyTime: String = "",
    val taskContent: String = "",
    val taskResult: String = "",
    val taskStatus: Int = 0,
    val taskType: Int = 0
)
