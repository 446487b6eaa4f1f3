/*
 * Mutable resource pair with a check flag; all defaults allow no-argument construction.
 */
package com.easy.abroad.model

data class DeskInfoData(var resource: String = "", var big_resource: String = "", var check:Boolean = false)
