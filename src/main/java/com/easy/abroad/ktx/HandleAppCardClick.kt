package com.easy.abroad.ktx

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.activities.WechatBandTelActivity
import com.easy.abroad.event.AppStatus
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.ForcedLoginGate
import com.easy.abroad.utils.OneClickLoginHelper

/**
 * A tap on an app card of the apps tab. An installed app is opened. A card not downloaded yet
 * (status 0) passes the forced-login gate first: one-key login, phone binding after a WeChat
 * login, or straight to the download. Other statuses (paused, failed, upgrade...) go to the
 * download queue. sourceId is the entrance recorded with the launch or download.
 */
fun handleAppCardClick(card: BasicAppInfoCard, activity: AppCompatActivity, sourceId: String) {
    when (card.appStatus) {
        AppStatus.INSTALLED.value -> card.startApp(activity, sourceId)
        AppStatus.NORMAL.value -> ForcedLoginGate.dispatch { action ->
            when (action) {
                ForcedLoginGate.ACTION_LOGIN, ForcedLoginGate.ACTION_GRAYSCALE_LOGIN ->
                    OneClickLoginHelper.create4(activity).start()
                ForcedLoginGate.ACTION_CHECK_TIP ->
                    activity.startActivity(
                        Intent(activity, WechatBandTelActivity::class.java).putExtra("isWechatLogin", true)
                    )
                ForcedLoginGate.ACTION_DEFAULT -> card.startDownload(activity, sourceId)
            }
        }
        else -> card.startDownload(activity, sourceId)
    }
}
