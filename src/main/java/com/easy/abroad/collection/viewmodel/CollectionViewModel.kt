package com.easy.abroad.collection.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.CloneUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.discovery.helper.NewsCacheRepository
import com.easy.abroad.discovery.interfaces.NewsListController
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.NewsInfo
import com.easy.abroad.model.NewsInfoChange
import com.easy.abroad.model.NewsTab
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

/**
 * 我的收藏：收藏资讯的分类（category/categoryList，isCollect=1）与各分类下的收藏列表
 * （category/informationNewListByCategory，isCollect=1），列表按分类缓存在 [NewsCacheRepository]
 */
class CollectionViewModel : BaseViewModel(), NewsListController by NewsCacheRepository(PAGE_SIZE) {

    val tabsLiveData = MutableLiveData<BaseResponse<List<NewsTab>>>()
    val infoListLiveData = MutableLiveData<MutableList<NewsInfo>?>()

    /** 0 结束刷新，1 网络错误，2 没有更多 */
    val statusLiveData = MutableLiveData<Int>()

    var pageIndex = 1
        private set
    var categoryId = ""
        private set

    init {
        bindViewModel(this)
    }

    /** 重新取收藏分类，并加载第一个分类的第一页 */
    fun refreshData() {
        refreshNews()
        viewModelScope.launch {
            try {
                val response = ApiFactory.getFileServiceInstance().getNewsCategoryList(currentPage, 1)
                if (response != null && response.isSucceed()) {
                    setTabs(response.data)
                    tabsLiveData.value = response
                    val first = response.data?.firstOrNull()
                    if (first == null) {
                        infoListLiveData.value = mutableListOf()
                    } else {
                        loadPage(1, first.id.toString())
                    }
                } else {
                    statusLiveData.value = 1
                }
            } catch (e: Exception) {
                LogUtils.e(e)
                statusLiveData.value = 1
            }
        }
    }

    fun loadPage(page: Int, tabId: String) = loadNewsList(page, tabId)

    fun loadNewsList(page: Int, tabId: String) {
        selectTab(tabId)
        viewModelScope.launch {
            try {
                val response = ApiFactory.getFileServiceInstance()
                    .getNewsListByCategory(null, page, tabId, pageSize, 1, currentPage)
                if (response == null || !response.isSucceed()) {
                    statusLiveData.value = if (page == 1) 1 else 0
                    return@launch
                }
                val list = response.data?.infoList.orEmpty()
                onNewsLoaded(tabId, page, list)
                val merged = if (page == 1) list else loadNewsList(tabId).orEmpty() + list
                updateNewsList(merged, tabId)
                if (page > 1 && list.isEmpty()) {
                    statusLiveData.value = 2
                    return@launch
                }
                pageIndex = page
                categoryId = tabId
                infoListLiveData.value = merged.toMutableList()
                if (list.size < pageSize) statusLiveData.value = if (page == 1) 0 else 2
            } catch (e: Exception) {
                LogUtils.e(e)
                statusLiveData.value = if (page == 1) 1 else 0
            }
        }
    }

    /** 从详情页返回的点赞变化，同步到各分类的缓存列表 */
    fun applyLikeChanges(changes: List<NewsInfoChange>?) {
        if (changes.isNullOrEmpty()) return
        tabs?.forEach { tab ->
            val key = tab.id.toString()
            val updated = loadNewsList(key)?.map { info ->
                val change = changes.find { it.id == info.id } ?: return@map info
                CloneUtils.deepClone(info, NewsInfo::class.java).apply {
                    isLike = change.isLike
                    likeCount = change.likeCount
                }
            } ?: return@forEach
            updateNewsList(updated, key)
        }
        infoListLiveData.postValue(loadNewsList(categoryId)?.toMutableList())
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
