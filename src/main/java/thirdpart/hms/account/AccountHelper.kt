package thirdpart.hms.account

import android.content.Context
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.result.AuthAccount

/**
 * The app's wrapper over Huawei Account Kit: a silent sign-in with the Huawei ID of the device, or null when there
 * is none (the caller then reports a failed Huawei login).
 */
object AccountHelper {
    @JvmStatic
    fun signInSilently(context: Context): AuthAccount? = AccountAuthManager.silentSignIn(context)
}
