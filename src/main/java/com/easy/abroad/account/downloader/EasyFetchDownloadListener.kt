/*
 * A group listener base that only stores a download group id and a package name.
 */
package com.easy.abroad.account.downloader

import com.tonyodev.fetch2.AbstractFetchGroupListener

open class EasyFetchDownloadListener constructor(
    val downloadGroupId: Int,
    val packageName: String,
) :
    AbstractFetchGroupListener()
