/*
 * Reads or wraps a view's current click listener through reflection on View's hidden
 * getListenerInfo method and the ListenerInfo.mOnClickListener field. Also checks whether a view
 * has any visible area on screen.
 */
package com.easy.abroad.ktx

import android.graphics.Rect
import android.view.View

fun View.chainClickListener(onClick: View.OnClickListener): View.OnClickListener? {
    try {
        val getListenerInfo = View::class.java.getDeclaredMethod("getListenerInfo")
        getListenerInfo?.isAccessible = true
        val listenerInfo = getListenerInfo?.invoke(this)

        val listenerInfoClazz = Class.forName("android.view.View\$ListenerInfo")
        val mOnClickListenerField = listenerInfoClazz.getDeclaredField("mOnClickListener")
        mOnClickListenerField.isAccessible = true

        // The field is replaced with a wrapper that runs the new listener first and then the
        // previous one. Chaining twice nests the wrappers, with the newest running first.
        val oldListener = mOnClickListenerField[listenerInfo] as View.OnClickListener?
        mOnClickListenerField[listenerInfo] = object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClick.onClick(v)
                oldListener?.onClick(v)
            }
        }
        return oldListener
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // null means either that there was no earlier listener or that reflection failed; the caller
    // cannot tell the two apart.
    return null
}

fun View.getClickListener(): View.OnClickListener? {
    try {
        val getListenerInfo = View::class.java.getDeclaredMethod("getListenerInfo")
        getListenerInfo?.isAccessible = true
        val listenerInfo = getListenerInfo?.invoke(this)

        val listenerInfoClazz = Class.forName("android.view.View\$ListenerInfo")
        val mOnClickListenerField = listenerInfoClazz.getDeclaredField("mOnClickListener")
        mOnClickListenerField.isAccessible = true

        return mOnClickListenerField[listenerInfo] as View.OnClickListener?
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun View.isVisibleOnScreen(): Boolean {
    return try {
        if (this.visibility == View.INVISIBLE || this.visibility == View.GONE) {
            false
        } else {
            // The Rect is discarded and only the boolean is used, which is false when no part of
            // the view lies within the window's visible area.
            getGlobalVisibleRect(Rect())
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }
}
