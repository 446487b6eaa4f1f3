/*
 * Exposes an AbstractAccountAuthenticator to the system's account framework through onBind. Only
 * addAccount does any work: it returns an intent that opens SplashActivity with the extra type
 * "add_gpaccount". Every other operation returns null and never calls the response.
 */
package com.easy.abroad.components

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.easy.abroad.SplashActivity

class WhatsAppAuthenticationService : Service() {
    /**
     * Set in onCreate, which the system runs before onBind. Reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var authenticator: AbstractAccountAuthenticator

    override fun onBind(intent: Intent?): IBinder {
        return authenticator.iBinder
    }

    override fun onCreate() {
        authenticator = object : AbstractAccountAuthenticator(this) {
            override fun editProperties(
                response: AccountAuthenticatorResponse?,
                accountType: String?
            ): Bundle? {
                // Returning null without calling the response delivers no result for this
                // operation.
                return null
            }

            override fun addAccount(
                response: AccountAuthenticatorResponse?,
                accountType: String?,
                authTokenType: String?,
                requiredFeatures: Array<out String>?,
                options: Bundle?
            ): Bundle? {
                val bundle = Bundle()
                val intent = Intent()
                // The explicit component resolves to this activity without any intent filter.
                intent.component = ComponentName("com.easy.abroad", SplashActivity::class.java.name)
                intent.putExtra("type", "add_gpaccount")
                // Under KEY_INTENT, AccountManager hands back this intent to be launched so the
                // user can finish adding the account in the app. No account is created in this
                // method.
                bundle.putParcelable(AccountManager.KEY_INTENT, intent)
                return bundle
            }

            override fun confirmCredentials(
                response: AccountAuthenticatorResponse?,
                account: Account?,
                options: Bundle?
            ): Bundle? {
                return null
            }

            override fun updateCredentials(
                response: AccountAuthenticatorResponse?,
                account: Account?,
                authTokenType: String?,
                options: Bundle?
            ): Bundle? {
                return null
            }

            override fun getAuthToken(
                response: AccountAuthenticatorResponse?,
                account: Account?,
                authTokenType: String?,
                options: Bundle?
            ): Bundle? {
                return null
            }

            override fun getAuthTokenLabel(authTokenType: String?): String? {
                return null
            }

            override fun hasFeatures(
                response: AccountAuthenticatorResponse?,
                account: Account?,
                features: Array<out String>?
            ): Bundle? {
                return null
            }
        }
    }
}
