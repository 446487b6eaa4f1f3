package com.easy.abroad.model

/**
 * 配置信息
 */
data class NlpConfig(val enable: Boolean? = false,
                     val spatulaValue: String? = "")
