/*
 * Gives raw access to one MMKV store with ID "question", opened on first use in multi-process
 * mode; callers read and write their own keys through it.
 */
package com.easy.abroad.utils.mmkv

import com.tencent.mmkv.MMKV

/**
 * 问卷相关数据
 */
object QuestionStore {

    private const val questionKey = "question"

    val mmkvLazy = lazy {
        MMKV.mmkvWithID(questionKey, MMKV.MULTI_PROCESS_MODE)
    }

    fun getMmkv(): MMKV {
        return getStore()
    }

    fun getStore(): MMKV {
        return mmkvLazy.value
    }

    fun clear() {
        getMmkv().clearAll()
    }

    fun removeKey(key: String?) {
        getMmkv().removeValueForKey(key);
    }
}
