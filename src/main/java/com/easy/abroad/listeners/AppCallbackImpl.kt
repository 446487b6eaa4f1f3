package com.easy.abroad.listeners

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.easy.abroad.feat.instragram.InstagramTipLauncher
import com.easy.abroad.feat.netflix.CurrentActivityHolder
import com.easy.abroad.feat.netflix.NetflixTipHelper
import com.easy.abroad.feat.questionnaire.QuestionnaireManager
import com.easy.abroad.feat.tiktok.TiktokSceneHelper
import com.easy.abroad.feat.tomtomGoFleet.GoFleetWatcher
import com.easy.abroad.feat.whatsapp.WhatsAppBusinessHelper
import com.easy.abroad.feat.whatsapp.WhatsAppFeature
import com.easy.abroad.feat.youtube.YoutubePlayStateMonitor
import com.easy.abroad.manager.ActivityHolder
import com.easy.abroad.utils.ViewUtils
import com.easy.abroad.utils.isTikTok
import com.calvitia.sdk.SandboxEngine

/**
 * The guest process's activity callbacks (registered by MainApplication in each `:vlappNN` process):
 * keeps the current guest activity for the helpers that read it and hands each guest activity to the
 * features of its package. The features check the package and activity themselves where they can.
 */
object AppCallbackImpl : ActivityLifecycleListener {

    /** The windows shown over [activity] (dialogs, popups), as the update checks scan them. */
    fun getOverlappingViews(activity: Activity): List<View> = ViewUtils.getOverlayViews(activity)

    /** Every TextView under [view]. */
    fun findTextViews(view: View): List<TextView> = ViewUtils.getAllTextViews(view)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        WhatsAppFeature.handleActivityLaunch(activity, this)
        WhatsAppFeature.onVerifyPhoneActivity(activity)
        WhatsAppFeature.onRestoreActivity(activity)
        WhatsAppBusinessHelper.onActivityLaunched(activity, this)
        YoutubePlayStateMonitor.startPlayStateCheck(activity)
        GoFleetWatcher.registerIfGoFleet(activity)
        // The scene tips post their check, which then finds this activity recorded as current.
        val pkg = SandboxEngine.getInstance().packageName
        when {
            pkg == AppConstants.netflixPackage -> NetflixTipHelper.showNetflixTip(activity)
            pkg == AppConstants.instagramPackage -> InstagramTipLauncher.postShowTip(activity)
            isTikTok(pkg) -> TiktokSceneHelper.showIfEnabled(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        ForegroundTracker.trackStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityHolder.getInstance().setCurrentActivity(activity)
        CurrentActivityHolder.getInstance()?.setActivityName(activity.javaClass.name)
        WhatsAppFeature.bindCustomRegistrationButton(activity)
        QuestionnaireManager.emitActivity(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        ForegroundTracker.trackStopped(activity)
        YoutubePlayStateMonitor.onActivityStopped(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        WhatsAppFeature.cancelVerifyTask(activity)
        WhatsAppFeature.cancelRestoreTask(activity)
        ActivityHolder.getInstance().onActivityDestroyed(activity)
    }
}
