package com.easy.abroad.ktx

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

// Kotlin receivers for the helpers in BooleanExtKt/IntegerExtKt.
fun Boolean?.unboxOrFalse(): Boolean = BooleanExtKt.unboxOrFalse(this)

fun Boolean?.unboxOrTrue(): Boolean = BooleanExtKt.unboxOrTrue(this)

fun Int?.unboxOrZero(): Int = IntegerExtKt.unboxOrZero(this)

fun Int?.unboxOrDefault(defaultValue: Int): Int = IntegerExtKt.unboxOrDefault(this, defaultValue)

fun Boolean?.orFalse(): Boolean = unboxOrFalse()

fun Boolean?.orTrue(): Boolean = unboxOrTrue()

fun Int?.orZero(): Int = unboxOrZero()

/** Prints the failure's stack trace, if any, and returns the result unchanged. */
fun <T> Result<T>?.printFailure(): Result<T>? {
    this?.exceptionOrNull()?.printStackTrace()
    return this
}

fun <T> Result<T>?.printFailureIfNeeded(): Result<T>? = printFailure()

/** The colour of this colour resource, from [context] or else the application. */
fun @receiver:ColorRes Int.getColorCompat(context: Context? = null): Int =
    ContextCompat.getColor(context ?: Utils.getApp(), this)

@JvmName("getColorCompatOf")
fun getColorCompat(@ColorRes colorRes: Int, context: Context? = null): Int = colorRes.getColorCompat(context)
