/*
 * Keeps the list of installed apps whose local version code is below the version each card offers,
 * and derives one "upgrade all" button state from the cards' statuses. initialize loads cards on
 * IO, records each local version in installedVersions, filters and sorts them by name, then
 * publishes them through postApps and updateViewStatus. Package broadcasts and download callbacks
 * go through handleAppChange or updateAppStatus, which work on a copy of the list and recompute
 * the button. upgradeAll and pauseAll set the button at once and clear upgradeEnabled, which holds
 * the button until a download error sets it again.
 */
package com.easy.abroad.mine.viewmodel

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.common.download.buildCardLog
import com.easy.abroad.common.download.buildListLog
import com.easy.abroad.event.AppStatus
import com.easy.abroad.ktx.getPackageInfo3
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.manager.DownloadQueueManager
import com.easy.abroad.mine.ext.loadInstalledAppCards
import com.easy.abroad.mine.helper.LocalPrefs
import com.easy.abroad.mine.helper.MapFlagStore
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.getVersionCodeLong
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 *  已安装可升级应用，管理页
 *
 */
class UpgradeAppViewModel : ViewModel(), LocalPrefs, LocalPrefs.PrefsProvider {

    var canRefresh = true

    //全部升级或全部暂停后 锁住按钮状态更新 下载失败时解锁
    var upgradeEnabled = true
    //可升级的已安装应用列表
    private val _installedApps = MutableLiveData<List<BasicAppInfoCard>>()
    val installedApps: LiveData<List<BasicAppInfoCard>> =
        _installedApps



    //全部升级按钮状态
    private val _upgradeButtonType = MutableLiveData<Int>()
    val upgradeButtonType: LiveData<Int> = _upgradeButtonType
    var selfPackageName: String = ""


    //包名 -> 本地版本号 longVersionCode
    private val installedVersions: ConcurrentMap<String, Long> = ConcurrentHashMap()

    //最近一次提交的列表 postValue 生效前也能读到
    @Volatile
    private var latestApps: List<BasicAppInfoCard>? = null

    /**
     * latestApps is set before postValue, so a read made right after this call sees the new list
     * even though the LiveData value only changes later on the main thread.
     */
    private fun postApps(list: List<BasicAppInfoCard>) {
        latestApps = list
        _installedApps.postValue(list)
    }


    /**
     * 更新列表的数据
     */
    private fun handleAppChange(packageName: String?) {
        // Prefers the last submitted list over the LiveData value; if both are null it works on an
        // empty list.
        val list = (latestApps ?: _installedApps.value).orEmpty().toMutableList()
        val card = list.find { it.packageName == packageName }
        // When no card has this package name, nothing is posted and the button is not recomputed.
        if (card != null) {
            list.remove(card) //从自己的列表中移除数据
            postApps(list)

            LogUtils.eTag(TAG, "handleAppChange --- ---")
            // The edited list is passed in, because the LiveData value may not yet hold the list
            // just posted.
            updateViewStatus(list)
        }
    }

    /**
     * 更新单个子项的状态
     */
    private fun updateAppStatus(downloadstate: Int, packageName: String) {
        // Reads the LiveData value, not latestApps; the card found here is changed in place below,
        // and no new list is posted.
        val originList =
            _installedApps.value.orEmpty().toMutableList()
        val cardWithChangedStatus =
            originList.firstOrNull { it.packageName == packageName }


        //安装后的版本高于记录的本地版本时 从列表中移除
        if (downloadstate == AppStatus.INSTALLED.code) {
            // If the package info can't be read, the installed version counts as 0, so the card is
            // never removed on that path.
            val installedVersionCode = packageName.getPackageInfo3()?.getVersionCodeLong() ?: 0L
            val versionCode = installedVersions.get(packageName)
            // Example: recorded 100 and installed 105 removes the card; with no recorded version
            // the comparison is against 0.
            if (installedVersionCode > (versionCode ?: 0L)) {
                // onPackageAdded has set the button from the list without the card; the list held here is stale.
                onPackageAdded(packageName)
                return
            }

        }

        // A card that is not found gives null, which never equals the state, so the button is
        // still recomputed with the list unchanged.
        if (cardWithChangedStatus?.appStatus == downloadstate) {
            return
        }

        // Changes the card object shared with the posted list; observers of installedApps are not
        // notified by this.
        cardWithChangedStatus?.appStatus = downloadstate
        //下载失败后 重新允许更新全部升级按钮状态
        if (downloadstate == AppStatus.DOWNLOAD_ERROR.code) {
            upgradeEnabled = true
        }



        LogUtils.eTag(TAG, "handleAppDownloadStateChange --- ---")
        // With no argument, the list is read again from the LiveData value.
        updateViewStatus()

    }

    /**
     * 按下载队列中的状态 更新列表的状态
     */
    fun onDownloadStatusChanged(packageName: String) {
        LogUtils.eTag(TAG, "handleAppDownloadStateChange ---")

        val status = DownloadQueueManager.getStatus(packageName)
        // The queue's status is converted with toInt before it is compared with the AppStatus
        // codes.
        updateAppStatus(status.first.toInt(), packageName)

    }

    /**
     * 按卡片的状态 更新列表的状态
     */
    fun onCardStatusChanged(data: BasicAppInfoCard) {
        LogUtils.eTag(TAG, "handleAppDownloadStatus ---")
        updateAppStatus(data.appStatus, data.packageName)
    }

    fun removeCard(card: BasicAppInfoCard?, needRefreshView: Boolean) {
        // Only acts when needRefreshView is true, and it never recomputes the button; a null card
        // reposts the list unchanged.
        if (needRefreshView) {
            val list = (latestApps ?: _installedApps.value).orEmpty().toMutableList()
            card?.let {
                list.remove(it)
            }
            postApps(list)
        }
    }

    // 包裹删除
    fun onPackageRemoved(packageName: String?) {
        handleAppChange(packageName)
    }

    //包裹更新
    fun onPackageReplaced(packageName: String?) {
        handleAppChange(packageName)
    }

    //包裹安装
    fun onPackageAdded(packageName: String?) {
        // Removed, replaced and added all take the same path; updateAppStatus also calls this once
        // a newer install is found.
        handleAppChange(packageName)
    }

    // 初始化应用列表
    fun initialize(activity: Activity?) {
        // With a null activity nothing is loaded and neither LiveData is set.
        val safeActivity = activity ?: return
        selfPackageName = safeActivity.packageName


        viewModelScope.launch(Dispatchers.IO) {
            val  installedApps = async(Dispatchers.IO) {
                //只保留本地版本低于可升级版本的应用
                val needDisplayList = ArrayList<BasicAppInfoCard>()
                for (card in loadInstalledApps()) {
                    val packageInfo3 = card.packageName.getPackageInfo3()
                    //读不到本地包信息时 视为最高版本
                    val localVersion =
                        if (packageInfo3 == null) Int.MAX_VALUE.toLong() else packageInfo3
                            .getVersionCodeLong()
                    installedVersions[card.packageName] = localVersion
                    if (localVersion < card.versionCode) {
                        needDisplayList.add(card)
                    }
                }
                needDisplayList
            }

            val originList = ArrayList<BasicAppInfoCard>()
            originList.addAll(installedApps.await())
            // Sorting is skipped for zero or one card.
            if (originList.size > 1) {
                originList.sortWith(AppNameComparator())
            }
            LogUtils.dTag(TAG, "updateInstalledAppList 333--->  installedAppListFlow collect  " + Thread.currentThread())


            postApps(originList)
            // The list is passed in, because the postValue above may not have reached the LiveData
            // yet.
            updateViewStatus(originList)
        }
    }


    /**
     * 1: 如果列表没有在下载中的应用：设置标题按钮为普通未升级状态 全部升级
     * 2: 显示下载中 全部终止
     */
    private fun updateViewStatus(
        list: MutableList<BasicAppInfoCard> = _installedApps.value.orEmpty().toMutableList()
    ) {
        // An empty list disables the button even while upgradeEnabled is false.
        if (list.isEmpty()) {
            LogUtils.eTag(TAG, "updateViewStatus _upgradeButtonType.postValue(TYPE_DISABLE)")
            _upgradeButtonType.postValue(TYPE_DISABLE)
            return
        }

        //全是安装中 说明不可操作 直接返回
        val allInstalling =
            list.all { it.appStatus == AppStatus.INSTALLING.code }
        // All cards installing also overrides the lock, since nothing on the page can act.
        if (allInstalling) {
            _upgradeButtonType.postValue(TYPE_INSTALLING)
            return
        }

        //未启用更新
        if (!upgradeEnabled) {
            LogUtils.eTag(TAG, "updateViewStatus not enableUpdateButtonType === ==== === return")
            return
        }


        //可以开始升级的：安装失败、下载失败、下载暂停 或者可升级
        val notDownloadApps =
            list.filter {
                // The negation reduces to: status is INSTALL_ERROR, DOWNLOAD_ERROR or
                // DOWNLOAD_STOP, or canUpgrade is true; e.g. one stopped card beside several
                // downloading ones still gives TYPE_NORMAL.
                !(it.appStatus != AppStatus.INSTALL_ERROR.code &&
                        it.appStatus != AppStatus.DOWNLOAD_ERROR.code &&
                        it.appStatus != AppStatus.DOWNLOAD_STOP.code &&
                        !it.canUpgrade)
            }.toMutableList()

        //可以开始升级的列表不为空 显示全部升级
        if (notDownloadApps.isNotEmpty()) {
            LogUtils.eTag(
                TAG,
                "updateViewStatus _upgradeButtonType.postValue(TYPE_NORMAL)\n${buildListLog(notDownloadApps)}"
            )
            _upgradeButtonType.postValue(TYPE_NORMAL)
            return
        }

        //全部开始启动
        LogUtils.eTag(TAG, "updateViewStatus _upgradeButtonType.postValue(TYPE_UPGRADING)")
        // Reached when no card can be started and not every card is installing.
        _upgradeButtonType.postValue(TYPE_UPGRADING)

    }

    /**
     * 全部升级
     */
    fun upgradeAll(activity: AppCompatActivity) {
        LogUtils.eTag(TAG, "upgradeAllAppList _upgradeButtonType.value = TYPE_UPGRADING")
        // setValue needs the main thread, and it updates the button before any download starts.
        _upgradeButtonType.value = TYPE_UPGRADING
        upgradeEnabled = false
        viewModelScope.launch(Dispatchers.IO) {
            val printStr = StringBuilder()
            // Reads the LiveData value, not latestApps; if it is null, no download is started.
            val apps = installedApps.value ?: return@launch
            apps.forEach {
                printStr.append(buildCardLog(it)).append("\n")
                //跳过下载中、升级中、安装中的
                if (it.appStatus != AppStatus.DOWNLOADING.code &&
                    it.appStatus != AppStatus.UPGRADING.code &&
                    it.appStatus != AppStatus.INSTALLING.code
                ) {
                    // Each card is wrapped on its own, so a failure on one is passed to
                    // printFailure and the loop goes on with the rest.
                    runCatching {
                        DownloadQueueManager.startDownload(it, activity,  "upgradePage")
                    }.printFailure()
                }

            }
            LogUtils.eTag(TAG, "upgradeAllAppList--->$printStr")

        }

    }

    /**
     * 全暂停
     */
    fun pauseAll(activity: AppCompatActivity) {
        LogUtils.eTag(TAG, "_upgradeButtonType.value = TYPE_NORMAL")
        // The button shows NORMAL at once, and upgradeEnabled stays false until a download error.
        _upgradeButtonType.value = TYPE_NORMAL
        upgradeEnabled = false
        viewModelScope.launch(Dispatchers.IO) {
            val printStr = StringBuilder()
            val apps = installedApps.value ?: return@launch
            apps.forEach {
                printStr.append(buildCardLog(it)).append("\n")
                //安装中的无法暂停
                if (it.appStatus != AppStatus.INSTALLING.code)
                    DownloadQueueManager.pauseTask(it)
            }
            LogUtils.eTag(TAG, "upgradeAllAppList--->$printStr")

        }
    }


    companion object {
        const val TAG = "InstalledApp"
        /**
         * These values are the states posted to upgradeButtonType by updateViewStatus, upgradeAll
         * and pauseAll.
         */
        const val TYPE_DISABLE = -1 //禁用状态
        const val TYPE_NORMAL = 0    //待升级
        const val TYPE_UPGRADING = 1 //升级中
        const val TYPE_INSTALLING = 2 //全部安装中
    }


    private fun loadInstalledApps(): List<BasicAppInfoCard> {
        LogUtils.dTag(TAG, "getAppInstalledCalviTia 000---> " + Thread.currentThread())
        // Only cards loaded with isPlugin set to false are checked for upgrades.
        return loadInstalledAppCards(isPlugin = false)
    }

    override fun getPrefs(): LocalPrefs {
        // Returns itself, so prefs reads and writes go to putFlag and getFlag below.
        return this
    }

    /**
     * Flags live in this ViewModel's own MapFlagStore instance.
     */
    private val flagStore = MapFlagStore()

    override fun putFlag(key: String?, value: Boolean) {
        flagStore.putFlag(key, value)
    }

    override fun getFlag(key: String?): Boolean {
        return flagStore.getFlag(key)
    }

    /**
     * Sorts by display name, falling back to the package name when the name is null or blank;
     * compareValues uses case-sensitive string order, so "Zoo" comes before "apple".
     */
    private class AppNameComparator : Comparator<BasicAppInfoCard> {
        override fun compare(o1: BasicAppInfoCard, o2: BasicAppInfoCard): Int {
            var name1: String? = o1.name
            if (name1.isNullOrBlank()) {
                name1 = o1.packageName
            }
            var name2: String? = o2.name
            if (name2.isNullOrBlank()) {
                name2 = o2.packageName
            }
            return compareValues(name1, name2)
        }

    }

}
