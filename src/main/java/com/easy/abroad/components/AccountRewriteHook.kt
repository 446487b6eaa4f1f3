package com.easy.abroad.components

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.util.ArrayMap
import com.calvitia.sdk.application.ConfigMapProvider
import com.calvitia.sdk.application.HookInvoker
import java.lang.reflect.Method

/**
 * Hooks delete, query, insert and applyBatch by method name. Each handler rewrites its arguments
 * in place before passing them to super.invokeHooked, so the rewrite has to stay ahead of that call.
 */
internal class AccountRewriteHook : ConfigMapProvider() {

    private val hooks: MutableMap<String, HookInvoker> = HashMap()
    private val prefix = "com.easy."

    init {
        hooks["delete"] = object : HookInvoker() {
            override fun invokeHooked(
                receiver: Any,
                method: Method,
                args: Array<Any?>
            ): Any? {
                rewriteArgs(args)
                return super.invokeHooked(receiver, method, args)
            }
        }

        hooks["query"] = object : HookInvoker() {
            override fun invokeHooked(
                receiver: Any,
                method: Method,
                args: Array<Any?>
            ): Any? {
                rewriteArgs(args)
                return super.invokeHooked(receiver, method, args)
            }

        }

        hooks["applyBatch"] = object : HookInvoker() {
            override fun invokeHooked(
                receiver: Any,
                method: Method,
                args: Array<Any?>
            ): Any? {
                rewriteOperations(args)
                return super.invokeHooked(receiver, method, args)
            }
        }

        hooks["insert"] = object : HookInvoker() {
            override fun invokeHooked(
                receiver: Any,
                method: Method,
                args: Array<Any?>
            ): Any? {
                rewriteArgs(args)
                return super.invokeHooked(receiver, method, args)
            }

        }

    }

    override fun getNamedEntries(): MutableMap<String, HookInvoker> {
        return hooks
    }

    // Prefixes WhatsApp account types found in the Uri and Bundle arguments
    fun rewriteArgs(args: Array<Any?>) {
        // Only the first Uri argument is examined; any later Uri is passed on unchanged.
        val uriIndex = indexOfArg(args, Uri::class.java)
        if (uriIndex != -1) {
            val rawUri = args[uriIndex] as Uri?
            if (rawUri.toString().contains("account_type") && rawUri.toString()
                    .contains("com.whatsapp")
            ) {
                // Every occurrence in the whole Uri string gets the prefix, not only the query
                // value, e.g. "...?account_type=com.whatsapp" becomes
                // "...?account_type=com.easy.com.whatsapp".
                val newPath = rawUri.toString().replace("com.whatsapp".toRegex(), "$prefix"+"com.whatsapp")
                args[uriIndex] = Uri.parse(newPath)
            }
        }
        val bundleIndex = indexOfArg(args, Bundle::class.java)
        if (bundleIndex != -1) {
            // Only the first Bundle argument is rewritten, and only values of keys it already has
            // are replaced.
            val bundle = args[bundleIndex] as Bundle
            bundle.keySet().forEach { key ->
                val value = bundle[key]
                if (value is String) {
                    // Strings containing "vnd.android.cursor.item" are left alone even when they
                    // mention com.whatsapp. Other matches get the prefix, e.g. "com.whatsapp"
                    // becomes "com.easy.com.whatsapp".
                    if (value.contains("com.whatsapp") && !value.contains("vnd.android.cursor.item")) {
                        bundle.putString(
                            key,
                            value.replace("com.whatsapp".toRegex(), "$prefix"+"com.whatsapp")
                        )
                    }
                } else if (value is Array<*> && value.isArrayOf<String>()) {
                    // The array is edited in place and then stored back under the same key.
                    val strings = value as Array<String?>
                    strings.forEachIndexed { index, str ->
                        str?.let {
                            if (it.contains("com.whatsapp") && !it.contains("vnd.android.cursor.item")) {
                                strings[index] =
                                    it.replace("com.whatsapp".toRegex(), "$prefix"+"com.whatsapp")
                            }
                        }
                    }
                    bundle.putStringArray(key, strings)
                }
            }
        }
    }

    // Prefixes the account_type values of the batched operations
    private fun rewriteOperations(args: Array<out Any?>) {
        val operationsIndex = indexOfArg(args, ArrayList::class.java)
        val operations = args[operationsIndex] as ArrayList<ContentProviderOperation>?
        operations?.forEach { op ->
            try {
                // mValues is read as an ArrayMap when CompatChecker.isAtLeastR() is true and as ContentValues
                // otherwise. Changing it in place alters the operation objects that super.invokeHooked later
                // receives.
                if (com.calvitia.sdk.compat.CompatChecker.isAtLeastR()) {
                    val values = com.calvitia.sdk.reflect.ReflectUtils.getObjectField(
                        op, "mValues"
                    ) as ArrayMap<String, Any>
                    // Any account_type in the batch is prefixed, whatever its value, e.g.
                    // "com.whatsapp" becomes "com.easy.com.whatsapp".
                    if (values.containsKey("account_type")) {
                        values["account_type"]?.let { type ->
                            values["account_type"] = prefix + type as String
                        }
                    }
                } else {
                    val values = com.calvitia.sdk.reflect.ReflectUtils.getObjectField(
                        op, "mValues"
                    ) as ContentValues
                    if (values.containsKey("account_type")) {
                        values["account_type"]?.let { type ->
                            values.put("account_type", prefix + type as String)
                        }
                    }
                }
            } catch (t: Throwable) {
                // A failure on one operation is logged, and the loop moves on to the next one.
                com.calvitia.sdk.logger.Logger.d(t)
            }

        }
    }

    /**
     * Returns the index of the first argument that is an instance of type, whether exact class or
     * subclass. Returns -1 when args is null or nothing matches.
     */
    fun indexOfArg(args: Array<out Any?>?, type: Class<*>): Int {
        var result = -1
        if (args == null) return result
        for (i in args.indices) {
            val arg = args[i]
            if (arg != null && arg.javaClass == type) {
                result = i
                break
            }
            if (type.isInstance(arg)) {
                result = i
                break
            }
        }
        return result
    }

    /**
     * Returns null when no argument matches; the cast to T is unchecked.
     */
    private fun <T> findArg(args: Array<out Any?>?, type: Class<T>): T? {
        val index = indexOfArg(args, type)
        return if (index != -1) {
            args!![index] as T
        } else {
            null
        }
    }

}
