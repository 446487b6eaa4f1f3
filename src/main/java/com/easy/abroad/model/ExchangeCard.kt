/*
 * Serializable currency entry with code, name, rate and modify time; only modifyTime can change
 * after construction.
 */
package com.easy.abroad.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ExchangeCard(
    val id: Int = 0,
    val internationalCode: String = "",
    val name: String = "",
    var modifyTime: String = "",
    val exchangeRateValue: Double = 0.0
) : Serializable
