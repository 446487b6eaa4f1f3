/*
 * Carries a single isShow flag, false unless given.
 */
package com.easy.abroad.helper

data class AppSlideHintEntity(val isShow: Boolean = false)
