/*
 * Function2 adapter that writes the card's package name into the given params map under the key
 * "pkgName"; it never reads the coroutine scope argument.
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.CoroutineScope

internal class PkgNameParamsC(
    private val card: BasicAppInfoCard
) : Function2<MutableMap<String, String>, CoroutineScope, Unit> {
    public fun putPkgName(params: MutableMap<String, String>, coroutineScope: CoroutineScope) {
        params.put("pkgName", card.packageName)
    }

    override fun invoke(p1: MutableMap<String, String>, p2: CoroutineScope) {
        putPkgName(p1, p2)
    }
}
