/*
 * Builds the list of apps a user can pick when sending feedback, and publishes it through the
 * result LiveData. search and resetSearch go through applySearchKey, which merges local entries
 * with page 1 from the server: the previously selected app, this app itself, and installed
 * packages, all filtered by name. loadMore increments page, fetches the next server page and
 * merges it into the current set. Sets deduplicate by AppInfo package name, so the entry added
 * first is the one kept. readSelectedApp must run before searching so the selected app is included
 * and flagged.
 */
package com.easy.abroad.feedback.viewmodel

import android.content.Intent
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.easy.abroad.R
import com.easy.abroad.common.indicesOf
import com.easy.abroad.conf.ConfigKeys
import com.easy.abroad.core.ktx.ui.text.newSpannable
import com.easy.abroad.feedback.FeedbackSelectAppActivity
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.getColorCompat
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.ktx.refreshCardsStatus
import com.easy.abroad.ktx.unboxOrZero
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.request.FeedbackAppListRequest
import com.easy.abroad.utils.CantOpenAppCache
import com.google.gson.annotations.Expose
import com.tencent.mmkv.MMKV
import com.calvitia.sdk.SandboxEngine
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for picking the app that a feedback is about.
 */
class FeedbackSelectAppViewModel : ViewModel() {

  /**
   * Posted from Dispatchers.IO coroutines with postValue, so observers get the value on the main
   * thread.
   */
  private val mutableResult = MutableLiveData<AppListResult>()
  val result: LiveData<AppListResult> = mutableResult

  /**
   * Sent as the page size in every server request.
   */
  private val pageSize = 30

  /**
   * Trimmed key of the last applied search, which loadMore and collectApps reuse.
   */
  var searchKey = ""

  /**
   * App that was passed in as already selected.
   */
  private var selectedApp: AppInfo? = null

  /**
   * Current page, overwritten by fetchAppPage with the requested page and incremented by loadMore
   * before fetching.
   */
  private var page = 1


  fun search(paramSearchKey: String = "") {
    applySearchKey(paramSearchKey)
  }

  fun resetSearch() {
    applySearchKey("")
  }

  fun loadMore() {
    viewModelScope.launch(Dispatchers.IO) {
      page++
      val temp = result.value?.appsOfPage?.toMutableSet() ?: mutableSetOf()
      val oldSize = temp.size
      LogUtils.dTag("feedback_log", "FeedbackSelectAppViewModel initAppList tempJob 000")
      val appListResult = fetchAppPage(selectedApp, searchKey, page)
      LogUtils.dTag("feedback_log", "FeedbackSelectAppViewModel initAppList tempJob 111")
      temp.addAll(appListResult.appsOfPage)
      // If the new page added no apps that were not already present, total becomes 0, so
      // hasMorePages turns false (0 > pageNum fails) and paging stops.
      val total = if (temp.size > oldSize) appListResult.total else 0
      mutableResult.postValue(AppListResult(temp, page, total))
    }
  }

  private fun applySearchKey(key: String = "") {
    val nowKey = key.trim()
    // Skips the reload only when the key is unchanged and a non-empty list is already shown, so an
    // empty list is always refetched.
    if (searchKey == nowKey && !result.value?.appsOfPage.isNullOrEmpty()) {
      LogUtils.dTag(LOG_TAG, "FeedbackSelectAppViewModel searchKey == nowKey $nowKey")
      return
    }

    searchKey = nowKey
    viewModelScope.launch(Dispatchers.IO) {
      // 先把第一页的应用本地的拉下来并且设置高亮
      val mutableSet = collectApps(TextUtils.isEmpty(key))

      // 拉取第一页的分页信息
      val appListResult = fetchAppPage(selectedApp, nowKey, 1)
      // Server entries whose package name equals a local entry are ignored, because the set keeps
      // the first-added element.
      mutableSet.addAll(appListResult.appsOfPage)
      LogUtils.dTag(LOG_TAG, "FeedbackSelectAppViewModel initAppList postValue")
      // page here was just reset to 1 by fetchAppPage.
      mutableResult.postValue(AppListResult(mutableSet, page, appListResult.total))
    }
  }

  /**
   * Loads one page of apps from the server.
   */
  private suspend fun fetchAppPage(selected: AppInfo?, key: String, pageNum: Int = 1): AppListResult {
    val nowKey = key.trim()
    // Writing the shared page field here keeps it in step with the last requested page.
    page = pageNum
    var total = 0
    val apps = mutableSetOf<AppInfo>()
    runCatching {
      val request = FeedbackAppListRequest(
        pageNum,
        pageSize,
        SandboxEngine.getInstance().installedPackageNames,
        searchKey = nowKey
      )

      // 这里调用远程接口，分页拉取后台存储的应用
      // 每个 AppInfo 只有一个 应用包名，和后台对应的应用名
      val response = ApiFactory.getFileServiceInstance().getFeedbackBindingAppInfo(request)
      if (response.isSucceed()) {
        apps.addAll(
          response.data?.records?.map { item ->
            val packageName = item?.packageName
            val name = item?.name
            // Records missing a package name or a name map to null and are removed by
            // filterNotNull below.
            if (packageName.isNullOrBlank() || name.isNullOrBlank()) return@map null
            AppInfo(
              packageName,
              name,
              selected?.packageName == packageName
            ).apply {

              // 设置高亮文本
              this.highlight(nowKey)
            }
          }?.filterNotNull()?.toSet() ?: mutableSetOf())
        // hasMorePages compares this value against pageNum.
        total = response.data?.size.unboxOrZero()
      }
    }.onFailure {
      // On any failure apps stays empty and total stays 0, so callers get an empty page rather
      // than an exception.
      LogUtils.e("aabbcc")
    }.printFailure()
    return AppListResult(apps, pageNum, total)
  }

  // 读取意见反馈页面跳转时传入的已选应用
  fun readSelectedApp(intent: Intent) {
    // A missing extra or JSON that fails to parse leaves selectedApp null.
    selectedApp = intent.getStringExtra(FeedbackSelectAppActivity.KEY_APP_INFO)?.let {
      try {
        JsonUtils.gson.fromJson(it, AppInfo::class.java) as AppInfo
      } catch (e: Exception) {
        null
      }
    }
  }

  // 搜集全量应用信息，可以根据查询条件进行筛选
  private fun collectApps(searchKeyEmpty: Boolean): MutableSet<AppInfo> {
    var mutableSet = mutableSetOf<AppInfo>()
    // Display name used for this app's own entry, whose package is hard-coded below.
    val appName = Utils.getApp().getString(R.string.app_name)
    // 如果之前选择的app非空（表示用户之前选过应用），这把这个应用放入本次结果集中
    selectedApp?.let {
      it.highlight(searchKey)
      mutableSet.add(it)
    }

    // 将本app放入结果集中
    mutableSet.add(
      FeedbackSelectAppViewModel.AppInfo("com.easy.abroad", appName, selectedApp?.packageName == "com.easy.abroad")
        .apply {
          this.highlight(searchKey)
        })

    // 查询条件非空时，只保留应用名包含查询条件的应用
    if (!searchKeyEmpty) {
      // Case-insensitive match done by upper-casing both sides; it runs after the selected app and
      // this app are added, so both are dropped when they don't match.
      mutableSet = mutableSet.filter {
        val r = it.appName.uppercase().contains(searchKey.uppercase())
        CantOpenAppCache.logDebug("appName", "  it.appName:" + it.appName + "   searchKey:" + searchKey + "  result:" + r)
        return@filter r
      }.toMutableSet()
    }

    // 再加入本地安装的应用
    mutableSet.addAll(collectInstalledApps(searchKey))
    return mutableSet
  }

  private fun collectInstalledApps(currentKey: String): MutableSet<AppInfo> {
    val basicAppInfoList = loadBasicAppCards()
    // Installed packages come from the sandbox engine, not the device package manager.
    val packageSet = SandboxEngine.getInstance().getInstalledPackages(0)
    val result = packageSet.mapNotNull { p ->
      var wrapApp: AppInfo? = null
      // Packages for which isTrustedPackage returns true yield no entry.
      if (!isTrustedPackage(p.packageName)) {
        // 优先使用缓存的应用卡片中的名称
        val app = basicAppInfoList.find { item -> item.packageName == p.packageName }
        var name = app?.name
        // Falls back to the system label when the cached card has no name.
        if (TextUtils.isEmpty(name)) {
          // 如果缓存中的名称为空，就从系统取默认的应用名
          name = p.applicationInfo.loadLabel(Utils.getApp().packageManager).toString()
        }
        // 跳过名称为空或者名称不包含查询条件的包信息（查询条件是空返回所有应用）
        if (currentKey.isNotBlank() && (name.isNullOrBlank() || !name.uppercase().contains(currentKey.uppercase()))) {
        } else {
          // Reached only when the key is blank or the name contains it; orEmpty covers null names,
          // which a blank key lets through.
          wrapApp = AppInfo(p.packageName, name.orEmpty(), selectedApp?.packageName == p.packageName)
            .apply { this.highlight(currentKey) }
        }
      }
      return@mapNotNull wrapApp
    }
    return result.toMutableSet()
  }

  fun loadBasicAppCards(): List<BasicAppInfoCard> {
    // Cached card list stored as JSON in MMKV; a missing value or a parse error gives an empty
    // list.
    val appList = MMKV.defaultMMKV().decodeString(ConfigKeys.appListCacheKey())
    if (!TextUtils.isEmpty(appList)) {
      try {
        val cards: List<BasicAppInfoCard> = GsonUtils.fromJson(
          appList,
          GsonUtils.getListType(BasicAppInfoCard::class.java)
        )
        // Card status is refreshed before the cards are returned.
        return cards.toMutableList().refreshCardsStatus()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    return emptyList()
  }

  data class AppListResult(
    val appsOfPage: Set<AppInfo>,
    val pageNum: Int,
    val total: Int
  ) : Serializable {

    val isFirstPage: Boolean
      get() = pageNum == 1

    /**
     * For example, total 3 and pageNum 2 gives true, while total 2 and pageNum 2 gives false.
     */
    val hasMorePages: Boolean
      get() = total > pageNum
  }

  /**
   * AppInfo：应用包名、应用名、是否被选中以及高亮后的应用名
   */
  class AppInfo(
    val packageName: String,
    val appName: String,
    var selected: Boolean = false
  ) : Serializable {
    /**
     * Left out of both Gson and Java serialization, so an AppInfo parsed in readSelectedApp has no
     * highlight until highlight is called, as collectApps does.
     */
    @Expose(serialize = false, deserialize = false)
    @Transient
    var highlighted: Spannable? = null

    // 设置应用名的高亮文本
    fun highlight(keyword: String, colorRes: Int = R.color.twcs_001): Unit {
      val query = keyword
      val color = colorRes.getColorCompat()
      val builder = this.appName.newSpannable()
      val text = builder.toString()
      // Every case-insensitive occurrence of the keyword gets its own color span over
      // keyword-length characters.
      for (s in text.indicesOf(query, ignoreCase = true)) {
        arrayListOf<CharacterStyle>(
          ForegroundColorSpan(color)
        ).forEach {
          builder.setSpan(it, s, s + query.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
      }
      highlighted = builder
    }

    /**
     * Equality depends only on packageName, which is what makes the result sets deduplicate apps.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Instances of any other class, subclasses included, are never equal.
      if (other?.javaClass != AppInfo::class.java) return false
      other as AppInfo
      return this.packageName == other.packageName
    }

    override fun hashCode(): Int {
      return packageName.hashCode()
    }

    override fun toString(): String {
      return "AppInfo(packageName='$packageName', appName='$appName',isSelected='$selected')"
    }
  }

  companion object {
    const val LOG_TAG = "feedback_log"
  }
}
