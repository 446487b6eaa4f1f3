/*
 * Holds the click handlers for the domestic-network alert. The left button only tracks an event,
 * the right button launches the app, and the image opens the configured click action.
 */
package com.easy.abroad.manager

import com.easy.abroad.ktx.openClickAction
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.event.EventSource
import com.easy.abroad.event.PageSource
import com.easy.abroad.ktx.trackEventWithBlock
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.BasicAppStrongCtrVo
import kotlin.jvm.internal.Ref

/**
 * 境内网络提示弹窗中各按钮的点击回调。
 */
internal object DomesticPopupTask {

    fun onConfirmClick(card: BasicAppInfoCard, tmpIgnoreUrl: Ref.ObjectRef<*>, it: View?) {
        // Tracks A25073 with a block built from the ad URL holder; nothing is launched or opened
        // here.
        trackEventWithBlock(card, "A25073", ShareHideTrackLambda(tmpIgnoreUrl))
    }

    fun onContinueClick(
        activity: AppCompatActivity,
        card: BasicAppInfoCard,
        from: String,
        it: View?
    ) {
        VirtualAppManager.launchAppDirectly(activity, card, from)
    }

    fun onDomesticHintClick(
        appStrongCtrVo: BasicAppStrongCtrVo?,
        activity: AppCompatActivity,
        card: BasicAppInfoCard,
        it: View?
    ) {
        // The configured action object is changed in place, getting the card id, from-page and
        // page source, before it is opened.
        appStrongCtrVo?.domesticClickAction?.let { action ->
            action.id = card.id.toString()
            action.fromPage = EventSource.DOMESTIC_OVERSEAS_POPUP.value
            action.pageSource = PageSource.FOREIGN_DETECTION_POP_TIPS
            action.openClickAction(activity)
        }
        // Tracking runs whether or not a click action was configured.
        trackEventWithBlock(card, "A25060", WxShareTrackLambda)
    }
}
