/*
 * Wraps a single required package name for an update request.
 */
package com.easy.abroad.model.request

data class ReqRequestUpdate(val pkgName:String)
