package com.easy.abroad.feedback.util

import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.http.ApiFactory
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 反馈辅助工具类
 */
object FeedbackHelper {

    /**
     * 重置"发现"红点并触发标记已读 API
     *
     * - MMKV 存储 "discover_unread" 重置为 0
     * - 以 type=FIND_PAGE 启动协程调用 [markDiscoverUnreadActionRead]（非阻塞）
     *
     * @param coroutineScope 协程作用域
     */
    fun resetUnreadAndLoad(coroutineScope: CoroutineScope) {
        MMKV.defaultMMKV().encode("discover_unread", 0)
        markDiscoverUnreadActionRead(coroutineScope, "FIND_PAGE")
    }

    /**
     * 异步调用 API 清除未读红点，设置 type=[type]，status=false，异常时记录日志。
     */
    fun markDiscoverUnreadActionRead(coroutineScope: CoroutineScope, type: String) {
        coroutineScope.launch {
            try {
                val service = ApiFactory.getFileServiceInstance()
                val params = mutableMapOf<String, Any>(
                    "type" to type,
                    "status" to false
                )
                val response = service.setRedPointStatus(params)
                if (!response.isSucceed()) return@launch
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }
}
