/*
 * Data class event holding one list of strings, compared by value.
 */
package com.easy.abroad.event

data class AppendClonePackageEvent(val pkgs: List<String>)
