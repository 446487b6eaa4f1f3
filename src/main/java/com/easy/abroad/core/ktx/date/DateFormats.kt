package com.easy.abroad.core.ktx.date

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date formats shared by the screens; SimpleDateFormat is not thread-safe, so each thread gets
 * its own instance.
 */
object DateFormats {
    /** The backend's time text, e.g. "2024-05-01 13:45:00". */
    private val parse = ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH) }

    /** How a time is shown in lists, e.g. "2024-05-01 13:45". */
    private val display = ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }

    fun parseFormat(): ThreadLocal<SimpleDateFormat> = parse

    fun displayFormat(): ThreadLocal<SimpleDateFormat> = display
}
