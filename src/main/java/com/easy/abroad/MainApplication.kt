package com.easy.abroad

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.calvitia.sdk.SdkConfig
import com.calvitia.sdk.context.AppContext
import com.easy.abroad.calvitia.HookHandlerRegistry
import com.easy.abroad.calvitia.MapsInstrumentationProxy
import com.easy.abroad.components.AccountRewriteHook
import com.easy.abroad.components.AppOpsHook
import com.easy.abroad.components.PhoneIdHookProvider
import com.easy.abroad.components.PlaceCallHookProvider
import com.easy.abroad.components.TtsDefaultEngineHook
import com.easy.abroad.manager.AppForegroundTracker
import com.galtator.analysis.VMOSAnalysis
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
            AppForegroundTracker.registerLifecycleCallbacks(this)
            AppForegroundTracker.registerHostCallback()
            VMOSAnalysis.initializeWithChannel(this, packageName, ChannelHelper.getChannel(this))
        }
        // Analytics send only once the user has agreed to the terms (the events are kept until then).
        if (MMKV.mmkvWithID("mark").decodeBool("agree_start_protocol", false)) {
            VMOSAnalysis.getInstance().setEnabled(true)
        }
    }

    /** The engine's setup: the app's hooks of guest system services (by service name) and providers (by authority). */
    private fun sdkConfig(): SdkConfig = SdkConfig.Builder()
        .withInstrumentation(MapsInstrumentationProxy::class.java)
        .withActivity("alarm", HookHandlerRegistry::class.java)
        .withActivity("isub", PhoneIdHookProvider::class.java)
        .withActivity("telecom", PlaceCallHookProvider::class.java)
        .withActivity("appops", AppOpsHook::class.java)
        .withReceiver("com.android.contacts", AccountRewriteHook::class.java)
        .withReceiver("settings", TtsDefaultEngineHook::class.java)
        .build()
}
