/*
 * Fetches the search hot-news list from the remote service on the IO dispatcher and exposes it to
 * observers as read-only LiveData.
 */
package com.easy.abroad.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.easy.abroad.ktx.printFailure
import com.easy.abroad.search.SearchApiHolder
import com.easy.abroad.search.pojo.SearchNewsHot
import com.easy.abroad.viewmodels.BaseRefreshViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchNewsHotViewModel : BaseRefreshViewModel(){

    private val mutableHotNews = MutableLiveData<List<SearchNewsHot>>()
    val hotNews : LiveData<List<SearchNewsHot>> = mutableHotNews

    /**
     * Each call starts a new coroutine tied to the ViewModel's lifetime. On failure, hotNews keeps
     * its previous value.
     */
    fun loadHotNews(){
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val rs = SearchApiHolder.service.fetchHotNews()
                // postValue is needed because this runs off the main thread. A null response posts
                // null to observers.
                mutableHotNews.postValue(rs?.data);
            }.printFailure()
        }
    }

}
