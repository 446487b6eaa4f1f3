package com.easy.abroad.collection

import com.easy.abroad.collection.viewmodel.CollectionViewModel
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job E5 (我的收藏): the favourites page lists the favoured articles only. */
@RunWith(RobolectricTestRunner::class)
class CollectionViewModelTest {
    @get:Rule val local = LocalServers()

    @Test
    fun listsTheFavouredArticles() {
        val model = CollectionViewModel()
        model.refreshData()
        val list = model.infoListLiveData.await()!!
        assertEquals(listOf(true), list.map { it.isLike })
    }
}
