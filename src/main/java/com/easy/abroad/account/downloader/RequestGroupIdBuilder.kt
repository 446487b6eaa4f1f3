/*
 * Derives an app's group id from its package name's hash code.
 */
package com.easy.abroad.account.downloader

import com.quatetix.gplayapi.data.models.App

fun App.getGroupId(): Int {
    return this.packageName.hashCode()
}
