/*
 * Keeps the installed or pending cards, orders them by installedSequence, stores that list back
 * into the shared ref, then flags each card for upgrade.
 */
package com.easy.abroad.fragments.desk.vm

import android.content.pm.PackageInfo
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.getVersionCodeLong
import com.calvitia.sdk.SandboxEngine
import kotlin.jvm.internal.Ref

suspend fun sortAndUpgradeCoroutine(
    vm: DeskAppDragViewModel,
    installedCards: Ref.ObjectRef<List<BasicAppInfoCard>>,
) = installedCards.element
    .filter { vm.isInstalledOrPending(it) }
    .sortedWith(InstalledSequenceComparator)
    // the filtered, sorted list replaces the shared one
    .also { installedCards.element = it }
    .onEach {
        val info: PackageInfo? = SandboxEngine.getInstance().getPackageInfo(it.packageName, 0)
        // Example: a sandbox version of 3 against a card versionCode of 5 sets canUpgrade to true,
        // and a package missing from the sandbox gets false.
        val canUpgrade = info != null && info.getVersionCodeLong() < it.versionCode
        it.canUpgrade = canUpgrade
    }
