/*
 * Handles a chosen app card by letting ForcedLoginGate pass back an action code and branching on
 * it. Codes 1 and 2 store the card on the fragment as selectedCard before starting one-key login.
 * Code 3 opens WechatBandTelActivity with isWechatLogin false. Code 4 tracks event A0108, then
 * either opens the store page after checkGooglePlayAccess or enqueues a download. Any other code
 * does nothing.
 */
package com.easy.abroad.fragments

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.activities.WechatBandTelActivity
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.AppLauncher
import com.easy.abroad.ktx.checkGooglePlayAccess
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.ForcedLoginGate

class PermissionCheckedAction(
    private val fragment: ThirdAppFragment,
    private val card: BasicAppInfoCard
) : () -> Unit {
    override fun invoke() {
        ForcedLoginGate.dispatch { action ->
            when (action) {
                1, 2 -> {
                    fragment.selectedCard = card
                    fragment.startOneKeyLogin()
                }
                3 -> {
                    val intent = Intent(fragment.requireActivity(), WechatBandTelActivity::class.java)
                    intent.putExtra("isWechatLogin", false)
                    fragment.startActivity(intent)
                }
                4 -> {
                    EventTracker.sendTrackEvent("A0108", EventTracker.appInfoParams(card))
                    if (card.isRedirectGp) {
                        // requireActivity throws if the fragment is detached, and the cast throws
                        // if the host is not an AppCompatActivity.
                        val ctx = fragment.requireActivity() as AppCompatActivity
                        checkGooglePlayAccess(card, ctx) {
                            // The context is read when the callback runs, so nothing opens if the
                            // fragment has detached by then.
                            fragment.context?.let { ctx2 ->
                                AppLauncher.openMarketDetailsWithLoading(ctx2, card.packageName)
                            }
                        }
                    } else {
                        val ctx = fragment.activity as AppCompatActivity
                        DownloadQueueManager.enqueueDownload(card, ctx, "1")
                    }
                }
            }
        }
    }
}
