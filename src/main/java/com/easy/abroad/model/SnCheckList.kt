/*
 * Holds eight optional string lists, each null unless set.
 */
package com.easy.abroad.model

/**
 * The rule fields are independent and default to null rather than an empty list, so readers must
 * handle null.
 */
data class SnCheckList(
    val adConfigRule1: List<String>? = null,
    val adConfigRule2: List<String>? = null,
    val adConfigRule3: List<String>? = null,
    val adConfigRule4: List<String>? = null,
    val adConfigRule5: List<String>? = null,
    val adConfigRule6: List<String>? = null,
    val adConfigRule7: List<String>? = null,
    val adConfigRule8: List<String>? = null,
)
