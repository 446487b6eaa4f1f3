package com.easy.abroad.model

/**
 * The signed-in user as the login/profile endpoints return it and as AccountManager2 keeps it
 * (token, phone, nickname, avatar, phone country code and the backend's user id, saved in MMKV
 * field by field).
 */
data class UserInfoCard(
    val accessToken: String = "",
    var phoneNum: String = "",
    val nickName: String = "",
    val avatarUrl: String = "",
    var countryCode: String? = null,
    val id: Long = 0,
)
