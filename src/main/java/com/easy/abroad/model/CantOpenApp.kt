/*
 * Holds a package name together with a tip text, as an immutable value-compared data class.
 */
package com.easy.abroad.model

data class CantOpenApp(val packageName: String = "", val canOpenTips: String = "")
