package com.easy.abroad

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.calvitia.sdk.SdkConfig
import com.calvitia.sdk.context.AppContext
import com.calvitia.sdk.hook.ConfigManager
import com.easy.abroad.calvitia.HookHandlerRegistry
import com.easy.abroad.calvitia.MapsInstrumentationProxy
import com.easy.abroad.components.AccountRewriteHook
import com.easy.abroad.components.AppOpsHook
import com.easy.abroad.components.NotificationHook
import com.easy.abroad.components.NotificationHookProvider
import com.easy.abroad.components.PlaceCallHookProvider
import com.easy.abroad.components.TelephonyHookProvider
import com.easy.abroad.components.TtsDefaultEngineHook
import com.easy.abroad.helper.CrashHelper
import com.easy.abroad.helper.CrashReportInitializer
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.listeners.AppCallbackImpl
import com.easy.abroad.listeners.HostIntentInterceptor
import com.easy.abroad.manager.AppForegroundTracker
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.manager.process.AppLifecycleManager
import com.easy.abroad.manager.offlineweb.OfflineWebManager
import com.easy.abroad.manager.process.AppProcessKiller
import com.easy.abroad.view.RefreshHeader
import com.galtator.analysis.VMOSAnalysis
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV

/**
 * The app's Application: runs in the main process, the engine's `:server` process and each guest process
 * (`:vlappNN`), and sets up per process what the rest of the code expects to be there.
 */
class MainApplication : Application() {

    companion object {
        private lateinit var app: MainApplication

        @get:JvmName("instance")
        @JvmStatic
        val instance: MainApplication
            get() = app

        @JvmStatic
        fun getInstance(): Application = app

        @JvmStatic
        fun hostApp(): Application = app

        @JvmStatic
        fun getApp(): Application = app

        @JvmField
        val instanceHolder = Holder
    }

    /** The holder the installers and loaders read the application from. */
    object Holder {
        fun get(): Application = app
        fun getInstance(): Application = app
        fun getAppContext(): Context = app.applicationContext
        fun getContext(): Context = app
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        AppContext.setup(this)
        Utils.init(this)
        MMKV.initialize(this)
        SdkConfig.setCurrent(sdkConfig())
        if (AppContext.isMain()) {
            startMainProcess()
        } else if (AppContext.isApp()) {
            // A guest process (`:vlappNN`): its activities go to the features of the guest's package.
            registerActivityLifecycleCallbacks(AppCallbackImpl)
            // The guest's activity starts pass the host's interceptor (store links, browser links, update dialogs).
            ConfigManager.get().setHostIntentInterceptor(HostIntentInterceptor())
        }
        // Analytics send and crash reporting start only once the user has agreed to the terms, as
        // UserAgreedProtocolReceiver does (the events are kept until then).
        if (MMKV.mmkvWithID("mark").decodeBool("agree_start_protocol", false)) {
            VMOSAnalysis.getInstance().setEnabled(true)
            CrashHelper.initCrashReport(this)
            CrashReportInitializer.initCrashReport(this)
        }
    }

    private fun startMainProcess() {
        DownloadQueueManager.initStores()
        AppForegroundTracker.registerLifecycleCallbacks(this)
        AppForegroundTracker.registerHostCallback()
        AppLifecycleManager.registerLifecycle(this)
        registerActivityLifecycleCallbacks(EventTracker)
        AppProcessKiller.startMonitor()
        OfflineWebManager.startConfigDownload()
        VMOSAnalysis.initializeWithChannel(this, packageName, ChannelHelper.getChannel(this))
        // The lists' pull-down header (autoRefresh and a pull reach onRefresh only through a header).
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> RefreshHeader(context) }
    }

    /** The engine's setup: the app's hooks of guest system services (by service name) and providers (by authority). */
    private fun sdkConfig(): SdkConfig = SdkConfig.Builder()
        .withInstrumentation(MapsInstrumentationProxy::class.java)
        .withActivity("alarm", HookHandlerRegistry::class.java)
        .withActivity("isub", TelephonyHookProvider::class.java)
        .withActivity("notification", NotificationHookProvider::class.java)
        .withActivity("activity", NotificationHook::class.java)
        .withActivity("telecom", PlaceCallHookProvider::class.java)
        .withActivity("appops", AppOpsHook::class.java)
        .withReceiver("com.android.contacts", AccountRewriteHook::class.java)
        .withReceiver("settings", TtsDefaultEngineHook::class.java)
        .build()
}
