/*
 * Pairs a package name with a progress value; as a plain class it compares by reference.
 */
package com.easy.abroad.event

class AppPackageProgressEvent(val packageName: String,val progress: Int)
