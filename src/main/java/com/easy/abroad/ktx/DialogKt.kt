package com.easy.abroad.ktx

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV

/**
 * Whether the activity that shows this dialog is still alive (not finishing or destroyed); a dialog
 * not attached to an activity counts as active.
 */
fun Dialog.isDialogOwnerActive(): Boolean {
    var ctx: Context? = context
    while (ctx is ContextWrapper && ctx !is Activity) {
        ctx = ctx.baseContext
    }
    val activity = ctx as? Activity ?: return true
    return !activity.isFinishing && !activity.isDestroyed
}

private const val DIALOG_IGNORED_KEY = "dialog_ignored_"

/** Whether the user ticked "don't show again" on the prompt of this type. */
fun isDialogIgnored(type: Int): Boolean = MMKV.defaultMMKV().decodeBool(DIALOG_IGNORED_KEY + type, false)

fun setDialogIgnored(type: Int, ignored: Boolean) {
    MMKV.defaultMMKV().encode(DIALOG_IGNORED_KEY + type, ignored)
}

/** The colour state list of this colour resource, from [context] or else the application. */
fun @receiver:ColorRes Int.getColorStateList(context: Context? = null): ColorStateList =
    ContextCompat.getColorStateList(context ?: Utils.getApp(), this)!!

@JvmName("getColorStateListOf")
fun getColorStateList(@ColorRes colorRes: Int, context: Context? = null): ColorStateList =
    colorRes.getColorStateList(context)
