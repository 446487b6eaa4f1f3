package com.easy.abroad.viewmodels.state

/**
 * 页面加载状态：完成、出错、自定义错误（msg 由调用方给出）
 */
enum class PageStatus {
    COMPLETE,
    ERROR,
    CUSTOM_ERR
}
