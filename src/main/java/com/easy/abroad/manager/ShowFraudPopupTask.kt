/*
 * Tries to show the pre-open fraud popup for a card. If that popup is not shown and the card
 * qualifies, the task schedules the question feedback popup to appear after 2000 ms. Any throwable
 * from building or showing the popup is caught and logged.
 */
package com.easy.abroad.manager

import androidx.appcompat.app.AppCompatActivity
import com.easy.abroad.activities.BaseCompatActivity
import com.easy.abroad.ktx.logError
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.popup.OpenAppPreFraudPopup
import com.easy.abroad.utils.CountdownTimer

class ShowFraudPopupTask(private val activity: AppCompatActivity, private val card: BasicAppInfoCard) :
    () -> Unit {
    override fun invoke() {
        try {
            val layoutInflater = activity.layoutInflater
            val riskPopupView = OpenAppPreFraudPopup(activity, layoutInflater, card)
            val isShowFraud = riskPopupView.tryShow()
            logInfo("OpenPreventingFraudPopup isShowFraud:${isShowFraud},${card.packageName},${card.appStatus},${card.request?.isNotEmpty()}")
            // All four conditions must hold. The package is not com.easy.abroad, the fraud popup
            // was not shown, appStatus is 0 and request is null. An empty request list does not
            // count as null.
            if (card.packageName != "com.easy.abroad" &&
                !isShowFraud &&
                card.appStatus == 0 &&
                card.request == null
            ) {
                // The tick callback does nothing. Only the completion task shows the feedback
                // popup.
                CountdownTimer.start(
                    2000L,
                    IgnoreDelayCallback,
                    ShowFeedbackPopupTask(riskPopupView, activity)
                )
            }
        } catch (t: Throwable) {
            logError("OpenPreventingFraudPopup ${card.packageName} Exception:${t.message}")
        }
    }

    /**
     * Kept as a single object, so every timer start shares the same tick handler.
     */
    internal object IgnoreDelayCallback : (Long) -> Unit {
        override fun invoke(time: Long) {
            // ticks are not needed, only the final callback
        }
    }

    /**
     * Runs when the countdown finishes and asks the host activity to show the question feedback
     * popup.
     */
    internal class ShowFeedbackPopupTask(
        private val popup: OpenAppPreFraudPopup,
        private val activity: AppCompatActivity
    ) :
        () -> Unit {
        override fun invoke() {
            // If the activity is not a BaseCompatActivity, the cast throws. That error is caught
            // and logged below.
            try {
                (activity as BaseCompatActivity<*>).showQuestionFeedback()
            } catch (t: Throwable) {
                logError("showQuestionFeedbackPopup Exception:${t.message}")
            }
        }
    }
}
