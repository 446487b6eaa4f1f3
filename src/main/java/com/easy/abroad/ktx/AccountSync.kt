package com.easy.abroad.ktx

import android.content.ContentResolver
import android.os.Bundle
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the sandbox to sync each Google account signed in there, for the Play Store, so the
 * account state inside the sandbox stays fresh while the main screen is in front.
 */
object AccountSync {

    private const val GOOGLE_ACCOUNT_TYPE = "com.google"
    private const val PLAY_STORE_PACKAGE = "com.android.vending"

    suspend fun sync() {
        withContext(Dispatchers.IO) {
            val accounts = SandboxEngine.getInstance().getAccounts(GOOGLE_ACCOUNT_TYPE, PLAY_STORE_PACKAGE) ?: return@withContext
            accounts.forEach { account ->
                val extras = Bundle().apply { putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true) }
                SandboxEngine.getInstance().requestSync(account, PLAY_STORE_PACKAGE, extras)
            }
        }
    }
}
