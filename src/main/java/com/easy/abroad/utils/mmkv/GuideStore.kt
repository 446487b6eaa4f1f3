/*
 * Persists onboarding and guide flags as booleans in one single-process MMKV store that is opened
 * lazily on first access. Each setter keeps its value in a private field and writes it to the
 * store, while each reader decodes from the store with its own default. clear() wipes every flag
 * at once, returning each to that default.
 */
package com.easy.abroad.utils.mmkv

import com.tencent.mmkv.MMKV

/**
 * 引导页相关数据
 */
object GuideStore {

    private const val guideKey = "guideKey"

    /**
     * SYNCHRONIZED lazy opens the store once even if several threads reach it first together.
     */
    val mmkvLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MMKV.mmkvWithID(guideKey)
    }

    /**
     * Same instance as getStore; both names exist side by side.
     */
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


    private const val guideReturnKey = "guide_return"

    /**
     * 是否完成了注册回流
     */
    @JvmStatic
    fun isGuideReturn(): Boolean {
        return getMmkv().decodeBool(guideReturnKey, false)
    }

    @JvmStatic
    fun setGuideReturn(value: Boolean) {
        guideReturn = value
        getMmkv().encode(guideReturnKey, guideReturn)
    }

    private var guideReturn = false

    private const val guideSplashInKey = "guide_splash_in"

    @JvmStatic
    fun isGuideSplashIn(): Boolean {
        // Unlike the other flags this defaults to true, so it reads true until false is written,
        // and again after clear().
        return getMmkv().decodeBool(guideSplashInKey, true)
    }

    @JvmStatic
    fun setGuideSplashIn(value: Boolean) {
        guideSplashIn = value
        getMmkv().encode(guideSplashInKey, guideSplashIn)
    }

    private var guideSplashIn = true

    private const val localFirstGuideKey = "local_first_guide"

    @JvmStatic
    fun isLocalFirstGuide(): Boolean {
        return getMmkv().decodeBool(localFirstGuideKey, false)
    }

    @JvmStatic
    fun setLocalFirstGuide(value: Boolean) {
        localFirstGuide = value
        getMmkv().encode(localFirstGuideKey, localFirstGuide)
    }

    private var localFirstGuide = false


    private const val runFirstInKey = "run_first_in"

    @JvmStatic
    fun isRunFirstIn(): Boolean {
        return getMmkv().decodeBool(runFirstInKey, false)
    }

    @JvmStatic
    fun setRunFirstIn(value: Boolean) {
        runFirstIn = value
        getMmkv().encode(runFirstInKey, runFirstIn)
    }

    private var runFirstIn = false

    private const val guideLongClickKey = "guide_long_click"

    /**
     * 是否长按显示
     */
    @JvmStatic
    fun isGuideLongClick(): Boolean {
        return getMmkv().decodeBool(guideLongClickKey, false)
    }

    @JvmStatic
    fun setGuideLongClick(value: Boolean) {
        guideLongClick = value
        getMmkv().encode(guideLongClickKey, guideLongClick)
    }

    private var guideLongClick = false


}
