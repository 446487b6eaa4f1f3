/*
 * Loads a pair of card lists into the fragment's two lists. The first list fills installedApp and
 * decides whether it is visible. The second list fills recyclerApp. Each list is diffed against
 * its current data, and a height recalculation is passed as the completion callback.
 */
package com.easy.abroad.fragments

import android.view.View
import com.easy.abroad.model.BasicAppInfoCard

/**
 * 用已安装应用列表和推荐应用列表刷新界面
 * 两个列表都为空时显示空视图
 */
public suspend fun updateAppList(
   fragment: ThirdAppFragment,
   installedApps: Pair<List<BasicAppInfoCard>, List<BasicAppInfoCard>>
) {
   val installedVisibility: Int = if (installedApps.first.isNotEmpty()) View.VISIBLE else View.GONE
   fragment.binding.installedApp.setVisibility(installedVisibility)
   val emptyView: View = fragment.binding.layoutAppEmpty.root
   // The empty view shows only when both lists are empty. For example, zero installed and three
   // recommended apps hides it.
   val emptyVisibility: Int = if (installedApps.first.isNotEmpty() || installedApps.second.isNotEmpty()) View.GONE else View.VISIBLE
   emptyView.setVisibility(emptyVisibility)
   // toMutableList copies each list, so the adapters do not hold the caller's list instances.
   fragment.binding.recyclerApp.setDiffNewData(
      installedApps.second.toMutableList()
   ) {
      fragment.updateAppRvHeight()
   }
   fragment.binding.installedApp.setDiffNewData(
      installedApps.first.toMutableList()
   ) {
      fragment.binding.installedApp.setRvHeight()
      fragment.binding.installedApp.requestLayout()
   }
}
