package com.easy.abroad.account.providers

import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.utils.mmkv.AppDataStore
import com.quatetix.gplayapi.data.models.AuthData

/**
 * 当前用于 Google Play 搜索的账号凭据（由后台 randomGoogleToken 下发），保存在 MMKV 中
 */
class AuthProvider private constructor() {

    companion object {
        private const val KEY_AUTH_DATA = "gp_auth_data"
        private val instance by lazy { AuthProvider() }

        fun with(): AuthProvider = instance
    }

    @Volatile
    private var authData: AuthData? = null

    /** 未取得凭据时返回空的 AuthData（email 为空） */
    fun getAuthData(): AuthData {
        authData?.let { return it }
        val saved = AppDataStore.getDefaultPMmkv().getString(KEY_AUTH_DATA, null)?.let {
            runCatching { JsonUtils.gson().fromJson(it, AuthData::class.java) }.getOrNull()
        }
        return (saved ?: AuthData()).also { authData = it }
    }

    fun setAuthData(data: AuthData) {
        authData = data
        AppDataStore.getDefaultPMmkv().putString(KEY_AUTH_DATA, JsonUtils.gson().toJson(data))
    }
}
