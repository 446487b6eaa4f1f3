package com.easy.abroad

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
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
        Utils.init(this)
        MMKV.initialize(this)
    }
}
