/*
 * Predicate that is true only when a string equals the stored package name exactly.
 */
package com.easy.abroad.manager.process

internal class PkgNameMatcher(
    private val pkgName: String
) : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return it == pkgName
    }
}
