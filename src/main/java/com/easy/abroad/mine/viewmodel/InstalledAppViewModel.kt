/*
 * Loads the device's installed apps as cards for display and keeps per-package size data alongside
 * them. refreshInstalledApps is the entry point: it runs queryInstalledApps on an IO coroutine,
 * which posts a size map to appStatusMapLive and returns cards that are then sorted and posted to
 * installedAppListLive. The removal methods edit a copy of the current list and post it back.
 */
package com.easy.abroad.mine.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.helper.PackageSizeHelper
import com.easy.abroad.mine.ext.loadInstalledAppCards
import com.easy.abroad.mine.helper.LocalPrefs
import com.easy.abroad.mine.helper.MapFlagStore
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Exposes itself as its own PrefsProvider, and its LocalPrefs calls are delegated to a
 * MapFlagStore created with the view model.
 */
class InstalledAppViewModel : ViewModel(), LocalPrefs.PrefsProvider, LocalPrefs by MapFlagStore() {
    companion object {
        private const val TAG = "InstalledApp"
    }

    /**
     * 已安装的应用列表
     */
    private val installedAppList = MutableLiveData<List<BasicAppInfoCard>>()

    /**
     * 已安装的应用列表
     */
    val installedAppListLive: LiveData<List<BasicAppInfoCard>> = installedAppList

    /**
     * 已安装应用的状态
     */
    private val appStatusMapData = MutableLiveData<Map<String, PackageSizeHelper.PackageSize>>()

    val appStatusMapLive: LiveData<Map<String, PackageSizeHelper.PackageSize>> = appStatusMapData

    /**
     * Set from the activity on each refresh that gets past the null check.
     */
    var packageName: String = ""

    /**
     * 刷新已安装的应用列表（异步加载）
     */
    fun refreshInstalledApps(activity: Activity?) {
        // A null activity leaves the list, the size map and packageName unchanged.
        if (activity == null) {
            return
        }

        packageName = activity.packageName
        // Off the main thread, so results are published with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val allResult = ArrayList<BasicAppInfoCard>()

            // Awaited straight away, so the query runs once and does not overlap other work here.
            val queryInstalledAppAsync = async(Dispatchers.IO) {
                queryInstalledApps()
            }

            allResult.addAll(queryInstalledAppAsync.await())
            if (allResult.size > 1) {
                // The sort key is the display name, or the package name when the name is null or
                // blank, so a card with name "" and package "com.a" sorts as "com.a".
                allResult.sortBy { card ->
                    val nameKey = card.name
                        ?.takeIf { it.isNotBlank() }
                        ?: card.packageName
                    nameKey
                }
            }

            LogUtils.dTag(TAG, "updateInstalledAppList 333--->  installedAppListFlow collect  ${Thread.currentThread()}")

            installedAppList.postValue(allResult)
        }
    }

    private fun queryInstalledApps(): List<BasicAppInfoCard> {
        LogUtils.dTag(TAG, "getAppInstalledCalviTia 000---> ${Thread.currentThread()}")
        // Copies the current map so entries from earlier refreshes are kept and only the packages
        // reported now are overwritten.
        val currentMap = appStatusMapData.value ?: emptyMap()
        val mutableMap = currentMap.toMutableMap()

        // The callback receives a package name and stores its computed size under that key.
        val cards = loadInstalledAppCards { pkgName ->
            mutableMap[pkgName] = PackageSizeHelper.computePackageSize(pkgName)
        }

        appStatusMapData.postValue(mutableMap)
        return cards

    }

    /**
     * 移除已安装的应用
     */
    fun removeInstalledApp(data: BasicAppInfoCard?, removeInList:Boolean){
        if(removeInList){
            // Removal uses equality and drops only the first matching card; nothing changes when
            // removeInList is false.
            installedAppList.value.orEmpty().toMutableList().also {
                it.remove(data)
            }.let {
                installedAppList.postValue(it)
            }
        }
    }

    // 通过包名移除已安装应用
    fun removeInstalledAppByPackage(pkg: String?) {
        val current = installedAppListLive.value.orEmpty().toMutableList()
        // With no card for the package, the method returns without posting.
        val target = current.firstOrNull { it.packageName == pkg } ?: return
        current.remove(target)
        installedAppList.postValue(current)
    }

    override fun getPrefs(): LocalPrefs = this

}
