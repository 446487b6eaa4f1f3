/*
 * Backs an uninstall screen: it loads installed app cards and their package sizes off the main
 * thread, sorts them by display name, tracks which packages the user selects, and uninstalls the
 * selection in parallel. installedApps holds the shown list, appInfoMap the sizes, while
 * hasSelection and batchDone report selection state and batch completion. uninstallSelectedApps
 * filters the currently loaded list, so loadInstalledApps must have posted a list first. Cards
 * also leave the list through removePackage, which drops them only when the download queue status
 * allows it.
 */
package com.easy.abroad.mine.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.event.AppStatus
import com.easy.abroad.helper.PackageSizeHelper
import com.easy.abroad.ktx.requestUninstall
import com.easy.abroad.ktx.unboxOrFalse
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.mine.ext.loadInstalledAppCards
import com.easy.abroad.model.BasicAppInfoCard
import com.calvitia.sdk.context.AppContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

class UninstallAppViewModel : ViewModel() {

    /**
     * Every change posts a fresh list copy rather than editing the current one in place, so
     * observers always receive a new value.
     */
    private val mutableInstalledApps = MutableLiveData<List<BasicAppInfoCard>>()
    val installedApps: LiveData<List<BasicAppInfoCard>> = mutableInstalledApps

    /**
     * Sizes keyed by package name, filled while queryInstalledApps loads the cards.
     */
    private val mutableAppInfoMap = MutableLiveData<Map<String, PackageSizeHelper.PackageSize>>()
    val appInfoMap: LiveData<Map<String, PackageSizeHelper.PackageSize>> = mutableAppInfoMap
    val selectedPackages: MutableSet<String> by lazy { mutableSetOf() }
    /**
     * One Deferred per app of the current batch, cleared when a new batch starts.
     */
    private val pendingChecks: MutableList<Deferred<Pair<String, Boolean>>> by lazy { CopyOnWriteArrayList() }
    private val mutableBatchDone = MutableLiveData<Boolean>()
    val batchDone: MutableLiveData<Boolean> = mutableBatchDone

    var appPackageName = ""


    /**
     * 卸载应用，但是有可能某些应用正在安装、下载等
     * 这种情况则不进行删除列表
     */
    fun removeAppByLevel(info: Int, packageName: String?) {
        val level = info
        // A level equal to or below the NORMAL level removes the card; any higher level keeps it
        // in the list.
        if (level <= AppStatus.NORMAL.level) {
            removeCardByPackage(packageName)
        }
    }

    fun removePackage(packageName: String){
        // Only the first element of the status pair, the level, decides removal.
        val info = DownloadQueueManager.getStatus(packageName).first
        removeAppByLevel(info,packageName)
    }

    private fun removeCardByPackage(packageName: String?) {
        val list = installedApps.value.orEmpty().toMutableList()
        // A null or unknown package matches no card, so nothing is posted.
        val appInfo = list.firstOrNull { it.packageName == packageName } ?: return
        list.remove(appInfo)
        mutableInstalledApps.postValue(list)
    }


    fun uninstallSelectedApps() {
        // This is set through value, so the call must be made on the main thread. An app leaves the
        // selected set once the sandbox has uninstalled it; the others stay selected.
        mHasSelection.value = false
        // The selection is snapshotted before switching to IO, so later taps don't change this
        // batch.
        val selectedApps = installedApps.value.orEmpty().filter { selectedPackages.contains(it.packageName) }
        viewModelScope.launch(Dispatchers.IO) {
            pendingChecks.clear()
            selectedApps.forEach { appInfo ->
                val job = async {
                    // For original apps the request is only issued and counted as true; this path
                    // leaves the card and the selection in place.
                    val isCanDelete = if (appInfo.isOriginalApp.unboxOrFalse()) {
                        requestUninstall(AppContext.getApplicationContext(), appInfo.packageName)
                        true
                    } else {
                        DownloadQueueManager.tryUninstallPackage(appInfo.packageName).also { isUninstallSuccess ->
                            if (isUninstallSuccess) {
                                // List and selection edits run on the main thread, the same thread
                                // setPackageSelected writes from.
                                withContext(Dispatchers.Main){
                                    selectedPackages.remove(appInfo.packageName)
                                    val list = installedApps.value.orEmpty().toMutableList()
                                    val tempAppName = list.find { it.packageName == appInfo.packageName }
                                    if (tempAppName!=null){
                                        list.remove(tempAppName)
                                    }
                                    mutableInstalledApps.value = list
                                }
                            }
                        }
                    }
                    appInfo.packageName to isCanDelete
                }
                pendingChecks.add(job)
            }
            // Jobs are awaited in launch order, and batchDone is posted only after all of them
            // finish, whatever their results.
            pendingChecks.forEach { it.await() }
            mutableBatchDone.postValue(true)
        }
    }

    private val mHasSelection = MutableLiveData<Boolean>()
    val hasSelection: LiveData<Boolean> = mHasSelection
    /**
     * hasSelection is set through value, so this must be called on the main thread.
     */
    fun setPackageSelected(packageName: String, selected: Boolean) {
        if (selected) {
            selectedPackages.add(packageName)
        } else {
            selectedPackages.remove(packageName)
        }
        mHasSelection.value = selectedPackages.isNotEmpty()
    }

    var editable = true

    fun loadInstalledApps(activity: Activity?) {
        // With no activity nothing loads and appPackageName keeps its previous value.
        if (activity == null) return
        appPackageName = activity.packageName
        viewModelScope.launch(Dispatchers.IO) {
            val deferredAppTask = async(Dispatchers.IO) {
                queryInstalledApps()
            }
            val cards = mutableListOf<BasicAppInfoCard>()
            val items = deferredAppTask.await()
            cards.addAll(items)
            // Lists with fewer than two cards are not sorted.
            if (cards.size > 1) {
                cards.sortWith(AppNameComparator())
            }
            LogUtils.dTag(LOG_TAG, "updateInstalledAppList 333--->  installedAppListFlow collect  ${Thread.currentThread()}")
            mutableInstalledApps.postValue(cards)
        }
    }

    private fun queryInstalledApps(): List<BasicAppInfoCard> {
        LogUtils.dTag(LOG_TAG, "getAppInstalledCalviTia 000---> ${Thread.currentThread()}")
        //查询已安装的应用
        val sizeMap = mutableMapOf<String, PackageSizeHelper.PackageSize>()
        // The callback runs per package and fills sizeMap, so appInfoMap is posted before the
        // sorted cards reach installedApps.
        val cards = loadInstalledAppCards { pack ->
            sizeMap[pack] = PackageSizeHelper.computePackageSize(pack)
        }
        mutableAppInfoMap.postValue(sizeMap)
        return cards
    }

    private class AppNameComparator : Comparator<BasicAppInfoCard> {
        override fun compare(o1: BasicAppInfoCard, o2: BasicAppInfoCard): Int {
            // A null or blank name falls back to the package name. For example, a card named ""
            // with package "com.a" sorts as "com.a"; compareValues is case-sensitive, so "Zoo"
            // sorts before "apple".
            val name1 = o1.name?.takeIf { !it.isNullOrBlank() } ?: o1.packageName
            val name2 = o2.name?.takeIf { !it.isNullOrBlank() } ?: o2.packageName
            return compareValues(name1, name2)
        }
    }

    companion object {
        /**
         * Tag for the debug logs written while loading.
         */
        const val LOG_TAG = "InstalledApp"
    }
}
