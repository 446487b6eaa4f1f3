/*
 * Records a package name with an integer uid, compared by value as a data class.
 */
package com.easy.abroad.model

data class CloneAppInfo(val packageName: String, val uid: Int)
