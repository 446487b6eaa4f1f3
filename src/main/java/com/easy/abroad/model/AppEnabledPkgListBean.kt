/*
 * Carries package names to delete and to add, a version number defaulting to 0, and a nullable
 * flag defaulting to false.
 */
package com.easy.abroad.model

data class AppEnabledPkgListBean(
    val enabledPkgsDel: List<String>? = null,
    val enabledPkgsAdd: List<String>? = null,
    val enabledPkgsVersion: Long = 0,
    val isClearAndAdd: Boolean? = false
)
