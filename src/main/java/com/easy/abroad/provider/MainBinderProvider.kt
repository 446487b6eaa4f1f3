/*
 * Passes the main process's IEventService binder to any process through ContentProvider.call. The
 * provider answers BINDER_METHOD_NAME by putting MainBinderEventHandler's binder into a Bundle.
 * The companion's lazy eventInterceptor calls the provider by its ".main_binder" authority and
 * wraps the returned binder with IEventService.Stub.asInterface. The query, insert, update and
 * delete methods store nothing and return null or zero.
 */
package com.easy.abroad.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.easy.abroad.listeners.IEventService
import com.easy.abroad.listeners.MainBinderEventHandler
import com.calvitia.sdk.context.AppContext

class MainBinderProvider : ContentProvider() {
    @JvmField
    val eventInterceptor: IEventService = MainBinderEventHandler

    override fun onCreate(): Boolean {
        return true
    }

    override fun call(authority: String, method: String, arg: String?, extras: Bundle?): Bundle? {
        val result = Bundle()
        // An unknown method name gets back an empty Bundle, not null.
        when (method) {
            BINDER_METHOD_NAME -> {
                result.putBinder(BINDER_KEY, eventInterceptor.asBinder())
            }
        }
        return result
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    companion object {
        /**
         * Both sides of the exchange share these two strings, so changing either one alone breaks
         * the lookup in fetchEventInterceptor.
         */
        const val BINDER_METHOD_NAME = "get_event_interceptor_binder_method"
        const val BINDER_KEY = "event_interceptor_binder"

        /** The main process's event interceptor as any process reaches it: fetched once through this provider. */
        val eventInterceptor: IEventService by lazy { fetchEventInterceptor() }

        fun fetchEventInterceptor(): IEventService {
            val uri = Uri.parse("content://${AppContext.getApplicationContext().packageName}.main_binder")
            // The authority must match the provider's registered authority. A null result from
            // call throws a NullPointerException here.
            val result = AppContext.getApplicationContext().contentResolver.call(uri, BINDER_METHOD_NAME, null, null)!!
            // Inside the same process, asInterface returns the local object. From another process,
            // it returns a proxy that makes binder calls.
            return IEventService.Stub.asInterface(result.getBinder(BINDER_KEY))!!
        }
    }
}
