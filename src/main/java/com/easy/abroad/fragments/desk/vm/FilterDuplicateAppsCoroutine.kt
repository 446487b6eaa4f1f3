/*
 * Keeps the installed cards whose package name is not among the uninstalled cards and that the
 * view model's isUninstalledDraggable accepts for filterIds, reading the shared ref without
 * changing it.
 */
package com.easy.abroad.fragments.desk.vm

import com.easy.abroad.model.BasicAppInfoCard
import kotlin.jvm.internal.Ref

suspend fun filterDuplicateAppsCoroutine(
    vm: DeskAppDragViewModel,
    installedCards: Ref.ObjectRef<List<BasicAppInfoCard>>,
    uninstalledCards: List<BasicAppInfoCard>,
    filterIds: Set<String>?,
) = installedCards.element
    .filterNot { installed -> uninstalledCards.any { it.packageName == installed.packageName } }
    .filter { vm.isUninstalledDraggable(it, filterIds) }
