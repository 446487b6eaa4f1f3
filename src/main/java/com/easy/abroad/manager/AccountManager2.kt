/*
 * Keeps the signed-in user as an in-memory UserInfoCard mirrored into the MMKV store "Account".
 * loadSavedUser rebuilds the card from the stored keys. saveUser writes it back, pushes it to
 * userInfoLiveData and JSLiveData and then tells the LoginStateListeners. logout clears both the
 * card and the store. The getters read only the in-memory card, so until a load or save they
 * return empty strings and the "86" country code. The remaining properties and short functions
 * forward to these methods under other names.
 */
package com.easy.abroad.manager

import android.accounts.Account
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.livedata.FeedbackLiveData
import com.easy.abroad.livedata.JSLiveData
import com.easy.abroad.livedata.NoStickMutableLiveData
import com.easy.abroad.model.JsDta
import com.easy.abroad.model.UserInfoCard
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine

object AccountManager2 {
    
    const val USER_TOKEN_KEY = "USER_TOKEN"
    const val USER_PHONE_KEY = "USER_PHONE"
    const val USER_NICKNAME_KEY = "USER_NICKNAME"
    const val USER_AVATAR_KEY = "USER_AVATAR"
    const val COUNTRY_CODE_KEY = "COUNTRY_CODE"
    const val USER_ID_KEY = "USER_ID"

    var currentUser: UserInfoCard? = null
        private set

    private val mmkv: MMKV by lazy { MMKV.mmkvWithID("Account") }
    /**
     * A HashSet, so adding the same listener twice keeps one entry and the second add returns
     * false.
     */
    private val loginStateListeners = HashSet<LoginStateListener>()
    val userInfoLiveData = NoStickMutableLiveData<UserInfoCard>()

    // Callers reach this object in the singleton and property forms as well.
    val instance: AccountManager2 get() = this
    val isLoggedIn: Boolean @JvmName("isLoggedInValue") get() = isLoggedIn()
    val accessToken: String @JvmName("accessTokenValue") get() = getAccessToken()
    val nickName: String @JvmName("nickNameValue") get() = getNickName()
    val avatarUrl: String @JvmName("avatarUrlValue") get() = getAvatarUrl()
    var phoneNum: String
        @JvmName("phoneNumValue") get() = getPhoneNum()
        @JvmName("phoneNumAssign") set(value) = setPhoneNum(value)
    var countryCode: String?
        @JvmName("countryCodeValue") get() = getCountryCode()
        @JvmName("countryCodeAssign") set(value) = setCountryCode(value)
    val userPhoneNum: String get() = getPhoneNum()
    val userCountryCode: String? get() = getCountryCode()
    fun userInfo() = userInfoLiveData
    fun userId(): String = getAccessToken()
    fun isLogin(): Boolean = isLoggedIn()
    fun saveUserInfo(card: UserInfoCard) = saveUser(card)
    
    fun addLoginStateListener(loginStateChange: LoginStateListener): Boolean {
        return loginStateListeners.add(loginStateChange)
    }
    
    fun removeLoginStateListener(loginStateChange: LoginStateListener): Boolean {
        return loginStateListeners.remove(loginStateChange)
    }

    /**
     * The card is cleared before the listeners run, so they receive null. clearAll wipes every
     * key, so a later loadSavedUser yields an empty token and country code "86".
     */
    fun logout() {
        FeedbackLiveData.INSTANCE.postValue(0)
        currentUser = null
        mmkv.clearAll()
        loginStateListeners.forEach { it.onUserInfoChanged(currentUser) }
    }
    
    fun isLoggedIn(): Boolean {
        // This is true only when a card exists and its token is non-empty. A card loaded from an
        // empty store has the token "" and so counts as logged out.
        return !currentUser?.accessToken.isNullOrEmpty()
    }

    fun loadSavedUser() {
        // The decodeString default covers a missing key and the elvis covers a null return, so
        // every field is non-null.
        val token = mmkv.decodeString(USER_TOKEN_KEY, "") ?: ""
        val phone = mmkv.decodeString(USER_PHONE_KEY, "") ?: ""
        val nickname = mmkv.decodeString(USER_NICKNAME_KEY, "") ?: ""
        val avatar = mmkv.decodeString(USER_AVATAR_KEY, "") ?: ""
        val country = mmkv.decodeString(COUNTRY_CODE_KEY, "86") ?: "86"
        val id = mmkv.decodeLong(USER_ID_KEY, 0L)
        
        // currentUser is always replaced by a card, even when nothing was stored, so after this
        // call it is never null.
        currentUser = UserInfoCard(token, phone, nickname, avatar, country, id)
    }

    fun saveUser(card: UserInfoCard, loginType: String? = null) {
        // The card goes in memory before the store writes, so getters see the new values at once.
        currentUser = card
        mmkv.encode(USER_TOKEN_KEY, card.accessToken)
        mmkv.encode(USER_PHONE_KEY, card.phoneNum)
        mmkv.encode(USER_NICKNAME_KEY, card.nickName)
        mmkv.encode(USER_AVATAR_KEY, card.avatarUrl)
        // A null country code is stored as the "86" default, matching setCountryCode.
        mmkv.encode(COUNTRY_CODE_KEY, card.countryCode ?: "86")
        mmkv.encode(USER_ID_KEY, card.id)

        // Because this is a NoStickMutableLiveData, observers that register after this assignment
        // do not receive this card.
        userInfoLiveData.value = card
        JSLiveData.INSTANCE.value = JsDta(5)
        
        // The login type is tracked only when the caller passes one, for example saveUser(card,
        // "phone").
        if (loginType != null) {
            trackEventMap("A43020") {
                put("successLoginType", loginType)
            }
        }

        // Listeners run last, after the store and both LiveData values hold the new card.
        loginStateListeners.forEach { it.onUserInfoChanged(currentUser) }
    }

    fun getAvatarUrl(): String = currentUser?.avatarUrl ?: ""

    fun getCountryCode(): String = currentUser?.countryCode ?: "86"

    /**
     * Asks SandboxEngine for accounts of the types "com.google" and "com.android.vending" and
     * copies them into a List.
     */
    fun getGoogleAccounts(): List<Account> {
        val accounts =
            SandboxEngine.getInstance().getAccounts("com.google", "com.android.vending")
        return accounts.toList()
    }

    fun getNickName(): String = currentUser?.nickName ?: ""

    fun getPhoneNum(): String = currentUser?.phoneNum ?: ""

    fun getAccessToken(): String = currentUser?.accessToken ?: ""

    /**
     * A null code becomes "86" in memory and in the store. With no card loaded, only the store
     * changes, and a later loadSavedUser picks it up.
     */
    fun setCountryCode(countryCode: String?) {
        currentUser?.countryCode = countryCode ?: "86"
        mmkv.encode(COUNTRY_CODE_KEY, countryCode ?: "86")
    }

    /**
     * When currentUser is null, only the stored phone changes.
     */
    fun setPhoneNum(phone: String) {
        currentUser?.phoneNum = phone
        mmkv.encode(USER_PHONE_KEY, phone)
    }
    
    /**
     * Called with the saved card after saveUser, and with null after logout.
     */
    interface LoginStateListener {
        fun onUserInfoChanged(userInfo: UserInfoCard?)
    }
}
