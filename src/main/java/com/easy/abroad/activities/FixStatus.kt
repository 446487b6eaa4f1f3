package com.easy.abroad.activities

/**
 * WhatsApp 修复页的进度状态
 */
enum class FixStatus {
    TYPE_PROGRESS,
    TYPE_FINISH,
    TYPE_ERROR
}
