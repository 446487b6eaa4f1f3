// Stand-in for Fetch2 core (com.tonyodev.fetch2core, not served): the top-level helper for the temporary download folder.
@file:JvmName("FetchCoreUtils")

package com.tonyodev.fetch2core

import android.content.Context

fun getFileTempDir(context: Context): String = "${context.filesDir.absoluteFile}/_fetchData/temp"
