/*
 * Carries a size and an empty flag, and nothing ties isEmpty to size being 0.
 */
package com.easy.abroad.event

data class AppListDataRefreshedEvent(val size: Int = 0,val isEmpty: Boolean = false)
