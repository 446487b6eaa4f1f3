/*
 * Keeps a stack of up to maxSize prebuilt OfflineWebViews. Each one is created during idle time on
 * the calling thread's looper and wraps the Application in a MutableContextWrapper. obtain pops
 * one and retargets the wrapper to the caller's context, or builds a new view when the stack is
 * empty. init must run first, because prefilling reads the stored Application.
 */
package com.easy.abroad.manager.offlineweb.webview

import android.app.Application
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import java.util.Stack

object WebViewPool {
    const val maxSize = 4
    private val cacheStack = Stack<OfflineWebView>()
    private lateinit var application: Application


    fun obtain(context: Context): OfflineWebView {
        if (cacheStack.isEmpty())
            return createWebView(context)

        // The cast holds for pooled views, since prefillCache always builds them over a
        // MutableContextWrapper.
        return cacheStack.pop().apply {
            (this.context as MutableContextWrapper).baseContext = context
        }
    }
    fun createWebView(context: Context): OfflineWebView {
        return OfflineWebView(context)
    }
    /** The view handed out by obtain() is not taken back; the pool is topped up instead. */
    fun release() = schedulePrefill()

    fun init(application: Application) {
        WebViewPool.application = application
        schedulePrefill()
    }
    /**
     * Looper.myQueue() needs a looper on the calling thread. Each scheduled handler adds at most
     * one view, so refilling an empty pool takes four idle passes.
     */
    fun schedulePrefill() {
        if (cacheStack.size < maxSize) {
            Looper.myQueue().addIdleHandler(this::prefillCache)
        }
    }
    // Returning false removes the idle handler after a single run.
    private fun prefillCache(): Boolean {
        WebViewHelper.consume("WebViewCacheStack Size: ${cacheStack.size}")
        // The size is checked again because several queued handlers may run before the pool is
        // full.
        if (cacheStack.size < maxSize)
            cacheStack.push(createWebView(MutableContextWrapper(application)))

        return false
    }
}
