/*
 * Has the same shape as AppEnabledPkgListBean for the restore whitelist: entries to delete and
 * add, a version defaulting to 0, and a nullable flag defaulting to false.
 */
package com.easy.abroad.model

data class AppRestoreWhiteListBean(
    val recoverWhitelistDel: List<String>? = null,
    val recoverWhitelistAdd: List<String>? = null,
    val recoverWhitelistVersion: Long = 0,
    val isClearAndAdd: Boolean? = false
)
